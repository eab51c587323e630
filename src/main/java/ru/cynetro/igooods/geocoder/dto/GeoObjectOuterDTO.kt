/*
 * Wraps the JSON "GeoObject" key, adding one nesting level above each result.
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName

data class GeoObjectOuterDTO(
    @SerializedName("GeoObject") val geoObject: GeoObjectDTO?
)
