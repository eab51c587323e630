/*
 * Holds one support link, whose icon URL and name may be absent and are therefore nullable.
 */
package ru.cynetro.igooods.data.dto.city2

import com.google.gson.annotations.SerializedName

data class SupportSocialNetworkDTO (
    @SerializedName("link")
    val link: String,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("name")
    val name: String?
)
