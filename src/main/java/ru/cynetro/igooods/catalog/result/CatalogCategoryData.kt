/*
 * Wraps a single category as a catalog block of type CATEGORY.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.catalog.listtype.Category

data class CatalogCategoryData(
    val category: Category
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.CATEGORY
}
