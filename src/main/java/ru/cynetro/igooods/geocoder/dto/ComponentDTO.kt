/*
 * One address part, its kind and name, read from JSON by Gson.
 */
package ru.cynetro.igooods.geocoder.dto

import com.google.gson.annotations.SerializedName

data class ComponentDTO(
    @SerializedName("kind") val kind: String?,
    @SerializedName("name") val name: String?
)
