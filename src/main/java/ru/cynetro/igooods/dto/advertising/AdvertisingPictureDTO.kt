/*
 * Gson model that takes its picture string from the JSON key "large", or null when the key is
 * absent.
 */
package ru.cynetro.igooods.dto.advertising

import com.google.gson.annotations.SerializedName

data class AdvertisingPictureDTO(
    @SerializedName("large") val picture: String?
)
