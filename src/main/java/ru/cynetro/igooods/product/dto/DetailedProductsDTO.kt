/*
 * Gson model of a product list, read from the key "list"; the "missing" and "replaced" lists are
 * nullable, so callers must handle null.
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

data class DetailedProductsDTO (
    @SerializedName("list")
    val items: List<ProductDTO>,

    @SerializedName("missing")
    val missing: List<ProductDTO>?,

    @SerializedName("replaced")
    val replaced: List<ProductDTO>?
)
