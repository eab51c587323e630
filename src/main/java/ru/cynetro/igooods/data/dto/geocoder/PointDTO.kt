package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName

/**
 * An group of data inside GeocoderResponseMetaData
 */
data class PointDTO(
    @SerializedName("pos")
    val pos: String?,
)
