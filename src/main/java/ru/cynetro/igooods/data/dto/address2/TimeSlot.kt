package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A delivery interval. "status" is one of "available", "ending" or "na" (see TimeSlotStatusKt);
 * "end_date" may be absent.
 */
data class TimeSlot(
    @SerializedName("date")
    val date: Date,
    @SerializedName("end_date")
    val endDate: Date?,
    @SerializedName("status")
    val status: String?
)
