/*
 * Turns a cart change request into a repository call and, once that call succeeds, into cart
 * analytics events. The operation string picks the path: "add" goes through addProductsFromSearch,
 * and any other value goes through loadProductsList. Both paths hand onError straight to the
 * repository, so a failure sends no analytics. On success the caller's onSuccess runs first, then
 * a Firebase event for the batch, then per-item add-to-cart events. Quantities for the Firebase
 * events come from the input products, while the per-item events take their amount and order size
 * from the returned results.
 */
package ru.cynetro.igooods.cart.add

import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.product.FirebaseProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.ProductAnalyticsResult
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt
import ru.cynetro.igooods.util.format.cart.QuantityCalculator

class CartUpdater(
    private val cartRepository: CartRepository,
    private val shoppingAnalyticsInteractor: CartAnalyticsSender,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
) {

    fun updateCart(
        from: ScreenSource,
        operation: String,
        products: List<Product>,
        eventSource: String?,
        eventDetails: String?,
        isIncrement: Boolean,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // Only the exact string "add" selects this branch.
        if (operation == "add") {
            cartRepository.addProductsFromSearch(
                products,
                { results ->
                    onSuccess.invoke(results)

                    // This event lists the requested products rather than the returned results,
                    // and each quantity is computed from that product's own amount.
                    shoppingAnalyticsInteractor.sendFirebaseAddProduct(
                        getCartOrderIdInteractor.getCurrentOrderId(),
                        products.map {
                            FirebaseProduct(
                                it, QuantityCalculator.INSTANCE.calculateQuantity(
                                    it,
                                    it.amount
                                )
                            )
                        },
                        from,
                        eventSource,
                        eventDetails
                    )

                    // The fourth flag is true when the requested amount equals the returned one.
                    // For example, requested 3 and returned 3 gives 3 - 3 == 0, which is true,
                    // while requested 3 and returned 2 gives false. A result with no matching
                    // input counts as 0, so the flag is true only if its returned amount is also
                    // 0.
                    results.forEach { pr ->
                        val oldProduct = products.firstOrNull { it.id == pr.product.id }
                        shoppingAnalyticsInteractor.sendAddProductToCart(
                            pr.product.copy(amount = pr.amount),
                            pr.orderSize,
                            isIncrement,
                            (oldProduct?.amount ?: 0) - pr.amount == 0,
                            from,
                            pr.product.index,
                            eventSource,
                            eventDetails
                        )
                    }
                },
                onError
            )
        } else {
            cartRepository.loadProductsList(
                products,
                { results ->
                    onSuccess.invoke(results)

                    val firebaseProductsList = mutableListOf<FirebaseProduct>()

                    // Each result is matched to the last input product with the same id, whereas
                    // the lookups elsewhere use the first match. Results with no matching input
                    // add nothing, so this list can be shorter than results.
                    results.forEach { pr ->
                        val oldProduct = products.lastOrNull { it.id == pr.product.id }
                        val firebaseProduct =
                            oldProduct?.let { FirebaseProduct(it, QuantityCalculator.INSTANCE.calculateQuantity(it, it.amount)) }
                        if (firebaseProduct != null) {
                            firebaseProductsList.add(firebaseProduct)
                        }
                    }

                    // partitionDiffs gets the results and two callbacks: the first sends a
                    // Firebase add event and the second a remove event. Both send the whole list
                    // built above.
                    DiffOrderKt.partitionDiffs(
                        results,
                        {
                            shoppingAnalyticsInteractor.sendFirebaseAddProduct(
                                getCartOrderIdInteractor.getCurrentOrderId(),
                                firebaseProductsList,
                                from,
                                eventSource,
                                eventDetails
                            )
                        },
                        {
                            shoppingAnalyticsInteractor.sendFirebaseRemoveProduct(
                                getCartOrderIdInteractor.getCurrentOrderId(),
                                firebaseProductsList,
                                from,
                                eventSource,
                                eventDetails
                            )
                        })



                    // Only results flagged isIncrement get a per-item event, but the flag passed
                    // on is the caller's isIncrement argument.
                    results.forEach { pr ->

                        if (pr.isIncrement) {
                            val oldProduct = products.firstOrNull { it.id == pr.product.id }
                            shoppingAnalyticsInteractor.sendAddProductToCart(
                                pr.product.copy(amount = pr.amount),
                                pr.orderSize,
                                isIncrement,
                                (oldProduct?.amount ?: 0) - pr.amount == 0,
                                from,
                                pr.product.index,
                                eventSource,
                                eventDetails
                            )
                        }
                    }

                },
                onError
            )
        }

    }
}
