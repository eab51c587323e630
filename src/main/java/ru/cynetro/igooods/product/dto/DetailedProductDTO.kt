/*
 * Gson model pairing a product with its extra details, which are read from the JSON key "model".
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

data class DetailedProductDTO(
    @SerializedName("product")
    val product: ProductDTO,

    @SerializedName("model")
    val extraProduct: ExtraProductDTO
)
