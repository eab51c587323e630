/*
 * Copies the order keeping only products with amount above zero; a null product list becomes an
 * empty one.
 */
package ru.cynetro.igooods.util

import ru.cynetro.igooods.order.MiddleOrder

fun MiddleOrder.filterInStock(): MiddleOrder {
    return copy(products = products?.filter { it.amount > 0 } ?: ArrayList())
}
