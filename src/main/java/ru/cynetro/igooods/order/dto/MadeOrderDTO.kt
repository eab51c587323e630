/*
 * Placed-order record from JSON: its id, a first-order flag, a last-modified string, and the
 * delivery_date object read into a TimeSlot.
 */
package ru.cynetro.igooods.order.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.address2.TimeSlot

data class MadeOrderDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("first_order")
    val isFirstOrder: Boolean?,
    @SerializedName("last_modified")
    val lastModified: String?,
    @SerializedName("delivery_date")
    val timeSlot: TimeSlot?
)
