/*
 * Holds a latitude and longitude pair as two non-null doubles.
 */
package ru.cynetro.igooods.data.local.database.entities

data class CoordinateDB(val lat: Double, val lng: Double)
