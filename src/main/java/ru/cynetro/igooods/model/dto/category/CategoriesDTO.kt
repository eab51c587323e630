/*
 * Wraps the category array found under the JSON key list.
 */
package ru.cynetro.igooods.model.dto.category

import com.google.gson.annotations.SerializedName

data class CategoriesDTO(
    @SerializedName("list")
    val categories: List<CategoryDTO>
)
