/*
 * Gson model of extra product details: nutrition values kept as strings, composition entries,
 * manufacturer, info text and a web link.
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle null for any of them.
 */
data class ExtraProductDTO(
    @SerializedName("calories")
    val calories: String?,
    @SerializedName("proteins")
    val proteins: String?,
    @SerializedName("fats")
    val fats: String?,
    @SerializedName("carbohydrates")
    val carbohydrates: String?,

    @SerializedName("composition_list")
    val compositionList: List<String>?,
    @SerializedName("manufacturer")
    val manufacturer: String?,

    @SerializedName("info")
    val info: String?,

    @SerializedName("web_product_link")
    val webProductLink: String?
)
