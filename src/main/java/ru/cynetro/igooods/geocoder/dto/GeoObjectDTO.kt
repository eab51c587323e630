/*
 * One geocoder result: its name, description, point and metadata, which leads through
 * GeocoderMetaData to the structured address.
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.data.dto.geocoder.PointDTO as PointDto

data class GeoObjectDTO(
    @SerializedName("metaDataProperty") val metaDataProperty: MetaDataPropertyInnerDTO?,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("Point") val pointDTO: PointDto?
)
