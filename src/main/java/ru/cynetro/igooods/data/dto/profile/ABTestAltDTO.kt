/*
 * One A/B test entry: a required name and an optional participation flag.
 */
package ru.cynetro.igooods.data.dto.profile

import com.google.gson.annotations.SerializedName

data class ABTestAltDTO(
    @SerializedName("name")
    val name: String,
    @SerializedName("participation")
    val participation: Boolean?
)
