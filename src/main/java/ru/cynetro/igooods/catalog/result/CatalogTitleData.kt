/*
 * Wraps a plain title string as a catalog block of type TITLE.
 */
package ru.cynetro.igooods.catalog.result

data class CatalogTitleData(
    val title: String
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.TITLE
}
