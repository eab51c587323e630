/*
 * Holds a slot's start date, optional end date, status and asap flag.
 */
package ru.cynetro.igooods.data.local.database.timeslot2

import java.util.Date

data class TimeSlotEntity(
    val indexId: Long = 0,
    val date: Date,
    val endDate: Date?,
    val status: String?,
    val asap: Boolean

)
