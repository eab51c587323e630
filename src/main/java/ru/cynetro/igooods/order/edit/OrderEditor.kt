/*
 * Keeps a local copy of one order and applies product amount edits to it at once, then sends them
 * to the server through UpdateOrderProductsInteractor and replaces the copy with the server's
 * answer. Two lists are kept: the cached order's products hold the edited state, while products
 * holds the last list set from outside or returned by the server, and both go to the interactor
 * together. Each edit cancels the pending request, so rapid increments or decrements merge into
 * one call after a one-second pause. setDetailedOrder or setOrder must run before any edit or
 * requireDetailedOrder, because those read the cache with !!.
 */
package ru.cynetro.igooods.order.edit

import android.os.Handler

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.delivery.CourierType
import ru.cynetro.igooods.delivery.RateEmployee
import ru.cynetro.igooods.order.DetailedOrder
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.order.OrderStatus
import ru.cynetro.igooods.order.flow.UpdateOrderProductsInteractor
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.util.disposeQuietly

class OrderEditor(private val orderId: Long, private val updateOrderInteractor: UpdateOrderProductsInteractor) {
    private var currentOrder: DetailedOrder? = null
    /**
     * Last product list set from outside or returned by a successful request; on a failed request
     * the cached order's products are reset to it.
     */
    private var products = listOf<Product>()
    /**
     * Only one pending request is kept; each new change disposes this one first.
     */
    private var disposable: Disposable? = null
    /**
     * Uses the Looper of the thread that constructs the editor, so onShowProgress is posted there.
     */
    private val handler = Handler()

    private fun mergeReplacedProducts(order: DetailedOrder): List<Product> {
        val orderToMerge = order.order
        // sortedWith is stable, so products with equal keys keep their server order.
        return orderToMerge.products!!
            .sortedWith(ProductComparator(orderToMerge, order.replacedProducts))
    }

    // Filled orders list unavailable products first, other orders list replacement products first.
    private class ProductComparator(private val order: Order, private val replacedProducts: List<Product>?) :
        Comparator<Product> {

        override fun compare(o1: Product, o2: Product): Int =
            compareValues(sortKey(o1), sortKey(o2))

        /**
         * Only two keys exist, -1 and 1. In a FILLED order [available A, unavailable B] sorts to
         * [B, A]; otherwise a product is moved up when some replaced product's replacedBy equals
         * its id.
         */
        private fun sortKey(product: Product): Int =
            when {
                order.status == OrderStatus.FILLED ->
                    if (product.isAvailable) 1 else -1

                replacedProducts?.find { it.replacedBy == product.id } != null ->
                    -1

                else ->
                    1
            }
    }

    // Applies the amount change to the cached order right away, before the server request.
    private fun applyAmountChange(
        product: Product,
        possibleNewAmount: Int?,
        changeKind: ChangeKind,
        onSuccessListener: (DetailedOrder) -> Unit
    ) {
        val oldProduct = product
        // For the increment and decrement paths the public methods pass no amount, so an amount of
        // 3 becomes 4 or 2.
        val newAmount =
            when (changeKind) {
                OrderEditor.ChangeKind.INCREMENT -> ((possibleNewAmount ?: product.amount) + 1)
                OrderEditor.ChangeKind.DECREMENT -> ((possibleNewAmount ?: product.amount) - 1)
                OrderEditor.ChangeKind.REMOVE -> 0
                OrderEditor.ChangeKind.SET -> oldProduct.amount
            }

        val newProduct = oldProduct.copy(amount = newAmount)
        // With no cached order, no products or an unknown product id, the listener is not called.
        val order = currentOrder ?: return
        val oldOrder = order.order
        val oldProducts = oldOrder.products ?: return
        val productIndex = oldProducts.indexOfFirst { it.id == oldProduct.id }
        if (productIndex == -1) return
        // The product is replaced at its own index so the list order stays stable.
        val newProducts = oldProducts.toMutableList()
        newProducts.removeAt(productIndex)
        newProducts.add(productIndex, newProduct)

        // Totals are recomputed locally so the listener sees a price and weight consistent with
        // the edit before the server answers.
        val newOrderPrice = calculateTotalPrice(oldOrder, newProducts)
        val weight = calculateTotalWeight(oldOrder, newProducts)
        val newOrder = order.copy(
            order = oldOrder.copy(products = newProducts, totalPrice = newOrderPrice, weight = weight)
        )
        currentOrder = newOrder
        if (changeKind == OrderEditor.ChangeKind.REMOVE) {
            // The removed product stays in the cached order with zero amount but is hidden from the listener
            val updateList = newProducts.toMutableList()
            updateList.removeAt(productIndex)
            onSuccessListener(
                order.copy(
                    order = oldOrder.copy(
                        products = updateList,
                        totalPrice = newOrderPrice,
                        weight = weight
                    )
                )
            )
            return
        }
        onSuccessListener(newOrder)
    }

