/*
 * Pairs a child category with a flag marking it active or not.
 */
package ru.cynetro.igooods.g.c.subcategory

import ru.cynetro.igooods.catalog.listtype.ChildCategory

data class Subcategory(
    val childCategory: ChildCategory,
    val isActive: Boolean
)
