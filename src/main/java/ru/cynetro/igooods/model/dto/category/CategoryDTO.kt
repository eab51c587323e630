/*
 * Gson maps one category; childCategories stays null when the key is absent, and the two icon
 * paths land in picture and bigPicture.
 */
package ru.cynetro.igooods.model.dto.category

import com.google.gson.annotations.SerializedName

data class CategoryDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("child_categories")
    val childCategories: List<ChildCategoryDTO>?,
    @SerializedName("bg_web_icon_path")
    val picture: String?,
    @SerializedName("big_icon_path")
    val bigPicture: String?
)