    private fun applyChange(
        kind: ChangeKind,
        product: Product,
        amount: Int? = null,
        onShowProgress: () -> Unit,
        onHideProgress: () -> Unit,
        onSuccess: (DetailedOrder) -> Unit,
        onError: (Throwable, DetailedOrder) -> Unit,
        hideProgressInSameStream: Boolean
    ) {

        // Cancelling here also drops a timer still waiting, which is how repeated taps within the
        // delay collapse into one request.
        disposable.disposeQuietly()

        applyAmountChange(
            changeKind = kind,
            product = product,
            onSuccessListener = onSuccess,
            possibleNewAmount = amount
        )
        // After the delay the edited list is sent; on success the cache and products take the
        // server result, on error the cached products are reset to the last confirmed list before
        // onError receives the order.
        disposable = Single.timer(getDelayFor(kind), TimeUnit.MILLISECONDS)
            .flatMap {
                // The flag passed to the interactor's sendUpdate is true only for
                // setProductAmount.
                fetchUpdatedOrder(hideProgressInSameStream, onShowProgress)
            }
            .map {
                recalculateReplacements(it)
            }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate {
                // Runs on the main thread after either success or error.
                onHideProgress()
            }
            .subscribeBy(
                onError = {
                    val oldOrder = currentOrder!!
                    val order = currentOrder!!.order
                    currentOrder = oldOrder.copy(
                        order = order.copy(
                            products = products
                        )
                    )
                    onError(it, currentOrder!!)
                },
                onSuccess = {
                    currentOrder = it
                    currentOrder!!.order.products?.let { newProducts ->
                        products = newProducts
                    }
                    onSuccess(it)
                }
            )
    }

    private fun fetchUpdatedOrder(sendUpdate: Boolean, onShowProgress: () -> Unit): Single<DetailedOrder> {
        // The old list (products) and the edited list (cached products) are both passed; a removed
        // product is still in the edited list with amount 0.
        return updateOrderInteractor.execute(
            orderId,
            products,
            currentOrder!!.order.products!!,
            ScreenSource.HISTORY,
            sendUpdate, null, null
        )
            .doOnSubscribe {
                // Subscription happens on a background thread, so the callback is posted to the
                // handler's Looper rather than called directly.
                handler.post {
                    onShowProgress()
                }
            }
    }

    /**
     * Server results are sorted the same way as orders set from outside.
     */
    private fun recalculateReplacements(detailedOrder: DetailedOrder) =
        detailedOrder.copy(
            order = detailedOrder.order.copy(
                products = mergeReplacedProducts(detailedOrder)
            )
        )

    private fun getDelayFor(kind: ChangeKind): Long {
        return when (kind) {
            // Amount steps wait one second for more taps; removal and explicit amounts are sent at
            // once.
            ChangeKind.INCREMENT, ChangeKind.DECREMENT -> 1000
            ChangeKind.REMOVE, ChangeKind.SET -> 0
        }
    }

    private fun calculateTotalPrice(order: Order, products: List<Product>?): Double {
        var orderPrice = products
            ?.filter { it.isAvailable && it.amount > 0 }
            ?.sumByDouble { it.price.times(it.amount) }
            ?: 0.0
        // Service fees are only added when at least one available product has a positive amount; a
        // fully emptied order totals 0.0. Example: 2 × 50.0 + 1 × 30.0 = 130.0, plus a 99 fee
        // gives 229.0.
        if (orderPrice != 0.0) {
            order.serviceInfo.forEach { orderPrice += it.price.toDouble() }
        }
        return orderPrice
    }

    private fun calculateTotalWeight(order: Order, products: List<Product>?): Int {
        val totalWeight = products
            ?.filter { it.isAvailable && it.amount > 0 }
            ?.sumBy { it.itemWeight * it.amount }
            ?: 0
        // When no available product with a positive amount remains, the order's previous weight is
        // kept instead of 0.
        return totalWeight.takeIf { it != 0 } ?: order.weight
    }

    /**
     * Call when the owner goes away, so no request result or posted progress callback reaches it
     * later.
     */
    fun dispose() {
        disposable.disposeQuietly()
        handler.removeCallbacksAndMessages(null)
    }

