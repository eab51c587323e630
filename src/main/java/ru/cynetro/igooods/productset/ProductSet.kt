/*
 * Groups a list of Product values with one Category under an id.
 */
package ru.cynetro.igooods.productset

import ru.cynetro.igooods.catalog.listtype.Category
import ru.cynetro.igooods.product.Product

data class ProductSet(
    val id: Long,
    val products: List<Product>,
    val category: Category
)
