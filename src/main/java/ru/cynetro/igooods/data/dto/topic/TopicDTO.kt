/*
 * Carries one topic entry decoded by Gson: texts, picture and link plus platform, build and city
 * fields, each bound to a snake_case JSON key.
 */
package ru.cynetro.igooods.data.dto.topic

import com.google.gson.annotations.SerializedName

/**
 * Even id and display_condition stay nullable Strings, so a missing key reads as null.
 */
data class TopicDTO(
    @SerializedName("id")
    val id: String?,
    @SerializedName("display_condition")
    val displayCondition: String?,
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
    @SerializedName("button_title")
    val buttonTitle: String?,
    @SerializedName("picture")
    val picture: String?,
    @SerializedName("link")
    val link: String?
)
