/*
 * Reports one product's amount change to cart analytics as an add-to-cart event, built from the
 * old product carrying the new amount.
 */
package ru.cynetro.igooods.i.analytics

import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender

class ProductChangeTracker(
    private val shoppingAnalyticsInteractor: CartAnalyticsSender,
) {

    fun reportProductChange(
        oldProduct: Product,
        newProduct: Product,
        orderSize: Int,
        isIncrement: Boolean,
        isLast: Boolean,
        from: ScreenSource,
        eventSource: String? = null,
        eventDetail: String? = null,
    ) {

        // Only the amount comes from newProduct; every other field, including the index sent
        // below, comes from oldProduct.
        val tempProduct = oldProduct.copy(amount = newProduct.amount)

        shoppingAnalyticsInteractor.sendAddProductToCart(
            tempProduct,
            orderSize,
            isIncrement,
            isLast,
            from,
            tempProduct.index,
            eventSource,
            eventDetail
        )
    }
}
