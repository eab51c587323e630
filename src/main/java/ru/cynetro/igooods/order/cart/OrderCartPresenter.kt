/*
 * Keeps the current cart order in memory, mirrors it to a local database and the checkout time
 * slot, and sends each change to the server. Server calls run on the io scheduler and deliver on
 * the main thread, and most successful replies pass through persistOrder, which stores consistent
 * orders, records lastModified, updates the time slot and emits the order. Product edits are
 * applied optimistically: DiffOrderService returns a locally changed order that is emitted at
 * once, then a delayed changeProducts request confirms it, and the reply is compared with the diff
 * to build analytics results. Each new edit disposes the previous pending request through the
 * shared subscription field. getOrder throws until some order has been emitted, either from the
 * database at construction or from a server reply.
 */
package ru.cynetro.igooods.order.cart

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import ru.cynetro.igooods.address.TimeSlot
import ru.cynetro.igooods.address.Address
import ru.cynetro.igooods.order.MadeOrder
import ru.cynetro.igooods.order.MiddleOrder
import ru.cynetro.igooods.order.MiddleOrderData
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.product.ProductAnalyticsResult
import ru.cynetro.igooods.model.delivery.Shop
import ru.cynetro.igooods.order.dto.MakeOrderDTO as MadeOrderDataDTO
import ru.cynetro.igooods.order.dto.MiddleOrderDataDTO
import ru.cynetro.igooods.data.dto.order.OrderDataDTO
import ru.cynetro.igooods.data.dto.order.RepeatOrderDTO as RepeatOrderDataDTO
import ru.cynetro.igooods.data.dto.profile.FullProfileDTO
import ru.cynetro.igooods.api.WebResponse
import ru.cynetro.igooods.network.ServerApi
import ru.cynetro.igooods.request.AddToOrderParams
import ru.cynetro.igooods.request.CalculateOrderParams
import ru.cynetro.igooods.request.ChangeProduct as ChangeProductItem
import ru.cynetro.igooods.request.ChangeProducts
import ru.cynetro.igooods.request.EnterPromocodeParams
import ru.cynetro.igooods.request.SpendPointsParams
import ru.cynetro.igooods.order.fill.OrderFillParams
import ru.cynetro.igooods.i.analytics.PropertyAnalyticsTracker
import ru.cynetro.igooods.session.AuthSession
import ru.cynetro.igooods.shop.ShopRepository
import ru.cynetro.igooods.address3.CheckoutModel
import ru.cynetro.igooods.data.user.ProfileStore
import ru.cynetro.igooods.data.local.database.order2.OrderRepository
import ru.cynetro.igooods.model.mapper.order.toDAO
import ru.cynetro.igooods.model.mapper.order.toMiddleOrder
import ru.cynetro.igooods.model.mapper.address.toDTO
import ru.cynetro.igooods.model.mapper.user.toDAO
import ru.cynetro.igooods.util.disposeSafely
import ru.cynetro.igooods.util.filterInStock
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService
import ru.cynetro.igooods.domain.repository.cart.diff_holder.ProductDiffData
import java.util.concurrent.TimeUnit

