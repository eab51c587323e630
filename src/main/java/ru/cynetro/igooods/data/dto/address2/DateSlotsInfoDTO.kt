/*
 * Groups the time slots offered for one date, which are read from the key list.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName
import java.util.Date

data class DateSlotsInfoDTO(
    @SerializedName("date")
    val date: Date,
    @SerializedName("list")
    val timeSlots: List<TimeSlot>
)
