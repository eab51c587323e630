/*
 * Describes one shop with its nested logo and payment records, and the logo, header color and
 * delivery zone may be null.
 */
package ru.cynetro.igooods.data.local.database.entity2

import ru.cynetro.igooods.data.local.database.entities.CoordinateDB
import ru.cynetro.igooods.data.local.database.entities.DeliveryZoneDB

data class ShopEntity(
    val indexId: Long = 0,
    val id: Long,
    val name: String,
    val group: String,
    val groupEn: String,
    val headerColor: String?,
    val shortAddress: String,
    val logo: LogoEntity?,
    val coordinate: CoordinateDB,
    val deliveryZone: DeliveryZoneDB?,
    val paymentTypes: PaymentTypesEntity
)
