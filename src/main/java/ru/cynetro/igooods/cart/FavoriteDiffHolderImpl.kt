/*
 * Tracks, per product model id, the pending favourite-status request and the favourite flag seen
 * when requests for that model began. sync disposes any older request before storing the new one,
 * isFavorite reads the stored flag (false when none), and remove drops the entry; every lookup
 * scans the set by model id.
 */
package ru.cynetro.igooods.cart

import io.reactivex.disposables.Disposable
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.util.Disposables

class FavoriteDiffHolderImpl : FavoriteDiffHolder {

    override fun clear() {
        favorites.forEach { Disposables.disposeQuietly(it.disposable) }
    }

    override fun remove(product: Product) {
        val i = findHolder(product)
        if (i != null) {
            favorites.remove(i)
        }
    }

    override fun isFavorite(product: Product): Boolean {
        val i = findHolder(product)
        return i?.favorite ?: false
    }

    // Replaces the pending request for the product's model; the favourite flag of an earlier holder wins.
    override fun sync(product: Product, disposable: Disposable) {
        val i = findHolder(product)
        Disposables.disposeQuietly(i?.disposable)
        if (i != null) {
            favorites.remove(i)
        }
        // A stored flag wins over the product's own. For example, a holder with favorite true
        // stays true even when the new product reports false.
        favorites.add(FavoriteProductDataHolder(product.modelId, i?.favorite ?: product.isFavorite, disposable))
    }

    private fun findHolder(product: Product): FavoriteProductDataHolder? {
        return favorites.firstOrNull { it.modelId == product.modelId }
    }

    private val favorites = HashSet<FavoriteProductDataHolder>()
}
