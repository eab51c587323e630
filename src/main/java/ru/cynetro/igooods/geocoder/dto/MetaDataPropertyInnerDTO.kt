/*
 * Single-key wrapper that GeoObjectDTO uses to reach GeocoderMetaDataDTO; null when the key is
 * absent.
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName

data class MetaDataPropertyInnerDTO(
    @SerializedName("GeocoderMetaData") val geocoderMetaData: GeocoderMetaDataDTO?
)
