/*
 * Holds one stored address as nullable text parts plus a required CoordinateDB. Only indexId has a
 * default, 0, so every other field must be passed.
 */
package ru.cynetro.igooods.data.local.database.entities

data class AddressEntity(
    val indexId: Long = 0L,
    val id: Long?,
    val name: String?,
    val city: String?,
    val street: String?,
    val building: String?,
    val wing: String?,
    val unit: String?,
    val apartment: String?,
    val stage: String?,
    val porch: String?,
    val entrance: String?,
    val coordinate: CoordinateDB,
    val note: String?,
    val address: String?,
    val fullAddressWithoutFlat: String?,
)
