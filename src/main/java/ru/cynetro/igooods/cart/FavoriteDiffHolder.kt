package ru.cynetro.igooods.cart

import io.reactivex.disposables.Disposable
import ru.cynetro.igooods.data.Clearable
import ru.cynetro.igooods.product.Product

/**
 * Keeps the favourite requests still in flight, one per product model, so a product list can show
 * the flag the user just set before the server answers. Cleared with the rest of the user state.
 */
interface FavoriteDiffHolder : Clearable {

    fun remove(product: Product)

    fun isFavorite(product: Product): Boolean

    fun sync(product: Product, disposable: Disposable)
}
