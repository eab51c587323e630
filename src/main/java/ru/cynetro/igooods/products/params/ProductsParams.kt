/*
 * Turns a products request's paging, sort, price range and category filters into query data.
 * Single-value parameters come from queryParams. Repeated category ids per filter come from
 * multipleFilterQueryParams, wrapped in a FlatValueMap. Both getters rebuild their maps from the
 * constructor values on every access.
 */
package ru.cynetro.igooods.products.params

import ru.cynetro.igooods.mapping.filter.SortOrderMapper
import ru.cynetro.igooods.mapping.filter.SortTypeMapper
import ru.cynetro.igooods.catalog.sort.AppliedFilter
import ru.cynetro.igooods.catalog.order.SortInfo
import ru.cynetro.igooods.filter2.FlatValueMap
import java.util.HashMap
import java.util.Locale

/**
 * Paging, sorting and filter parameters for a products request
 */
data class ProductsParams(
    val limit: Int,
    val offset: Int,
    val appliedFilter: AppliedFilter,
    val sortInfo: SortInfo
) {
    val multipleFilterQueryParams: FlatValueMap
        get() {
            val flatList: MutableMap<String, List<String>> = HashMap()

            // A null filters list yields an empty FlatValueMap.
            appliedFilter.filters?.let { filters ->
                filters.forEach {
                    // The key is already percent-encoded: filter id 7 gives filters%5B7%5D%5B%5D,
                    // which is filters[7][].
                    val categoryKey = "$keyFirstPart${it.id}$keySecondPart"

                    // Filters with no selected categories are skipped, so no key with an empty
                    // list is sent.
                    if (it.filterCategories.isNotEmpty()) {
                        flatList[categoryKey] = it.filterCategories.map { category -> category.id.toString() }
                    }
                }
            }
            return FlatValueMap(flatList)
        }

    val queryParams: Map<String, String>
        get() {
            val params: MutableMap<String, String> = HashMap()

            params[LIMIT] = "$limit"
            params[OFFSET] = "$offset"

            params[SORT] = SortTypeMapper.sortToString(sortInfo.sort)
            params[SORT_ORDER] = SortOrderMapper.sortOrderToString(sortInfo.sortOrder)

            // Each price bound is added only when it is set, so an open-ended range sends one
            // bound or none.
            appliedFilter.priceFrom?.let {
                // Locale.US forces a dot as the decimal separator, so 150 becomes "150.00" and 9.5
                // becomes "9.50".
                val fromPrice = String.format(Locale.US, format, it.toDouble())

                params[PRICE_FROM] = fromPrice
            }

            appliedFilter.priceTo?.let {
                val fromPrice = String.format(Locale.US, format, it.toDouble())

                params[PRICE_TO] = fromPrice
            }

            return params
        }

    companion object {
        private const val LIMIT = "limit"
        private const val OFFSET = "offset"
        private const val SORT = "sort"
        private const val SORT_ORDER = "sort_order"
        /**
         * These keys are pre-encoded forms of price[from] and price[to].
         */
        private const val PRICE_FROM = "price%5Bfrom%5D"
        private const val PRICE_TO = "price%5Bto%5D"
        private const val format = "%.2f"
        private const val keyFirstPart = "filters%5B"
        private const val keySecondPart = "%5D%5B%5D"
    }
}
