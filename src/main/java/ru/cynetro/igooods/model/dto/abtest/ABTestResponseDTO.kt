/*
 * Gson-mapped reply holding a test name and an optional participation flag.
 */
package ru.cynetro.igooods.model.dto.abtest

import com.google.gson.annotations.SerializedName

data class ABTestResponseDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("participation") val participation: Boolean?
)
