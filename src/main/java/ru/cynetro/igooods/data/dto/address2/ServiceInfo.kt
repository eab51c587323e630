package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

/**
 * One priced service of an order or a delivery zone. "type" is one of "delivery", "assembly",
 * "packaging" or "overweight"; "old_price" is absent when there is no discount.
 */
data class ServiceInfo(
    @SerializedName("type")
    val type: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("price")
    val price: Double,
    @SerializedName("old_price")
    val oldPrice: Double?
)
