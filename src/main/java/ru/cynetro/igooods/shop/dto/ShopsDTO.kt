/*
 * Gson reads a shop list from the JSON "list" key into items.
 */
package ru.cynetro.igooods.shop.dto

import com.google.gson.annotations.SerializedName

data class ShopsDTO(
    @SerializedName("list")
    val items: List<ShopDTO>
)