    enum class ChangeKind {
        INCREMENT, DECREMENT, REMOVE, SET
    }

    fun decrement(
        product: Product,
        onShowProgress: () -> Unit,
        onHideProgress: () -> Unit,
        onSuccess: (DetailedOrder) -> Unit,
        onError: (Throwable, DetailedOrder) -> Unit
    ) {
        applyChange(
            product = product,
            onShowProgress = onShowProgress,
            onHideProgress = onHideProgress,
            onSuccess = onSuccess,
            onError = onError,
            kind = ChangeKind.DECREMENT,
            hideProgressInSameStream = false
        )
    }

    fun increment(
        product: Product,
        onShowProgress: () -> Unit,
        onHideProgress: () -> Unit,
        onSuccess: (DetailedOrder) -> Unit,
        onError: (Throwable, DetailedOrder) -> Unit
    ) {
        applyChange(
            kind = ChangeKind.INCREMENT,
            product = product,
            onShowProgress = onShowProgress,
            onHideProgress = onHideProgress,
            onSuccess = onSuccess,
            onError = onError,
            hideProgressInSameStream = false
        )
    }

    fun remove(
        product: Product,
        onShowProgress: () -> Unit,
        onHideProgress: () -> Unit,
        onSuccess: (DetailedOrder) -> Unit,
        onError: (Throwable, DetailedOrder) -> Unit
    ) {
        applyChange(
            product = product,
            onShowProgress = onShowProgress,
            onHideProgress = onHideProgress,
            onSuccess = onSuccess,
            onError = onError,
            kind = ChangeKind.REMOVE,
            hideProgressInSameStream = false
        )
    }

    fun setProductAmount(
        product: Product,
        amount: Int,
        onShowProgress: () -> Unit,
        onHideProgress: () -> Unit,
        onSuccess: (DetailedOrder) -> Unit,
        onError: (Throwable, DetailedOrder) -> Unit
    ) {
        applyChange(
            product = product,
            amount = amount,
            kind = ChangeKind.SET,
            onShowProgress = onShowProgress,
            onHideProgress = onHideProgress,
            onSuccess = onSuccess,
            onError = onError,
            hideProgressInSameStream = true
        )
    }

    val detailedOrder: DetailedOrder? get() = currentOrder

    /**
     * Throws when no order has been set yet.
     */
    fun requireDetailedOrder(): DetailedOrder = currentOrder!!

    /**
     * Sorts products with ProductComparator and records them as the confirmed list that failed
     * requests fall back to.
     */
    fun setDetailedOrder(detailedOrder: DetailedOrder) {
        currentOrder = detailedOrder.copy(
            order = detailedOrder.order.copy(
                products = mergeReplacedProducts(detailedOrder)
            )
        )
        currentOrder?.order?.products?.let {
            this.products = it
        }
    }

    /**
     * Has the same effect as setDetailedOrder.
     */
    fun setOrder(order: DetailedOrder) {
        val newDetailedOrder = order.copy(
            order = order.order.copy(
                products = mergeReplacedProducts(order)
            )
        )
        currentOrder = newDetailedOrder
        currentOrder?.order?.products
            ?.let {
                products = it
            }
    }

    fun putComment(comment: String) {
        // Does nothing when no order is cached.
        currentOrder = currentOrder?.copy(order = currentOrder!!.order.copy(comment = comment))
    }

    fun setTimeSlot(timeSlot: TimeSlot) {
        currentOrder = currentOrder?.copy(
            order = currentOrder!!.order.copy(timeSlot = timeSlot)
        )
    }

    /**
     * The courier type decides whether the picker or the courier field is replaced; nothing
     * happens without a cached order.
     */
    fun putEmployee(rateEmployee: RateEmployee) {
        currentOrder = currentOrder?.let { order ->
            when (rateEmployee.type) {
                CourierType.PICKER -> {
                    order.copy(
                        order = order.order.copy(
                            picker = rateEmployee.employee
                        )
                    )
                }
                CourierType.COURIER -> {
                    order.copy(
                        order = order.order.copy(
                            courier = rateEmployee.employee
                        )
                    )
                }
            }
        }
    }

    fun updateOrder(order: Order) {
        currentOrder = currentOrder?.let {
            // Takes all fields from the given order except products, which keep the cached,
            // possibly edited list; the confirmed products list is left unchanged.
            it.copy(order = order.copy(products = it.order.products))
        }
    }
}
