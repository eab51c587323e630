/*
 * Holds a list of products with an id, kind and total.
 */
package ru.cynetro.igooods.advertising

import ru.cynetro.igooods.product.Product

data class ProductsSet(
    val id: Long,
    val kind: ProductSortType,
    val total: Int,
    val products: List<Product>,
)
