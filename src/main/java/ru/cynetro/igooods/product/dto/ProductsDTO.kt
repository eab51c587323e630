/*
 * Wraps the product array that Gson reads from the JSON list key.
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

data class ProductsDTO(@SerializedName("list") val items: List<ProductDTO>)
