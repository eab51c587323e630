/*
 * Ties a zone id to required service info and a nullable time slot.
 */
package ru.cynetro.igooods.data.local.database.entities

import ru.cynetro.igooods.data.local.database.entity.ServiceInfoDB
import ru.cynetro.igooods.data.local.database.entity.TimeSlotDB

data class DeliveryZoneDB(
    val id: Long,
    val serviceInfo: ServiceInfoDB,
    val timeSlot: TimeSlotDB?,
)
