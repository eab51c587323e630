/*
 * Gson fills this address record from JSON keys; any field stays null when its key is missing.
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName

data class AddressYandexDTO(
    @SerializedName("country_code") val countryCode: String?,
    @SerializedName("formatted") val formatted: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("Components") val components: List<ComponentDTO>?
)
