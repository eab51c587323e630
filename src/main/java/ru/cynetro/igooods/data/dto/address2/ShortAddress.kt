package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

/**
 * The address parts shown in an order list. Gson leaves any absent part null.
 */
data class ShortAddress(
    @SerializedName("city")
    val city: String?,
    @SerializedName("street")
    val street: String?,
    @SerializedName("building")
    val building: String?,
    @SerializedName("apartment")
    val apartment: String?,
    @SerializedName("wing")
    val wing: String?,
    @SerializedName("unit")
    val unit: String?
)
