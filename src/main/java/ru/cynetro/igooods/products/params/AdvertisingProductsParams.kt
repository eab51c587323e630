/*
 * Builds query parameters for an advertising products page: the caller sets only paging, while the
 * sort is fixed to popularity, descending.
 */
package ru.cynetro.igooods.products.params

import ru.cynetro.igooods.mapping.filter.SortOrderMapper
import ru.cynetro.igooods.mapping.filter.SortTypeMapper
import ru.cynetro.igooods.catalog.sort.SortField
import ru.cynetro.igooods.catalog.sort.SortOrder

data class AdvertisingProductsParams(
    val limit: Int,
    val offset: Int
) {
    /**
     * Rebuilt into a new HashMap on each access, so a caller may change the returned map without
     * affecting later reads.
     */
    val queryParams: Map<String, String>
        get() {
            val params: MutableMap<String, String> = HashMap()

            params[LIMIT] = "$limit"
            params[OFFSET] = "$offset"

            // Uses the same mappers as ProductsParams, so the fixed sort is written in the same
            // string form.
            params[SORT] = SortTypeMapper.sortToString(SortField.POPULARITY)
            params[SORT_ORDER] = SortOrderMapper.sortOrderToString(SortOrder.DESC)

            return params
        }

    private companion object {
        private const val LIMIT = "limit"
        private const val OFFSET = "offset"
        private const val SORT = "sort"
        private const val SORT_ORDER = "sort_order"
    }
}
