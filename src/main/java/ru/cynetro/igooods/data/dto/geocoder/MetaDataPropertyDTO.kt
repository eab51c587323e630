package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName

/**
 * An entity which holds the geocoder response metadata
 */
data class MetaDataPropertyDTO(
    @SerializedName("GeocoderResponseMetaData")
    val geocoderResponseMetaData: GeocoderResponseMetaDataDTO?,
)
