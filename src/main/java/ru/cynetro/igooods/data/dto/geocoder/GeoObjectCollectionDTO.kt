package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.geocoder.dto.GeoObjectOuterDTO

/**
 * An collection of geo objects inside the response
 */
data class GeoObjectCollectionDTO(
    @SerializedName("metaDataProperty")
    val metaDataProperty: MetaDataPropertyDTO?,
    @SerializedName("featureMember")
    val featureMember: List<GeoObjectOuterDTO>?,
)
