/*
 * Holds four sized image strings parsed by Gson from a product's image object; only biggest is
 * nullable.
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

data class ProductPictureDTO(
        @SerializedName("biggest") val biggest: String?,
        @SerializedName("large") val large: String,
        @SerializedName("medium") val medium: String,
        @SerializedName("small") val small: String)
