/*
 * Gson model of a named group whose values list holds FilterCategoryDTO options, used by FilterDTO
 * and FilterFavoriteDTO.
 */
package ru.cynetro.igooods.filter2

import com.google.gson.annotations.SerializedName

data class FilterGroupDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("values")
    val values: List<FilterCategoryDTO>,
)
