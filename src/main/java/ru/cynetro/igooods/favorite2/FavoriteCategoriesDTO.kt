/*
 * Gson-mapped wrapper that reads the JSON "list" array into FilterFavoriteDTO items.
 */
package ru.cynetro.igooods.favorite2

import com.google.gson.annotations.SerializedName

data class FavoriteCategoriesDTO(
    @SerializedName("list")
    val list: List<FilterFavoriteDTO>
)
