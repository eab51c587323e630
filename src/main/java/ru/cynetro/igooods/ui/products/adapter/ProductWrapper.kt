/*
 * Wraps a product so that equality and hashing depend only on its id and modelId. Two wrappers
 * around differently filled copies of the same product therefore compare equal.
 */
package ru.cynetro.igooods.ui.products.adapter

import ru.cynetro.igooods.product.Product

class ProductWrapper(var product: Product) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ProductWrapper

        if (product.id != other.product.id) return false
        if (product.modelId != other.product.modelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = product.id.hashCode()
        result = 31 * result + product.modelId.hashCode()
        return result
    }
}
