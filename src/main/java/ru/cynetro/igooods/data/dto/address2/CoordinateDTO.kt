/*
 * Holds a latitude and longitude pair, used by both addresses and cities.
 */
package ru.cynetro.igooods.data.dto.address2

import com.google.gson.annotations.SerializedName

data class CoordinateDTO (
    @SerializedName("latitude")
    val latitude: Double,
    @SerializedName("longitude")
    val longitude: Double
)
