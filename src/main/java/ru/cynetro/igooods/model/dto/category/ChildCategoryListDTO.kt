/*
 * Holds child categories from JSON key list, exposed as sales.
 */
package ru.cynetro.igooods.model.dto.category

import com.google.gson.annotations.SerializedName

data class ChildCategoryListDTO(
    @SerializedName("list")
    val sales: List<ChildCategoryDTO>
)
