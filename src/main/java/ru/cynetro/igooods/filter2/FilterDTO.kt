/*
 * Gson model of an entry with an id, a name, a PriceDTO range and optional filter groups.
 */
package ru.cynetro.igooods.filter2

import com.google.gson.annotations.SerializedName

/**
 * Filters is nullable, so JSON without that key still parses.
 */
data class FilterDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: PriceDTO,
    @SerializedName("filters")
    val filters: List<FilterGroupDTO>?,
)
