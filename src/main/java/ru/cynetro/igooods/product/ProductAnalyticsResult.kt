/*
 * Bundles a product with an amount, an order size and an increment flag.
 */
package ru.cynetro.igooods.product

data class ProductAnalyticsResult(
    val product: Product,
    val amount: Int,
    val orderSize: Int,
    val isIncrement: Boolean
)
