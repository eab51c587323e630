/*
 * Drives a screen that pages through the items of one Advertising and lets the user add, decrement
 * or open its products. onFirstViewAttach builds a data source factory and a LiveData paged list,
 * invalidates the source and subscribes to the cart order; attachView then observes that list with
 * the view's lifecycle owner and detachView removes the observer and disposes the shared
 * CompositeDisposable. Load failures reported by the factory switch the view to an error state,
 * and a failure right after onRetryClick shows a retried state that a 5 s timer turns back into
 * the default one. Cart and order changes report their diffs to several analytics trackers and
 * show notification errors on failure.
 */
package ru.cynetro.igooods.ui.advertising

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cynetro.igooods.R
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.advertising.Advertising
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.i.analytics.ProductAddBatcher
import ru.cynetro.igooods.i.analytics.ProductChangeTracker
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker
import ru.cynetro.igooods.cart.add.AddProductInteractor
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase
import ru.cynetro.igooods.data.advertising.AdvertisingRepository
import ru.cynetro.igooods.order.cart.CartRepository
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.navigation.MainNavigator
import ru.cynetro.igooods.common.fragment.MvpFragment
import ru.cynetro.igooods.error.AppErrorType
import ru.cynetro.igooods.productlist.ProductsNavigator
import ru.cynetro.igooods.ui.advertising.error.AppErrorState
import ru.cynetro.igooods.ui.advertising.error.AppErrorStateFactory as ErrorStateFactory
import ru.cynetro.igooods.ui.advertising.item.AdvertisingItem
import ru.cynetro.igooods.ui.advertising.paging.AdvertisingDataSourceFactory
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener
import ru.cynetro.igooods.util.disposeAll
import ru.cynetro.igooods.util.disposeIfNeeded
import ru.cynetro.igooods.util.error.ApiErrorConverter
import ru.cynetro.igooods.util.ext.openCartOrOrder

