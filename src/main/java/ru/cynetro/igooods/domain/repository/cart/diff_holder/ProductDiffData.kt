/*
 * Pairs a product's current amount with the amount before its first recorded change; equality and
 * hash use only id, so sets keep one entry per product.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder

import ru.cynetro.igooods.product.Product

data class ProductDiffData(val product: Product, val id: Long, val amount: Int, val initialAmount: Int) {
    // Diffs are identified by product id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductDiffData

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.toInt()
    }
}
