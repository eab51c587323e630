/*
 * Groups an order with its nullable lists of removed and replaced products.
 */
package ru.cynetro.igooods.order

import ru.cynetro.igooods.product.Product

data class DetailedOrder(
    val order: Order,
    val removedProducts: List<Product>?,
    val replacedProducts: List<Product>?,
)
