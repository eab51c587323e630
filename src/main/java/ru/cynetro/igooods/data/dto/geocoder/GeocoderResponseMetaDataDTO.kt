package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName

/**
 * An group of data inside GeocoderResponse
 */
data class GeocoderResponseMetaDataDTO(
    @SerializedName("Point")
    val point: PointDTO?,
    @SerializedName("request")
    val request: String?,
    @SerializedName("results")
    val results: String?,
    @SerializedName("found")
    val found: String?,
)
