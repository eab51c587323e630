/*
 * Geocoder metadata for one result: precision, text, kind and the nested structured address under
 * "Address".
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName

data class GeocoderMetaDataDTO(
    @SerializedName("precision") val precision: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("Address") val address: AddressYandexDTO?
)
