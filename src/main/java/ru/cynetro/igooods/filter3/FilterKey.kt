package ru.cynetro.igooods.filter3

/**
 * One checked filter value: the category id inside its filter group. Equal pairs are the same key,
 * so the selection set holds each value once.
 */
data class FilterKey(
    val filterCategoriesId: Long,
    val filterGroupsId: Long
)
