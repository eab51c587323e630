/*
 * Presenter for one order's detail screen. It loads the order with its products on an IO thread
 * and stores the result in the OrderEditor (diffHolder). Every success render is then built from
 * the editor's copy through the OrderViewStateFactory. On start it listens to the repository
 * subjects and to push updates for this order id, and does the first load. Product edits go
 * through the editor with progress-dialog callbacks, and navigation methods read the order cached
 * there. Every Rx subscription goes into one CompositeDisposable, which onDetach releases together
 * with the error timer and the editor.
 */
package ru.cynetro.igooods.order.detail2

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cynetro.igooods.R
import ru.cynetro.igooods.action.OrdersSection
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.api.ErrorParser
import ru.cynetro.igooods.order.DetailedOrder
import ru.cynetro.igooods.order.OrderStatus
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.model.search.SearchArgs
import ru.cynetro.igooods.i.analytics.ProductAddBatcher
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender
import ru.cynetro.igooods.cart.add.AddProductInteractor
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.order.flow.OrderNavigationDispatcher
import ru.cynetro.igooods.order.flow.OrderUpdatesStream
import ru.cynetro.igooods.order.flow.OrderWithProductsInteractor
import ru.cynetro.igooods.order.flow.RepeatOrderInteractor
import ru.cynetro.igooods.order2.OrderApi
import ru.cynetro.igooods.order.navigation.OrderAction
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.navigation.MainNavigator
import ru.cynetro.igooods.presentation.base.mvp.Presenter
import ru.cynetro.igooods.error.AppErrorType
import ru.cynetro.igooods.order.listener.ClickListener
import ru.cynetro.igooods.order.listener.DeliveryInfoListener
import ru.cynetro.igooods.order.listener.SwipeActionListener
import ru.cynetro.igooods.order.edit.OrderEditor
import ru.cynetro.igooods.order.detail.OrderNavigator
import ru.cynetro.igooods.productlist.ProductsNavigator
import ru.cynetro.igooods.catalog.view.OrderAddMode
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener
import ru.cynetro.igooods.util.disposeAll
import ru.cynetro.igooods.util.disposeQuietly
import ru.cynetro.igooods.util.error.ApiErrorConverter

/**
 * retryPending is a one-shot flag: after a successful loadOrderData, refreshOrder or reloadOrder,
 * it triggers viewState.onSearchClicked once and is then cleared. Two CurrentOrderIdProvider
 * instances are injected; both are only asked for getCurrentOrderId.
 */
