/*
 * Gson model of one selectable value inside a FilterGroupDTO, holding an id and a name.
 */
package ru.cynetro.igooods.filter2

import com.google.gson.annotations.SerializedName

data class FilterCategoryDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String
)
