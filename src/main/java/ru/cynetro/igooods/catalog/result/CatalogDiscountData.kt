/*
 * Wraps a list of products as a catalog block of type DISCOUNT.
 */
package ru.cynetro.igooods.catalog.result

import ru.cynetro.igooods.product.Product

data class CatalogDiscountData(
    val products: List<Product>
) : DisplayCondition() {
    override val blockType: BlockType
        get() = BlockType.DISCOUNT
}
