/*
 * Describes one product as parsed by Gson, which fills each property from the JSON key in its
 * SerializedName annotation, so a Kotlin property can be renamed without affecting parsing while
 * the key strings must match the JSON. The image key nests a ProductPictureDTO, and isAvailable
 * derives availability from two parsed fields.
 */
package ru.cynetro.igooods.product.dto

import com.google.gson.annotations.SerializedName

/**
 * Several Kotlin names differ from their keys, such as isWidePicture, which is read from
 * picture_shape as a String, and campaignId, which is read from product_line_campaign_id.
 */
data class ProductDTO(
    @SerializedName("id") val id: Long,
    @SerializedName("model_id") val modelId: Long,
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("favorite") val isFavorite: Boolean,
    @SerializedName("type") val type: String?,
    @SerializedName("old_price") val oldPrice: Double,
    @SerializedName("price") val price: Double,
    @SerializedName("price_per_kg") val pricePerKg: Double,
    @SerializedName("weight") val weight: Int,
    @SerializedName("display_weight") val displayWeight: String?,
    @SerializedName("unit_in_price_per_kg") val unitInPricePerKg: String?,
    @SerializedName("item_weight") val itemWeight: Int,
    @SerializedName("info") val info: String?,
    @SerializedName("composition") val composition: String?,
    @SerializedName("composition_list") val compositionList: List<String>?,
    @SerializedName("image") val picture: ProductPictureDTO?,
    @SerializedName("amount") val amount: Int,
    @SerializedName("comment") val comment: String?,
    @SerializedName("can_added_in_order") val canAddInOrder: Boolean,
    @SerializedName("available") val available: Boolean,
    @SerializedName("root_category") val rootCategory: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("picture_shape") val isWidePicture: String?,
    @SerializedName("sale") val sale: Boolean?,
    @SerializedName("sale_end_date") val saleEndDate: String?,
    @SerializedName("replaced_by") val replacedBy: Long?,
    @SerializedName("product_line_campaign_id") val campaignId: Long?
) {

    // True only when available is true and id is non-zero; for example, available true with id 0
    // yields false.
    fun isAvailable(): Boolean {
        return available && id != 0L
    }

}