class AdvertisingPresenter(
    private val advertising: Advertising,
    private val viewStates: ErrorStateFactory,
    private val advertisingRepository: AdvertisingRepository,
    private val getShopIdInteractor: GetShopIdUseCase,
    private val cartRepository: CartRepository,
    private val sendAddProductEventInteractor: ProductChangeTracker,
    private val homeNavigator: MainNavigator,
    private val clickProductAnalyticsInteractor: ShoppingProductTracker,
    private val viewProductAnalyticsInteractor: ProductAddBatcher,
    private val addProductToCartOrOrderInteractor: AddProductInteractor,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
    private val resourceManager: ResourceProvider,
    private val sendFirebaseIncrementDecrementProductEventInteractor: ProductsDiffTracker
) :
    MvpFragment<AdvertisingView>(),
    ProductsNavigator,
    ProductViewingListener {
    /**
     * Passed as the screen source to every tracker and navigation call in this presenter.
     */
    private val displayMode = ScreenSource.SET

    companion object {
        /**
         * Request code for the delivery-step screen opened in navigateToProductScreen.
         */
        const val ADD_PRODUCT_TO_CART_REQUEST_CODE = 12345
        /**
         * Delay before a retried error state reverts to the default error state: 5_000 ms is 5 s.
         */
        private const val DEFAULT_STATE_TIMEOUT_MS = 5_000L
    }

    /**
     * Null until initPagedList runs; attachView dereferences it with !!, so the list must be built
     * before attachView reaches that line.
     */
    private var pagedList: LiveData<PagedList<AdvertisingItem>>? = null
    /**
     * lateinit, so invalidateDataSource throws if it runs before initPagedList assigns this.
     */
    private lateinit var adapterDataSourceFactory: AdvertisingDataSourceFactory
    /**
     * Shared with the data source factory and holding the order subscription, so one disposeAll in
     * detachView ends both.
     */
    private val compositeDisposable = CompositeDisposable()
    /**
     * Pages of 30 items; with placeholders off the PagedList size counts only items already
     * loaded.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(30)
        .setEnablePlaceholders(false)
        .build()

    /**
     * Replaced on each call to scheduleDefaultStateTimer, which disposes the previous one first.
     */
    private var loadingTimer: Disposable? = null

    private var orderDisposable: Disposable? = null

    /**
     * Set by onRetryClick and cleared by the error callback, so only the first failure after a
     * retry is shown as RETRIED.
     */
    private var loadingRequested = false

    /**
     * Kept as one instance so removeObserver in detachView removes the same observer that
     * attachView added.
     */
    private val pagedListObserver: Observer<PagedList<AdvertisingItem>> = Observer {
        onProductsLoaded(it)
    }

    /**
     * Last scroll state passed to onScrollStateChanged, kept to detect changes to and from 0.
     */
    private var pendingRequests = 0

    override fun attachView(view: AdvertisingView) {
        super.attachView(view)
        // The view must be a Fragment; observing with viewLifecycleOwner stops updates when the
        // fragment's view is destroyed.
        pagedList!!.observe((view as Fragment).viewLifecycleOwner, pagedListObserver)
        // The safe call gives null when no subscription exists yet, so only a disposed earlier
        // subscription triggers a new loadProducts.
        if (orderDisposable?.isDisposed == true) {
            loadProducts()
        }
    }

    override fun detachView(view: AdvertisingView) {
        super.detachView(view)
        pagedList?.removeObserver(pagedListObserver)
        compositeDisposable.disposeAll()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The order matters: the factory and list must exist before invalidateDataSource touches
        // the factory.
        showProgress()
        initPagedList()
        invalidateDataSource()
        loadProducts()
    }

    /**
     * Sends one diff entry to the change tracker with displayMode; position goes out as orderSize,
     * and orderId and errorMessage default to null.
     */
    private fun sendProductUpdateEvent(
        oldProduct: Product,
        product: Product,
        position: Int,
        isIncrement: Boolean,
        orderId: String? = null,
        errorMessage: String? = null
    ) {
        sendAddProductEventInteractor.reportProductChange(
            oldProduct = oldProduct,
            newProduct = product,
            orderSize = position,
            isIncrement = false,
            isLast = isIncrement,
            from = displayMode,
            eventSource = orderId,
            eventDetail = errorMessage
        )
    }

    /**
     * Reports the product to the shopping tracker with displayMode; called before product details
     * open.
     */
    private fun sendRemoveFromCartEvent(product: Product) {
        clickProductAnalyticsInteractor.trackProductView(product, displayMode)
    }

    /**
     * Each call adds a new subscription; an order whose products are null is sent to the view as
     * an empty list.
     */
    private fun loadProducts() {
        orderDisposable = cartRepository.observeOrder()
            .subscribeBy(onNext = { order ->
                view.updateProducts(order.products ?: emptyList())
            })
            .addTo(compositeDisposable)
    }

    /**
     * Invalidating the current source makes the LivePagedListBuilder list create a fresh source
     * and reload; if the factory holds no source yet, the safe call does nothing.
     */
    private fun invalidateDataSource() = adapterDataSourceFactory.getSourceLiveData().value?.invalidate()

    private fun initPagedList() {
        // Gets the advertising, its id, the current shop id, the repository and the shared
        // disposable; the first lambda handles load errors and the second forwards loaded ranges
        // to the view.
        adapterDataSourceFactory =
            AdvertisingDataSourceFactory(
                advertising, advertising.id, getShopIdInteractor(),
                advertisingRepository, compositeDisposable,
                {
                    // after a retry the error state falls back to the default one after a delay
                    if (loadingRequested) {
                        // For example, retry then fail: RETRIED now and DEFAULT 5 s later; fail
                        // without a retry: DEFAULT at once.
                        setViewState(viewStates.createErrorState(AppErrorType.RETRIED))
                        scheduleDefaultStateTimer()
                    } else {
                        setViewState(viewStates.createErrorState(AppErrorType.DEFAULT))
                    }
                    view.drawStatusBar(false)
                    // Reset so that a later failure without a new retry is treated as a plain
                    // failure.
                    loadingRequested = false
                },
                {
                    view.rangeLoaded(it)
                }
            )
        pagedList = LivePagedListBuilder(adapterDataSourceFactory, pagedListConfig).build()
    }

    private fun onProductsLoaded(products: PagedList<AdvertisingItem>) {
        // An empty page changes nothing, so the view keeps its loading or error state; a non-empty
        // one clears the error state and shows the items.
        if (!products.isEmpty()) {
            setViewState(viewStates.createEmptyErrorState())
            view.drawStatusBar(true)
            view.submitProducts(products)
        }
    }

    private fun setViewState(state: AppErrorState) {
        view.redraw(state)
    }

    private fun scheduleDefaultStateTimer() {
        // Cancelling first leaves at most one pending revert, so repeated retries restart the 5 s
        // window.
        loadingTimer.disposeIfNeeded()
        // The timer runs on io, but completion is moved to the main thread because it updates the
        // view; the empty onError keeps errors out of the global handler.
        loadingTimer = Completable.timer(DEFAULT_STATE_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete { onDefaultStateTimeout() }
            .subscribeBy(onError = {})
    }

    private fun onDefaultStateTimeout() {
        setViewState(viewStates.createErrorState(AppErrorType.DEFAULT))
        hideProgress()
    }

    private fun hideProgress() =
        view.drawStatusBar(false)

    private fun showProgress() =
        view.drawStatusBar(true)

    private fun showAddErrorMessage(e: Throwable) {
        // The converted error picks a message, with the default and network strings for a failed
        // add as fallbacks.
        view.showNotificationError(
            ApiErrorConverter.INSTANCE.convert(e).resolveMessage(false,
                resourceManager.getString(R.string.notification_error_default_product_not_added_to_order),
                resourceManager.getString(R.string.notification_error_network_product_not_added_to_order))
        )
    }

    private fun showRemoveErrorMessage(e: Throwable) {
        // Same as showAddErrorMessage, but with the strings for a failed removal from the order.
        view.showNotificationError(
            ApiErrorConverter.INSTANCE.convert(e).resolveMessage(false,
                resourceManager.getString(R.string.notification_error_default_product_not_removed_from_order),
                resourceManager.getString(R.string.notification_error_network_product_not_removed_from_order))
        )
    }

    override fun openProductDetails(fragment: Fragment, product: Product) {
        // The tracker call comes before navigation, so the view is recorded even if navigation
        // fails.
        sendRemoveFromCartEvent(product)
        navigateToProductScreen(fragment, product)
    }

    override fun onProductViewed(product: Product) {
        viewProductAnalyticsInteractor.onProductAdded(product, displayMode)
    }

    override fun openProductScreen(fragment: Fragment, product: Product) {
        // openCartOrOrder gets two callbacks: one adds the product to the cart, the other opens
        // the delivery step.
        openCartOrOrder(
            product,
            addProductToCartCallback = {
                cartRepository.addProduct(
                    product, { addedList ->
                        DiffOrderKt.notifyEachEvent(addedList) { newProduct, position, online ->
                            sendProductUpdateEvent(
                                oldProduct = product,
                                product = newProduct,
                                position = position,
                                isIncrement = online
                            )
                        }
                        sendFirebaseIncrementDecrementProductEventInteractor.trackDiffProducts(
                            addedList,
                            getCartOrderIdInteractor.getCurrentOrderId(),
                            displayMode, null, null
                        )
                    },
                    { e ->
                        showAddErrorMessage(e)
                    }
                )
            },
            navigateToProductDetails = { navigateToProductScreen(fragment, product) })
    }

    override fun decrementProduct(product: Product) {
        // Mirrors the add flow: diff entries go to the change tracker and the whole list to the
        // diff tracker, and a failure shows the removal error.
        cartRepository.decrementProduct(product,
            { diffProducts ->
                DiffOrderKt.notifyEachEvent(diffProducts) { newProduct, position, online ->
                    sendProductUpdateEvent(product, newProduct, position, online)
                }
                sendFirebaseIncrementDecrementProductEventInteractor.trackDiffProducts(
                    diffProducts,
                    getCartOrderIdInteractor.getCurrentOrderId(),
                    displayMode, null, null
                )
            },
            {
                showRemoveErrorMessage(it)
            })
    }

    fun addProductToOrder(product: Product, position: Int, orderId: Long) {
        // Adds the product to the given order at the given position; success shows a notification
        // and failure shows the add error.
        addProductToCartOrOrderInteractor.addProduct(
            orderId,
            position,
            product,
            {
                view.showAddProductToOrderNotificationSuccess(
                    resourceManager.getString(R.string.notification_success_add_product_to_order)
                )
            },
            {
                showAddErrorMessage(it)
            },
            displayMode,
            true, null, null
        )
    }

    fun onRetryClick() {
        // Set before invalidating so the error callback can tell that this load was a retry.
        loadingRequested = true
        setViewState(viewStates.createErrorState(AppErrorType.LOADING))
        view.drawStatusBar(false)
        invalidateDataSource()
    }

    // The bar is shown again when the value returns to 0 and hidden when it leaves 0
    fun onScrollStateChanged(state: Int) {
        // For example, states 0→1 hide the bar, 1→2 leave it unchanged and 2→0 show it again.
        if (state == 0) {
            if (pendingRequests != 0) {
                showProgress()
            }
        } else if (pendingRequests == 0) {
            hideProgress()
        }
        pendingRequests = state
    }

    private fun navigateToProductScreen(fragment: Fragment, product: Product) {
        // Reads the shop id and current order id at call time, so the delivery step gets the
        // current values.
        homeNavigator.openDeliveryStepForResult(
            fragment,
            ADD_PRODUCT_TO_CART_REQUEST_CODE,
            product,
            getShopIdInteractor(),
            getCartOrderIdInteractor.getCurrentOrderId(),
            displayMode
        )
    }
}
