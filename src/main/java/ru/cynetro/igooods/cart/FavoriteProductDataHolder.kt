/*
 * Holds one model's favourite flag and pending-request disposable; equality and hashing use only
 * modelId, so a set keeps one holder per model.
 */
package ru.cynetro.igooods.cart

import io.reactivex.disposables.Disposable

class FavoriteProductDataHolder(
    val modelId: Long,
    val favorite: Boolean,
    val disposable: Disposable
) {
    // Holders are identified by the model id only.
    override fun hashCode(): Int {
        return modelId.toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FavoriteProductDataHolder::class.java) return false
        other as FavoriteProductDataHolder
        return modelId == other.modelId
    }
}
