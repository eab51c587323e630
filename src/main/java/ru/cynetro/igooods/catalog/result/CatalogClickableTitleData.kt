/*
 * Carries a category with a title and subtitle as a CLICKABLE_TITLE catalog block.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.catalog.listtype.Category

data class CatalogClickableTitleData(
    val category: Category,
    val title: String,
    val subtitle: String
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.CLICKABLE_TITLE
}