class OrderCartPresenter(
    private val deliveryInfoRepository: CheckoutModel,
    private val shopRepository: ShopRepository,
    private val serverApi: ServerApi,
    private val userRepository: ProfileStore,
    private val authRepository: AuthSession,
    private val productsDiffHolder: DiffOrderService,
    private val orderDatabaseRepository: OrderRepository<MiddleOrder>,
    private val putOrderIdPropertyInteractor: PropertyAnalyticsTracker
) : CartRepository {

    /**
     * Holds the pending delayed request started by performAction or changeProductList; disposing
     * it before a new edit cancels the earlier request if its timer has not fired yet.
     */
    private var subscription: Disposable? = null
    /**
     * Replays the latest order to new subscribers; getOrder reads its current value, so it is the
     * single in-memory source of the cart.
     */
    private val orderObservable: BehaviorSubject<MiddleOrder> = BehaviorSubject.create()
    /**
     * Emits only from checkTimeSlot, when a refreshed order comes back without a time slot.
     */
    private val timeSlotSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * A BehaviorSubject, so a subscriber that arrives after loadOrderFromLocalDataBase still
     * receives the last signal.
     */
    private val refreshSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    override fun observeUpdates(): PublishSubject<Unit> = timeSlotSubject
    /**
     * Starts empty and is overwritten by persistOrder and makeOrder; a reply without lastModified
     * stores the empty string.
     */
    private var lastModified: String = ""

    /**
     * Seeds the subject with the stored order so getOrder works before any network call; with
     * nothing stored the subject stays empty and getOrder throws.
     */
    init {
        orderDatabaseRepository.get()?.let {
            observeOrderUpdates().onNext(it)
        }
    }

    override fun reorderProducts(
        orderId: Long,
        shopId: Long,
        amount: Int,
        products: List<Product>
    ): Single<Order> {
        // The server's order gets its product list replaced by the caller's list; this result is
        // neither persisted nor emitted.
        return serverApi
            .addProductToOrder(orderId, AddToOrderParams(shopId, amount))
            .map { mapAddProductResponse(it) }
            .map { it.copy(products = products) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCartCode() = lastModified

    override fun spendPoints(amount: Int): Completable {
        // completableWithDelay persists the returned order on the main thread and then drops the
        // value.
        return serverApi
            .spendPoints(SpendPointsParams(amount))
            .map { mapSpentPointsOrder(it) }
            .completableWithDelay()
    }

    override fun updateProducts(shopId: Long, products: List<Product>): Single<MiddleOrder> {
        // These items carry only id and amount, unlike toProductDtos, which also sends an
        // operation.
        val dtos = products.map { ChangeProductItem(it.id, it.amount) }.toList()
        return serverApi
            .changeProducts(shopId, ChangeProducts(dtos))
            .map { mapChangedProductsOrder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { persistOrder(it) }
    }

    override fun searchProducts(shop: Shop, address: Address): Single<List<Product>> {
        val shopId = shop.id
        // Throws a NullPointerException when the shop has no delivery zone.
        val deliveryZoneId = shop.deliveryZone!!.id
        // An address id of -1L sends no address, and a zone id of 0L sends no zone.
        val params = CalculateOrderParams(
            if (address.id != -1L) address.toDTO() else null,
            if (deliveryZoneId != 0L) deliveryZoneId else null
        )
        // The full order is persisted, but callers receive only its missing products, or an empty
        // list when there are none.
        return serverApi
            .calculateOrder(shopId, params)
            .map { mapCalculateOrder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { persistOrder(mapToMiddleOrder(it)) }
            .map { it.missProducts ?: listOf() }
    }

    override fun validatePromoCode(promoCode: String): Single<MiddleOrderData> {
        // The whole promo data is returned, while only its order is persisted and emitted.
        return serverApi
            .enterPromoCode(EnterPromocodeParams(promoCode))
            .map { mapPromoOrder(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { persistOrder(it.order) }
    }

    override fun addProduct(
        product: Product,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        performAction(Action.INCREMENT_PRODUCT, product, onSuccess, onError)
    }

    override fun decrementProduct(
        product: Product,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        performAction(Action.DECREMENT_PRODUCT, product, onSuccess, onError)
    }

    override fun deleteProduct(product: Product, onError: (Throwable) -> Unit) {
        // Removal passes a no-op success callback, so its analytics results are discarded.
        performAction(Action.REMOVE_PRODUCT, product, { }, onError)
    }

    override fun addProductsFromSearch(
        products: List<Product>,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // "set" picks setProducts in DiffOrderService and is also sent with every product in the
        // request; loadProductsList uses "add" instead.
        changeProductList(products, onSuccess, onError, "set")
    }

    override fun loadProductsList(
        products: List<Product>,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        changeProductList(products, onSuccess, onError, "add")
    }

    override fun observeChanges(): BehaviorSubject<Any> {
        return refreshSubject
    }

    override fun getCartId(): Long {
        // Returns the order's zoneId, or 0 when it has none; throws if no order has been emitted
        // yet.
        val order = getOrder()
        return order.zoneId ?: 0L
    }

    override fun changeProductQuantity(
        product: Product,
        onSuccess: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit,
        newQuantity: Int
    ) {
        performAction(
            Action.SET_PRODUCT,
            product,
            onSuccess,
            onError,
            newQuantity
        )
    }

    override fun refreshOrder(): Completable {
        // mapNullableOrder runs before the observeOn in completableWithDelay, so checkTimeSlot and
        // any timeSlotSubject emission happen on the io thread, before the order is persisted.
        return serverApi
            .getFullProfile()
            .map { mapNullableOrder(it) }
            .doOnSuccess { checkTimeSlot(it) }
            .completableWithDelay()
    }

    /**
     * The completable is not kept: errors are swallowed, and on completion the id of the order
     * just persisted is tracked.
     */
    @SuppressLint("CheckResult")
    override fun refresh() {
        refreshOrder().subscribeBy(
            onError = { },
            onComplete = { putOrderIdPropertyInteractor.trackPropertyView(getOrder().id) }
        )
    }

    override fun removePromoCode(): Completable {
        return serverApi
            .removePromoCode()
            .map { mapRemovedPromoOrder(it) }
            .completableWithDelay()
    }

    /**
     * Reads nothing from the database; it only signals refreshSubject observers.
     */
    override fun loadOrderFromLocalDataBase() {
        refreshSubject.onNext(Any())
    }

    /**
     * Only orders flagged isConsistency are written to the database, but every order updates
     * lastModified and the time slot and is emitted; the time slot is saved before emission, so
     * observers already see it updated.
     */
    fun persistOrder(order: MiddleOrder) {
        if (order.isConsistency) {
            orderDatabaseRepository.insert(order)
        }
        lastModified(order.lastModified ?: "")
        saveTimeSlotValue(order)
        observeOrderUpdates().onNext(order)
    }

    override fun setOrder(middleOrder: MiddleOrder) = persistOrder(middleOrder)

    override fun observeOrder(): Observable<MiddleOrder> = observeOrderUpdates()

    override fun getOrder(): MiddleOrder {
        // Fails with IllegalStateException while the subject holds no order.
        return observeOrderUpdates().value ?: throw IllegalStateException("Order is absent")
    }

    override fun executeSafely(onSuccess: () -> Unit, onError: (Throwable) -> Unit) {
        // Clearing goes through performAction with no delay; the analytics list passed to the
        // wrapper is ignored.
        performAction(Action.CLEAR_CART, null, { onSuccess() }, onError)
    }

    override fun repeatOrder(orderId: Long): Single<List<Product>> {
        // The missing products are captured before mapToMiddleOrder drops them; the converted
        // order is persisted and the captured list is returned instead.
        var products: List<Product> = emptyList()
        return serverApi.repeatOrder(orderId)
            .map { mapRepeatOrderResponse(it) }
            .doOnSuccess { products = it.missProducts ?: emptyList() }
            .map { mapToMiddleOrder(it) }
            .subscribeAndUpdate()
            .map { products }
    }

    override fun makeOrder(
        orderFillParams: OrderFillParams,
        successUrl: String,
        failureUrl: String
    ): Single<MadeOrder> {
        // Profile saving and the logged-in flag run before observeOn, so on the io thread; only
        // lastModified is updated, and the made order is not emitted as the cart.
        return serverApi.makeOrder(orderFillParams, successUrl, failureUrl)
            .doOnSuccess { saveUserProfile(it) }
            .map { mapToMadeOrder(it) }
            .doOnSuccess { updateLastModified(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun observeOrderUpdates(): BehaviorSubject<MiddleOrder> {
        return orderObservable
    }

    override fun clear() {
        // Cancels any pending product request and empties the diff cache; the last emitted order
        // stays in the subject.
        disposeSafely(subscription)
        productsDiffHolder.clearCache()
    }

    private fun performAction(
        action: Action,
        product: Product?,
        onProductChanged: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit,
        newQuantity: Int? = null
    ) {
        // Cancels the previous edit's request, so, for example, two increments within 1000 ms
        // leave only the later timer running.
        disposeSafely(subscription)
        // Every action except CLEAR_CART throws IllegalStateException without a product, and
        // SET_PRODUCT also throws if newQuantity is null.
        val diffOrder = when (action) {
            Action.INCREMENT_PRODUCT -> {
                productsDiffHolder.incrementProduct(getOrder(), product ?: throw IllegalStateException("Product cannot be null"))
            }
            Action.DECREMENT_PRODUCT -> {
                productsDiffHolder.decrementProduct(getOrder(), product ?: throw IllegalStateException("Product cannot be null"))
            }
            Action.REMOVE_PRODUCT -> {
                productsDiffHolder.removeProduct(getOrder(), product ?: throw IllegalStateException("Product cannot be null"))
            }
            Action.CLEAR_CART -> {
                productsDiffHolder.clearOrder(getOrder())
            }
            Action.SET_PRODUCT -> {
                productsDiffHolder.setProductAmount(getOrder(), product ?: throw IllegalStateException("Product cannot be null"), newQuantity!!)
            }
        }
        // Increments and decrements wait 1000 ms so that quick repeated taps can cancel each
        // other's request; the other actions are sent at once.
        val actionDelay = when (action) {
            Action.INCREMENT_PRODUCT,
            Action.DECREMENT_PRODUCT -> 1000L
            Action.REMOVE_PRODUCT,
            Action.CLEAR_CART,
            Action.SET_PRODUCT -> 0L
        }
        // The locally changed order is shown before the server answers, as a copy distinct from
        // the instance DiffOrderService returned.
        persistOrder(diffOrder.order.copy())
        subscription = diffOrder.productDiffData.timerSet(actionDelay)
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { onProductChanged(it) }
            )
    }

    private fun changeProductList(
        products: List<Product>,
        onProductChanged: (List<ProductAnalyticsResult>) -> Unit,
        onError: (Throwable) -> Unit,
        operation: String
    ) {
        disposeSafely(subscription)
        // Any operation other than "add" is treated as a set.
        val diffOrder = if (operation == "add") {
            productsDiffHolder.addProducts(getOrder(), products)
        } else {
            productsDiffHolder.setProducts(getOrder(), products)
        }
        persistOrder(diffOrder.order.copy())
        subscription = diffOrder.productDiffData.timerSet(0L, operation)
            .subscribeBy(
                onError = { onError(it) },
                onSuccess = { onProductChanged(it) }
            )
    }

    /**
     * The !! at the end throws when the response has no data or no order, failing the stream.
     */
    private fun mapNullableOrder(data: WebResponse<FullProfileDTO>): MiddleOrder = data.data?.order
        ?.toDAO()!!

    /**
     * Each of these mappers unwraps data with !!, so a response without data fails the Single with
     * a NullPointerException.
     */
    private fun mapCalculateOrder(data: WebResponse<OrderDataDTO>): Order = data.data!!
        .item
        .toDAO()

    private fun mapChangedProductsOrder(data: WebResponse<MiddleOrderDataDTO>): MiddleOrder = data.data!!
        .item
        .toDAO()

    private fun mapRepeatOrderResponse(data: WebResponse<RepeatOrderDataDTO>): Order = data.data!!
        .order
        .toDAO()

    private fun mapRemovedPromoOrder(data: WebResponse<MiddleOrderDataDTO>): MiddleOrder = data.data!!
        .item
        .toDAO()

    private fun mapSpentPointsOrder(data: WebResponse<MiddleOrderDataDTO>): MiddleOrder = data.data!!
        .item
        .toDAO()

    /**
     * Keeps the whole data object rather than only its item, so the caller also gets the fields
     * beside the order.
     */
    private fun mapPromoOrder(data: WebResponse<MiddleOrderDataDTO>): MiddleOrderData = data.data!!
        .toDAO()

    private fun mapAddProductResponse(data: WebResponse<OrderDataDTO>): Order = data.data!!
        .item
        .toDAO()

    private fun mapToMiddleOrder(order: Order) = order.toMiddleOrder()

    private fun mapToMadeOrder(data: WebResponse<MadeOrderDataDTO>): MadeOrder = data.data!!
        .item
        .toDAO()

    /**
     * Adds no timer of its own: it only persists through subscribeAndUpdate and discards the
     * value.
     */
    private fun Single<MiddleOrder>.completableWithDelay(): Completable {
        return subscribeAndUpdate().ignoreElement()
    }

    /**
     * Persistence runs in doOnSuccess after observeOn, so orders are stored and emitted on the
     * main thread.
     */
    private fun Single<MiddleOrder>.subscribeAndUpdate(): Single<MiddleOrder> {
        return this.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                persistOrder(it)
            }
    }

    // Sends the pending product changes after actionDelay ms and turns the server's order into analytics results
    private fun List<ProductDiffData>.timerSet(
        actionDelay: Long,
        operation: String = "set"
    ): Single<List<ProductAnalyticsResult>> {
        // The receiver list is captured for use in both the request and the later diff
        // computation.
        val productDiffDataList = this
        // Single.timer runs on its own scheduler, so subscribeOn here does not move the delay; the
        // server order is persisted before computeProductDiff, which therefore compares against
        // the confirmed order.
        return Single.timer(actionDelay, TimeUnit.MILLISECONDS)
            .flatMap {
                changeProductsRequest(productDiffDataList, operation)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { persistOrder(it) }
            .doOnError { restoreAfterError(it) }
            .map { computeProductDiff(it, productDiffDataList) }
    }

    private fun changeProductsRequest(
        productDiffData: List<ProductDiffData>,
        operation: String
    ): SingleSource<MiddleOrder> {
        // Uses the shop id from ShopRepository, not the shopId stored on the order.
        return serverApi
            .changeProducts(
                shopRepository.getShopId(),
                ChangeProducts(productDiffData.toProductDtos(operation))
            )
            .map {
                mapChangedProductsOrder(it)
            }
    }

    /**
     * First re-emits the order DiffOrderService still holds, if any, then clears its cache and
     * re-emits the current order without zero-amount lines; amounts [2, 0] keep only the first
     * product.
     */
    private fun restoreAfterError(e: Throwable) {
        productsDiffHolder.getOrder()?.let {
            persistOrder(it)
        }
        productsDiffHolder.clearCache()
        val order = getOrder()
        // A null product list stays null.
        val filteredProducts = order.products?.filter { it.amount > 0 }
        val restoredOrder = order.copy(products = filteredProducts)
        persistOrder(restoredOrder)
    }

    private fun List<ProductDiffData>.toProductDtos(
        operation: String
    ): List<ChangeProductItem> {
        return map {
            ChangeProductItem(
                it.id, it.amount,
                operation
            )
        }.toList()
    }

    /**
     * orderSize starts as the number of confirmed products that were already in the earlier order
     * with a non-zero amount. For example, earlier {A:1}, diff [A from 1, B from 0], server {A:2,
     * B:1}: the count starts at 1, A gives (A, 1, 1, added), and B is new, so the count becomes 2
     * and gives (B, 1, 2, added).
     */
    private fun computeProductDiff(
        screenOrder: MiddleOrder,
        diff: List<ProductDiffData>
    ): List<ProductAnalyticsResult> {
        val productDiffData = mutableListOf<ProductAnalyticsResult>()
        val initialOrder = productsDiffHolder.getOrder()
        val initOldProducts = initialOrder?.filterInStock()

        var orderSize = 0
        screenOrder.products?.forEach {
            val oldProduct = initOldProducts?.products?.firstOrNull { old -> old.id == it.id }
            // Products absent from the earlier order or held at zero are not counted here.
            if (oldProduct != null && oldProduct.amount != 0) {
                orderSize++
            }
        }
        diff.forEach { productDiff ->
            val product = screenOrder.products?.firstOrNull { order -> order.id == productDiff.id }
            when {
                product != null -> {
                    // An equal amount falls into the else branch and records a removal of 0.
                    if (product.amount > productDiff.initialAmount) {
                        // The counter is shared across the loop, so each newly added product
                        // records the size reached so far.
                        if (!initOldProducts.containsProduct(product)) orderSize++
                        productDiffData.add(
                            ProductAnalyticsResult(
                                product, product.amount - productDiff.initialAmount,
                                orderSize, true
                            )
                        )
                    } else {
                        productDiffData.add(
                            ProductAnalyticsResult(
                                product, productDiff.initialAmount - product.amount,
                                orderSize, false
                            )
                        )
                    }
                }
                else -> {
                    // A product the server no longer returns is reported as removed in its full
                    // initial amount, with orderSize 0.
                    productDiffData.add(
                        ProductAnalyticsResult(
                            productDiff.product, productDiff.initialAmount,
                            0, false
                        )
                    )
                }
            }
        }
        // The results are sorted by orderSize, and the diff cache is cleared so the next edit
        // starts fresh.
        productDiffData.sortBy { it.orderSize }
        productsDiffHolder.clearCache()
        return productDiffData
    }

    /**
     * Matches by id only; a null order contains nothing.
     */
    private fun MiddleOrder?.containsProduct(product: Product): Boolean {
        this?.products?.forEach {
            if (it.id == product.id) return true
        }
        return false
    }

    // Keeps the stored time slot unless the order belongs to another shop or has a later slot
    private fun saveTimeSlotValue(order: MiddleOrder) {
        val timeSlot = order.timeSlot
        if (timeSlot == null) {
            deliveryInfoRepository.setTimeSlot(null)
        } else if (shopRepository.getShopId() != order.shopId) {
            updateTimeSlot(order)
        } else {
            if (deliveryInfoRepository.getTimeSlot() == null) {
                updateTimeSlot(order)
            } else {
                // Same shop: a later start replaces the stored slot; with equal or earlier starts,
                // a later end still replaces it, e.g. stored 10:00–12:00 and new 10:00–14:00. A
                // missing time counts as 0.
                val newDate = timeSlot.date.time
                val oldDate = deliveryInfoRepository.getTimeSlot()?.date?.time ?: 0
                if (newDate > oldDate) {
                    updateTimeSlot(order)
                } else {
                    val newEndDate = timeSlot.endDate?.time ?: 0
                    val oldEndDate = deliveryInfoRepository.getTimeSlot()?.endDate?.time ?: 0
                    if (newEndDate > oldEndDate) {
                        updateTimeSlot(order)
                    }
                }
            }
        }
    }

    private fun updateTimeSlot(middleOrder: MiddleOrder) {
        // Copies date, end date and status into a new TimeSlot with its last argument set to true.
        deliveryInfoRepository.setTimeSlot(
            middleOrder.timeSlot?.let {
                TimeSlot(
                    it.date,
                    it.endDate,
                    it.status,
                    true
                )
            }
        )
    }

    private fun checkTimeSlot(it: MiddleOrder) {
        if (it.timeSlot == null) {
            timeSlotSubject.onNext(Unit)
        }
    }

    private fun saveUserProfile(it: WebResponse<MadeOrderDataDTO>) {
        // Throws when the response has no data, which fails makeOrder before the order is mapped.
        userRepository.setProfile(it.data!!.user.toDAO())
        authRepository.setLoggedIn(true)
    }

    private fun updateLastModified(it: MadeOrder) {
        lastModified(it.lastModified ?: "")
    }

    /**
     * Public setter shared by persistOrder and updateLastModified; getCartCode returns the value.
     */
    fun lastModified(lastModified: String) {
        this.lastModified = lastModified
    }

    /**
     * Selects both the DiffOrderService call and the request delay in performAction.
     */
    enum class Action {
        INCREMENT_PRODUCT,
        DECREMENT_PRODUCT,
        REMOVE_PRODUCT,
        CLEAR_CART,
        SET_PRODUCT
    }
}
