package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

/**
 * The delivery zone of a shop: its delivery service and the nearest free time slot, if any.
 */
data class DeliveryZone(
    @SerializedName("id")
    val id: Long,
    @SerializedName("service_info")
    val serviceInfo: ServiceInfo,
    @SerializedName("time_slot")
    val timeSlot: TimeSlot?
)
