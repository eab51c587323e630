/*
 * Carries a left and a right category as one BIG_CATEGORY catalog block.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.catalog.listtype.Category

data class CatalogBigCategoryData(
    val leftCategory: Category,
    val rightCategory: Category
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.BIG_CATEGORY
}
