/*
 * Holds the GeoObjectCollection object nested inside a geocoder response.
 */
package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName

data class GeocoderResponse(
    @SerializedName("GeoObjectCollection")
    val geoObjectCollection: GeoObjectCollectionDTO,
)
