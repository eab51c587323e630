/*
 * Pairs a sort field with its sort direction as one value.
 */
package ru.cynetro.igooods.catalog.order

import ru.cynetro.igooods.catalog.sort.SortField
import ru.cynetro.igooods.catalog.sort.SortOrder

data class SortInfo(
    val sort: SortField,
    val sortOrder: SortOrder
)
