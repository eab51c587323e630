/*
 * Leaf category entry; the JSON icon_path is read into picture, which may be null.
 */
package ru.cynetro.igooods.model.dto.category

import com.google.gson.annotations.SerializedName

data class ChildCategoryDTO (
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon_path")
    val picture: String?
)
