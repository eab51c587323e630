/*
 * Wraps the JSON "list" array of short order summaries as items.
 */
package ru.cynetro.igooods.data.dto.order

import com.google.gson.annotations.SerializedName

data class ShortOrdersDTO(
    @SerializedName("list")
    val items: List<ShortOrderDTO>
)
