/*
 * Holds one time slot: a required start date, plus an optional end date and status.
 */
package ru.cynetro.igooods.data.local.database.entity

import java.util.Date

data class TimeSlotDB(
    val date: Date,
    val endDate: Date?,
    val status: String?
)
