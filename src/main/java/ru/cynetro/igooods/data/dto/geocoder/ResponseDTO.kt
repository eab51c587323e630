/*
 * Outermost geocoder JSON layer, wrapping GeocoderResponse under the "response" key.
 */
package ru.cynetro.igooods.data.dto.geocoder

import com.google.gson.annotations.SerializedName

data class ResponseDTO(
    @SerializedName("response")
    val response: GeocoderResponse
)
