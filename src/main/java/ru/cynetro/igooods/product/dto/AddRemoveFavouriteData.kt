/*
 * Gson payload holding the single product found under the JSON key "product".
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

data class AddRemoveFavouriteData(
        @SerializedName("product")
    val product: ProductDTO
)
