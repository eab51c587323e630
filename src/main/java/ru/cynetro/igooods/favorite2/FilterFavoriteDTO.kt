/*
 * Gson model of an entry with an id, a name, a PriceDTO range and one optional filter group.
 */
package ru.cynetro.igooods.favorite2

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.filter2.FilterGroupDTO
import ru.cynetro.igooods.filter2.PriceDTO

/**
 * Unlike FilterDTO, filters here holds a single nullable group rather than a list.
 */
data class FilterFavoriteDTO(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("price")
    val price: PriceDTO,
    @SerializedName("filters")
    val filters: FilterGroupDTO?,
)
