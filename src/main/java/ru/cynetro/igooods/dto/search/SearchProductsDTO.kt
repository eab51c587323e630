/*
 * Gson model of a product search result: products read from the JSON key "list", a non-null price,
 * and filter groups that may be null.
 */
package ru.cynetro.igooods.dto.search

import com.google.gson.annotations.SerializedName
import ru.cynetro.igooods.filter2.FilterGroupDTO
import ru.cynetro.igooods.filter2.PriceDTO
import ru.cynetro.igooods.product.dto.ProductDTO

data class SearchProductsDTO(
    @SerializedName("list") val items: List<ProductDTO>,
    @SerializedName("price") val price: PriceDTO,
    @SerializedName("filters") val filters: FilterGroupDTO?
)
