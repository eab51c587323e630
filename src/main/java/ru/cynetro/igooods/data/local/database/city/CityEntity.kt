/*
 * Describes a city with its coordinate, support phone, delivery cost URL and support social
 * networks; indexId defaults to 0.
 */
package ru.cynetro.igooods.data.local.database.city

import ru.cynetro.igooods.data.local.database.entities.CoordinateDB

data class CityEntity(
    val indexId: Long = 0,
    val id: Long,
    val name: String,
    val coordinate: CoordinateDB,
    val supportPhone: String,
    val deliveryCostUrl: String,
    val supportSocialNetworks: List<SupportSocialNetworkDB>
)