class OrderDetailPresenter constructor(
    private val orderId: Long,
    private var retryPending: Boolean,
    private val getOrderWithProductsInteractor: OrderWithProductsInteractor,
    private val getRepeatOrderInteractor: RepeatOrderInteractor,
    private val ordersRepository: OrderApi,
    private val viewStates: OrderViewStateFactory,
    private val homeNavigator: MainNavigator,
    private val orderFlowNavigator: OrderNavigator,
    private val orderAnalyticsInteractor: TimedEventCommands,
    private val getPushOrderUpdateObservable: OrderUpdatesStream,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
    private val uiAnalyticsInteractor: OrderAnalyticsSender,
    private val diffHolder: OrderEditor,
    private val clickProductAnalyticsInteractor: ShoppingProductTracker,
    private val viewProductAnalyticsInteractor: ProductAddBatcher,
    private val addProductToCartOrOrderInteractor: AddProductInteractor,
    private val getCurrentOrderIdInteractor: CurrentOrderIdProvider,
    private val sendOrderNavigationActionInteractor: OrderNavigationDispatcher,
    private val resourceManager: ResourceProvider
) : Presenter<OrderDetailView>(), ProductsNavigator, DeliveryInfoListener, ClickListener, SwipeActionListener,
    ProductViewingListener {

    /**
     * Holds the delayed reset started by hideExtra; it stays null until the first failed reload.
     */
    private var errorTimer: Disposable? = null
    /**
     * Screen source passed to product click and view analytics and to openDeliveryStep.
     */
    private val orderSource = ScreenSource.HISTORY
    /**
     * Collects the event, push, load and repeat subscriptions so onDetach can release them all at
     * once.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shows the same message string that changeProductAmount shows after adding to another order.
     */
    fun showProductAddedNotification() {
        viewState.showSuccessMessage(
            resourceManager.getString(R.string.notification_success_add_product_to_order)
        )
    }

    private fun trackOrderAdded() {
        uiAnalyticsInteractor.sendOrderTypeSelected(orderId, OrdersSection.ORDER)
    }

    /**
     * Reports the current cart order id, not this screen's orderId, because repeating moves
     * products into the cart order.
     */
    private fun trackCartOrderOpened() {
        uiAnalyticsInteractor.sendOrderTypeChanged(
            getCartOrderIdInteractor.getCurrentOrderId(),
            OrdersSection.ORDER
        )
    }

    private fun rememberViewedProduct(product: Product) {
        clickProductAnalyticsInteractor.trackProductView(product, orderSource)
    }

    private fun trackOrderDetails() {
        orderAnalyticsInteractor.trackOrderView(orderId)
    }

    /**
     * Sends nothing when the editor holds no order yet or its order is null, so an attach that
     * comes before the first load produces no status event.
     */
    private fun trackOrderView() {
        diffHolder.detailedOrder?.let { detailedOrder ->
            detailedOrder.order?.let { order ->
                uiAnalyticsInteractor.sendOrderStatusChanged(
                    order.id,
                    order.status
                )
            }
        }
    }

    /**
     * Emits the editor's order after storing the fetched one, not the fetched object itself, so
     * every render reflects the editor's state. doOnSuccess runs on the main thread because it
     * comes after observeOn.
     */
    private fun getOrder(): Single<DetailedOrder> =
        getOrderWithProductsInteractor.getOrderWithProducts(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { diffHolder.setDetailedOrder(it) }
            .map { diffHolder.requireDetailedOrder() }

    /**
     * Generic errors go through ApiErrorConverter, while failed product edits use ErrorParser in
     * showUpdateError.
     */
    private fun showError(error: Throwable) {
        viewState.showError(ApiErrorConverter.INSTANCE.convert(error).resolveMessage(false, null, null))
    }

    private fun showUpdateError(error: Throwable) {
        viewState.showError(ErrorParser.parseUpdateOrderError(error))
    }

    // Returns the error view to its default state after a delay
    private fun hideExtra() {
        // After a failed retry, the RETRIED error state stays up for 5000 ms and then switches to
        // the DEFAULT error state on the main thread.
        val timer = Completable.timer(5000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Kept in a field so reloadOrder, refreshOrder and onDetach can cancel it before it fires.
        errorTimer = timer.subscribeBy(
            onError = {},
            onComplete = {
                renderState(viewStates.createErrorState(AppErrorType.DEFAULT))
            }
        )
    }

    /**
     * Time slot and order updates change the editor and re-render at once. Comment and
     * employee-rating updates only change the editor and appear at the next render.
     */
    private fun subscribeToOrderEvents() {
        ordersRepository.getTimeSlotSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { timeSlot ->
                diffHolder.setTimeSlot(timeSlot)
                // Renders from the editor so the new time slot is merged with the rest of the
                // order.
                renderState(viewStates.getSuccessState(diffHolder.requireDetailedOrder()))
            }.addTo(disposables)

        // Each emitted order is merged through updateOrder rather than replacing the cached order
        // with setOrder.
        ordersRepository.getOrderSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { canceledOrder ->
                diffHolder.updateOrder(canceledOrder)
                renderState(viewStates.getSuccessState(diffHolder.requireDetailedOrder()))
            }.addTo(disposables)

        // No render here; the stored comment shows up only with the next success state.
        ordersRepository.getCommentSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { comment ->
                diffHolder.putComment(comment)
            }.addTo(disposables)

        ordersRepository.getRateEmployeeSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { rateEmployee ->
                diffHolder.putEmployee(rateEmployee)
            }.addTo(disposables)
    }

    /**
     * Push updates carry order ids, and ids for other orders are ignored.
     */
    private fun subscribePushUpdates() {
        getPushOrderUpdateObservable.pushOrderUpdates()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { id ->
                if (id == orderId) {
                    // Uses the refresh path so the current content stays visible under the refresh
                    // indicator instead of switching to the empty state.
                    refreshOrder()
                }
            }.addTo(disposables)
    }

    private fun goToCart() {
        // The flow is closed before TO_CART is dispatched, so the cart action is handled outside
        // this order flow.
        orderFlowNavigator.closeFlow()
        sendOrderNavigationActionInteractor.dispatchAction(OrderAction.TO_CART)
    }

    private fun navigateToOrderFlow(fragment: Fragment, args: SearchArgs) {
        orderFlowNavigator.openSearch(
            fragment,
            args
        )
    }

    /**
     * Initial load: empty state while loading, success state on success, DEFAULT error state on
     * failure. The empty onError exists because the failure was already rendered in doOnError, and
     * subscribeBy without it would raise RxJava's unhandled-error path.
     */
    private fun loadOrderData() {
        getOrder()
            .doOnSubscribe { renderState(viewStates.createEmptyState()) }
            .doOnSuccess {
                // Tracking runs after getOrder has stored the order, so trackOrderView finds it in
                // the editor.
                trackOrderView()
                renderState(viewStates.getSuccessState(it))
            }
            .doOnError { renderState(viewStates.createErrorState(AppErrorType.DEFAULT)) }
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (retryPending) {
                        // Cleared right after use so later loads and refreshes do not trigger the
                        // search again.
                        viewState.onSearchClicked()
                        retryPending = false
                    }
                }
            ).addTo(disposables)
    }

    private fun renderState(state: OrderDetailState) {
        viewState.render(state)
    }

    /**
     * Pull-to-refresh variant. doFinally turns the indicator off on success and failure alike, and
     * a failure shows a message while the last rendered state stays.
     */
    private fun refreshOrder() {
        getOrder()
            .doOnSubscribe { viewState.setRefreshing2(true) }
            .doFinally { viewState.setRefreshing2(false) }
            .doOnSuccess {
                // Cancels a pending DEFAULT reset from hideExtra so it cannot overwrite the fresh
                // content up to 5 seconds later.
                errorTimer.disposeQuietly()
                renderState(viewStates.getSuccessState(it))
            }
            .subscribeBy(
                onError = { showError(it) },
                onSuccess = {
                    if (retryPending) {
                        viewState.onSearchClicked()
                        retryPending = false
                    }
                }
            ).addTo(disposables)
    }

    /**
     * Removes the product through the editor. On failure it still re-renders with the order the
     * editor passes back, then shows the parsed update error.
     */
    private fun showProductActions(product: Product) {
        diffHolder.remove(
            product,
            onShowProgress = { viewState.showProgressDialog() },
            onHideProgress = { viewState.hideProgressDialog() },
            onSuccess = { renderState(viewStates.getSuccessState(it)) },
            onError = { error, order ->
                renderState(viewStates.getSuccessState(order))
                showUpdateError(error)
            }
        )
    }

    /**
     * Swipe removal and onProductDetails both end in the same removal path.
     */
    override fun onRemove(product: Product) {
        showProductActions(product)
    }

    /**
     * Only flips the factory's expanded flag; the change shows at the next render.
     */
    override fun onClick() {
        viewStates.toggleExpanded()
    }

    override fun onViewAttached(view: OrderDetailView) {
        super.onViewAttached(view)
        // Runs after the base attach so viewState is available; it sends an event only if an order
        // is already cached.
        trackOrderView()
    }

    /**
     * For a FILLED order the product opens with this order's id and its amount. Otherwise it opens
     * against the current cart order with its amount set to 0. For example, a product held 3 times
     * in a past order opens with amount 0 for the cart.
     */
    override fun openProductDetails(fragment: Fragment, product: Product) {
        with(diffHolder.requireDetailedOrder().order) {
            if (status == OrderStatus.FILLED) {
                rememberViewedProduct(product)
                homeNavigator.openDeliveryStep(
                    fragment,
                    product,
                    shopId,
                    id,
                    orderSource
                )
            } else {
                val cartProduct = product.copy(amount = 0)
                rememberViewedProduct(cartProduct)
                homeNavigator.openDeliveryStep(
                    fragment,
                    cartProduct,
                    shopId,
                    getCurrentOrderIdInteractor.getCurrentOrderId(),
                    orderSource
                )
            }
        }
    }

    override fun onProductViewed(product: Product) {
        viewProductAnalyticsInteractor.onProductAdded(product, orderSource)
    }

    override fun onDeliveryInfoClick() {
        orderFlowNavigator.showOrder(diffHolder.requireDetailedOrder().order)
    }

    /**
     * Opens search in ADD_TO_ORDER mode with no category (0), no target product and the order's
     * current products. The products!! assertion throws if the order has no product list.
     */
    fun addProductsToOrder(fragment: Fragment) {
        trackOrderAdded()
        with(diffHolder.requireDetailedOrder().order) {
            navigateToOrderFlow(
                fragment,
                SearchArgs(
                    type = OrderAddMode.ADD_TO_ORDER,
                    categoryId = 0,
                    shopId = shopId,
                    orderId = id,
                    products = products!!,
                    productId = null
                )
            )
        }
    }

    /**
     * Decrement requests at amount 0 are ignored, so the editor is never asked to go below zero.
     */
    override fun decrementProduct(product: Product) {
        if (product.amount > 0) {
            diffHolder.decrement(
                product = product,
                onShowProgress = { viewState.showProgressDialog() },
                onHideProgress = { viewState.hideProgressDialog() },
                onSuccess = { renderState(viewStates.getSuccessState(it)) },
                onError = { error, order ->
                    renderState(viewStates.getSuccessState(order))
                    showUpdateError(error)
                }
            )
        }
    }

    fun openDeliveryScreen() {
        orderFlowNavigator.goBack()
    }

    fun openOrderSummary() {
        orderFlowNavigator.dismissSheet()
    }

    fun onOpenCart() {
        goToCart()
    }

    /**
     * Order events are subscribed first, then the first load starts, then push updates; a push can
     * therefore start a refresh while the first load is still running.
     */
    override fun subscribeOnStart() {
        subscribeToOrderEvents()
        loadOrderData()
        subscribePushUpdates()
    }

    /**
     * Releases every collected subscription, the pending error reset and the editor's own work.
     */
    override fun onDetach() {
        disposables.disposeAll()
        errorTimer.disposeQuietly()
        diffHolder.dispose()
    }

    /**
     * The editor stores the given order, and the render uses what the editor then holds.
     */
    fun onOrderUpdated(order: DetailedOrder) {
        diffHolder.setOrder(order)
        renderState(viewStates.getSuccessState(diffHolder.requireDetailedOrder()))
    }

    /**
     * Retry from the error screen: it cancels a pending reset, shows the LOADING error state, and
     * on failure shows RETRIED and schedules the 5-second fall back to DEFAULT.
     */
    fun reloadOrder() {
        errorTimer.disposeQuietly()
        getOrder()
            .doOnSubscribe { renderState(viewStates.createErrorState(AppErrorType.LOADING)) }
            .doOnSuccess { renderState(viewStates.getSuccessState(it)) }
            .doOnError {
                renderState(viewStates.createErrorState(AppErrorType.RETRIED))
                hideExtra()
            }
            .subscribeBy(
                onError = {},
                onSuccess = {
                    if (retryPending) {
                        viewState.onSearchClicked()
                        retryPending = false
                    }
                }
            ).addTo(disposables)
    }

    /**
     * If targetOrderId equals this order's id, the editor sets the amount, for example orderId 10
     * with target 10. Any other target, such as 42, is handled by AddProductInteractor with the
     * SEARCH_ORDER source, a success message and showError on failure.
     */
    fun changeProductAmount(product: Product, amount: Int, targetOrderId: Long) {
        if (orderId == targetOrderId) {
            diffHolder.setProductAmount(
                product = product,
                amount = amount,
                onShowProgress = { viewState.showProgressDialog() },
                onHideProgress = { viewState.hideProgressDialog() },
                onSuccess = { renderState(viewStates.getSuccessState(it)) },
                onError = { error, order ->
                    renderState(viewStates.getSuccessState(order))
                    showUpdateError(error)
                }
            )
        } else {
            addProductToCartOrOrderInteractor.addProduct(
                targetOrderId,
                amount,
                product,
                {
                    viewState.showSuccessMessage(
                        resourceManager.getString(R.string.notification_success_add_product_to_order)
                    )
                },
                { showError(it) },
                ScreenSource.SEARCH_ORDER,
                true, null, null
            )
        }
    }

    /**
     * Same path as a push update: refresh indicator, message on failure.
     */
    fun retryRefresh() {
        refreshOrder()
    }

    fun onProductDetails(product: Product) {
        showProductActions(product)
    }

    /**
     * Increments the product's amount in this order through the editor, with the same progress and
     * error handling as decrement and remove.
     */
    override fun openProductScreen(fragment: Fragment, product: Product) {
        diffHolder.increment(
            product = product,
            onShowProgress = { viewState.showProgressDialog() },
            onHideProgress = { viewState.hideProgressDialog() },
            onSuccess = { renderState(viewStates.getSuccessState(it)) },
            onError = { error, order ->
                renderState(viewStates.getSuccessState(order))
                showUpdateError(error)
            }
        )
    }

    override fun onUndo(product: Product) {
    }

    /**
     * Opens search in REPLACE_IN_ORDER mode, scoped to the product's category and carrying its id
     * as the product to replace.
     */
    fun openReplaceProduct(fragment: Fragment, product: Product) {
        with(diffHolder.requireDetailedOrder().order) {
            navigateToOrderFlow(
                fragment,
                SearchArgs(
                    type = OrderAddMode.REPLACE_IN_ORDER,
                    categoryId = product.categoryId,
                    shopId = shopId,
                    orderId = id,
                    products = products!!,
                    productId = product.id
                )
            )
        }
    }

    /**
     * Repeats this order's products and tracks the cart order first. The progress dialog covers
     * the request and is hidden on success and failure alike.
     */
    fun repeatOrder() {
        trackCartOrderOpened()

        getRepeatOrderInteractor.repeatOrderProducts(orderId)
            .doOnSubscribe { viewState.showProgressDialog() }
            .doFinally { viewState.hideProgressDialog() }
            .subscribeBy(
                onError = { showError(it) },
                onSuccess = { missedProducts: List<Product> ->
                    trackOrderDetails()
                    when {
                        // If some products could not be repeated, they are listed and the user
                        // stays on this screen; an empty list goes straight to the cart.
                        missedProducts.isNotEmpty() -> {
                            viewState.showMissedProducts(missedProducts)
                        }
                        else -> {
                            goToCart()
                        }
                    }
                }
            ).addTo(disposables)
    }

}
