/*
 * Holds a service's name, description and price, with type and oldPrice optional.
 */
package ru.cynetro.igooods.data.local.database.entity

data class ServiceInfoDB(
    val type: String?,
    val name: String,
    val description: String,
    val price: Double,
    val oldPrice: Double?
)
