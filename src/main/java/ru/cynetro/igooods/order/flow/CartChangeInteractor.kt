/*
 * Applies a product change either to the current cart or to another existing order, and sends
 * analytics once the change succeeds. changeProducts first merges the new amounts with the amounts
 * already in the order. It then compares orderId with the current cart order id to pick the
 * target. The cart path returns the updated MiddleOrder, and the order path reloads the full
 * DetailedOrder through OrderWithProductsInteractor. Both tracking methods run only after the
 * update succeeds, and both receive the new products with their unmerged amounts.
 */
package ru.cynetro.igooods.order.flow

import io.reactivex.Single
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.order2.OrderApi
import ru.cynetro.igooods.order.DetailedOrder
import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.product.FirebaseProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.util.format.cart.QuantityCalculator

class CartChangeInteractor(
    private val getShopIdInteractor: GetShopIdUseCase,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
    private val ordersRepository: OrderApi,
    private val cartRepository: CartRepository,
    private val getOrderWithProductsInteractor: OrderWithProductsInteractor,
    private val shoppingAnalyticsInteractor: CartAnalyticsSender
) {

    fun changeProducts(
        orderId: Long,
        oldProducts: List<Product>,
        newProducts: List<Product>,
        from: ScreenSource,
        newCart: Boolean
    ): Single<Pair<DetailedOrder?, MiddleOrder?>> {
        // sentProducts holds the new products as given, and only updateProducts carries merged
        // amounts. For example, a product already in the order with amount 2 and sent with amount
        // 3 is updated to 5. The same product sent with amount 0 stays 0, and a product not yet in
        // the order keeps its own amount.
        val (sentProducts: List<Product>, updateProducts: List<Product>) = newProducts.let {
            val sentProducts: MutableList<Product> = mutableListOf()
            // Amounts of products already in the order are added to the new ones.
            val updateProducts: MutableList<Product> = newProducts.map { curr ->
                sentProducts.add(curr)
                oldProducts.find { it.id == curr.id }?.let {
                    if (curr.amount != 0) {
                        curr.copy(amount = curr.amount + it.amount)
                    } else curr
                } ?: curr
            }.toMutableList()
            sentProducts to updateProducts
        }
        // When the target is the current cart, the update goes through the cart repository for the
        // current shop. The result fills only the MiddleOrder half of the pair, and the
        // DetailedOrder half is null.
        return if (orderId == getCartOrderIdInteractor.getCurrentOrderId()) {
            cartRepository.updateProducts(
                getShopIdInteractor(),
                updateProducts
            )
                .doOnSuccess {
                    trackProductAmounts(orderId, oldProducts, newProducts, from, newCart)
                    trackProducts(orderId, sentProducts, from)
                }
                .map { Pair<DetailedOrder?, MiddleOrder?>(null, it) }
        } else {
            // This update only signals completion, so analytics run on completion. The order id is
            // then turned into a Single that reloads the order with its products, and the
            // MiddleOrder half of the pair is null.
            ordersRepository.updateOrderProducts(
                orderId,
                updateProducts
            )
                .doOnComplete {
                    trackProductAmounts(orderId, oldProducts, newProducts, from, newCart)
                    trackProducts(orderId, sentProducts, from)
                }
                .toSingle { orderId }
                .flatMap { getOrderWithProductsInteractor.getOrderWithProducts(it) }
                .map { Pair<DetailedOrder?, MiddleOrder?>(it, null) }
        }
    }

    /**
     * Sends one Firebase add-product event for the whole list. Each product is paired with a
     * quantity that QuantityCalculator computes from its amount, and the last two arguments are
     * passed as null.
     */
    private fun trackProducts(orderId: Long, sendProducts: List<Product>, screenSource: ScreenSource) {
        val firebaseProducts: List<FirebaseProduct> = sendProducts
            .map {
                FirebaseProduct(
                    it, QuantityCalculator.INSTANCE.calculateQuantity(
                        it,
                        it.amount
                    )
                )
            }

        shoppingAnalyticsInteractor.sendFirebaseAddProduct(orderId, firebaseProducts, screenSource, null, null)
    }

    private fun trackProductAmounts(
        orderId: Long,
        oldProducts: List<Product>,
        sendProducts: List<Product>,
        screenSource: ScreenSource,
        newCart: Boolean,
        cityFrom: String? = null,
        cityTo: String? = null,
    ) {
        // The set takes ids from both lists, so its size is the number of distinct products across
        // the old order and the change. For example, old ids {1,2} and sent ids {2,3} give a size
        // of 3.
        val uniqueProductIds: MutableSet<Long> = mutableSetOf()
        oldProducts.forEach { uniqueProductIds.add(it.id) }
        sendProducts.forEach { uniqueProductIds.add(it.id) }
        // One analytics event is sent for each added unit.
        sendProducts.forEach { product ->
            if (product.amount > 0) {
                // A product with amount 3 sends three events, numbered 1 to 3. Only event 1 can be
                // marked as the first transaction, and only when the product's id is not in
                // oldProducts. Products with an amount of zero or less send nothing.
                for (number in 1..product.amount) {
                    val isFirstTransaction =
                        oldProducts.find { it.id == product.id } == null

                    shoppingAnalyticsInteractor.sendAddProductFromList(
                        orderId,
                        product,
                        uniqueProductIds.size,
                        newCart,
                        number == 1 && isFirstTransaction,
                        screenSource,
                        product.index,
                        cityFrom,
                        cityTo
                    )
                }
            }
        }
    }
}
