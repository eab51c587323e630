/*
 * Carries one notice decoded from JSON by Gson: title, description, button and phone texts plus
 * platform, build and city fields, each property bound to its snake_case key through
 * SerializedName.
 */
package ru.cynetro.igooods.data.dto.techwork

import com.google.gson.annotations.SerializedName

/**
 * Every field is a nullable String, even active and city_id, so an absent key reads as null and
 * callers must parse any flag or number themselves.
 */
data class TechWorkDTO(
    @SerializedName("active")
    val active: String?,
    @SerializedName("platform")
    val platform: String?,
    @SerializedName("build")
    val build: String?,
    @SerializedName("city_id")
    val cityId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("extra_description")
    val extraDescription: String?,
    @SerializedName("button_title")
    val buttonTitle: String?,
    @SerializedName("phone_title")
    val phoneTitle: String?,
    @SerializedName("phone")
    val phone: String?
)
