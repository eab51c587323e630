/*
 * Drives a paged product list screen. initPagedList wraps a ProductsDataSourceFactory in a
 * LiveData of PagedList, and attachView observes it for the fragment view's lifecycle. Filter
 * changes, sort resets, invalidation requests and cart updates are subscribed once in
 * onFirstViewAttach, and most of them end in refreshProducts, which invalidates the current data
 * source so paging reloads from page one. All subscriptions share one CompositeDisposable, which
 * onDestroy releases. Product-view analytics go out at once when the adapter position equals
 * highlightPosition; otherwise they are buffered until the position changes.
 */
package ru.cynetro.igooods.productlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.cynetro.igooods.R
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.filter.Filter
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.model.delivery.ShopIdWrapper
import ru.cynetro.igooods.i.analytics.ProductAddBatcher
import ru.cynetro.igooods.i.analytics.ProductChangeTracker
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker
import ru.cynetro.igooods.cart.add.AddProductInteractor
import ru.cynetro.igooods.i.a.filter.FilterUseCase
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.interactor.sort.IsPopularitySortChecker
import ru.cynetro.igooods.interactor.sort.SortResetStream
import ru.cynetro.igooods.interactor.sort.SortScreenUpdater
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt
import ru.cynetro.igooods.repository.cart.order.CartPresenter
import ru.cynetro.igooods.domain.repository.filter.FilterRepository
import ru.cynetro.igooods.data.product.ProductRepository
import ru.cynetro.igooods.infra.resource.ResourceProvider
import ru.cynetro.igooods.cart2.CartRepository
import ru.cynetro.igooods.navigation.MainNavigator
import ru.cynetro.igooods.common.fragment.MvpFragment
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener
import ru.cynetro.igooods.ui.products.adapter.ProductWrapper
import ru.cynetro.igooods.filter.icon.FilterIcon
import ru.cynetro.igooods.filter.icon.FilterIconFactory
import ru.cynetro.igooods.filter.relay.RelayPair
import ru.cynetro.igooods.filter.state.ErrorViewState
import ru.cynetro.igooods.filter.state.ScreenStateController
import ru.cynetro.igooods.catalog.view.SearchQueryHolder
import ru.cynetro.igooods.util.Disposables
import ru.cynetro.igooods.util.NetworkUtils
import ru.cynetro.igooods.util.error.ApiErrorConverter

/**
 * screenType decides the data source built by the factory, the analytics source label, which
 * position relay is watched and whether filter state is read on every page or once from a stream.
 */
class ProductListPresenter(
    private val screenType: ProductsScreenType,
    private val categoryId: Long,
    private val highlightPosition: Int,
    private val productsRepository: ProductRepository,
    private val searchRepository: CartRepository,
    private val productsChanger: CartPresenter,
    private val homeNavigator: MainNavigator,
    private val filterRepository: FilterRepository,
    private val isDefaultSortTypeInteractor: IsPopularitySortChecker,
    private val filterInteractor: FilterUseCase,
    private val filterStates: FilterIconFactory,
    private val viewStates: ScreenStateController,
    private val getInvalidateProductsInteractor: InvalidateProductsUseCase,
    private val shopIdWrapper: ShopIdWrapper,
    private val searchQueryHolder: SearchQueryHolder,
    private val clickProductAnalyticsInteractor: ShoppingProductTracker,
    private val viewProductAnalyticsInteractor: ProductAddBatcher,
    private val productAdapterPositionHolder: RelayPair,
    private val sendAddProductEventInteractor: ProductChangeTracker,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
    private val addProductToCartOrOrderInteractor: AddProductInteractor,
    private val resourceManager: ResourceProvider,
    private val getSortUpdateSubjectInteractor: SortResetStream,
    private val sendSortAnimateEventInteractor: SortScreenUpdater,
    private val sendFirebaseIncrementDecrementProductEventInteractor: ProductsDiffTracker
) : MvpFragment<ProductsView>(),
    ProductsNavigator,
    ProductViewingListener {

    // Stays null until initPagedList runs in onFirstViewAttach; attachView dereferences it with
    // !!, so it must be built before the view is attached.
    private var pagedList: LiveData<PagedList<ProductWrapper>>? = null
    // Must be assigned before refreshProducts runs, or accessing this lateinit field throws
    // UninitializedPropertyAccessException.
    private lateinit var adapterDataSourceFactory: ProductsDataSourceFactory
    // Filled either on each page emission for search screens or by subscribeFilter for the others;
    // openFilter does nothing while it is null.
    private var currentFilter: Filter? = null
    // Last value from getCorrectSubject; onProductViewed compares it with highlightPosition to
    // decide whether to report now or buffer.
    private var adapterPosition = 0

    // onPaused sets it to false and onResumed sets it back to true, each acting only from the
    // opposite state, so a repeated call does not replay the animation. Starting true makes the
    // first attach use showLoadingFirst(false).
    private var isStopped = true
    private val disposables = CompositeDisposable()
    // Placeholders are off, so a PagedList's size counts only loaded items and isEmpty means
    // nothing was loaded.
    private val pagingConfig = PagedList.Config.Builder()
        .setPageSize(30)
        .setEnablePlaceholders(false)
        .build()

    // The when covers every screen type; both in-order search variants report the same
    // SEARCH_ORDER source.
    private fun getAnalyticsScreen() =
        when (screenType) {
            ProductsScreenType.CATEGORY -> ScreenSource.CATALOG
            ProductsScreenType.SALE -> ScreenSource.SALES
            ProductsScreenType.FAVORITE -> ScreenSource.FAVORITE
            ProductsScreenType.PRODUCT_SET -> ScreenSource.SET
            ProductsScreenType.SEARCH -> ScreenSource.SEARCH_RESULT
            ProductsScreenType.SEARCH_REPLACE_IN_ORDER -> ScreenSource.SEARCH_ORDER
            ProductsScreenType.SEARCH_ADD_TO_ORDER -> ScreenSource.SEARCH_ORDER
        }

    override fun attachView(view: ProductsView) {
        super.attachView(view)

        // The cast ties observation to viewLifecycleOwner, so it stops when the fragment's view is
        // destroyed; a view that is not a ProductsFragment throws ClassCastException here.
        pagedList!!.observe((view as ProductsFragment).viewLifecycleOwner, pagedListObserver)
        // Favorites reload on every attach, while other screens refresh only once in
        // onFirstViewAttach.
        if (screenType == ProductsScreenType.FAVORITE) refreshProducts()

        if (screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER)
            // True only when the repository total is exactly 0.0.
            this.view.setFilterPosition(searchRepository.getTotal() == 0.0)

        // Both branches call animateFilter with enabled false; only the first flag differs.
        if (isStopped)
            showLoadingFirst(false)
        else
            setProgress(false)
    }

    private val pagedListObserver = Observer<PagedList<ProductWrapper>> { productsList ->
        if (productsList.isEmpty()) {
            showEmptyState()
        } else {
            // The search types are skipped by subscribeFilter, so they read the filter
            // synchronously on each non-empty page instead.
            if (screenType == ProductsScreenType.SEARCH
                || screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER
                || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER
            ) {
                currentFilter = filterInteractor.getFilter()

                if (currentFilter == null) setFilterState(filterStates.a())
                else if (currentFilter?.price?.to != 0.0 && currentFilter?.price?.from != currentFilter?.price?.to)
                    setFilterState(filterStates.b(filterInteractor.isFilterApplied()))
                else setFilterState(filterStates.a())
            }
            setViewState(viewStates.f())
        }

        // Runs for empty lists too, so the adapter is cleared when nothing loads.
        view.submitProducts(productsList)
    }

    private fun showLoading() {
        // Clearing the adapter with null first keeps stale rows from showing behind the loading
        // state.
        view.submitProducts(null)
        setViewState(viewStates.e())
    }

    fun onResumed() {
        sendSortAnimateEventInteractor.updateSortVisibility(false, screenType)

        if (!isStopped) {
            showLoadingFirst(true)
            isStopped = true
        }
    }

    fun onPaused() {
        sendSortAnimateEventInteractor.updateSortVisibility(true, screenType)

        if (isStopped) {
            setProgress(true)
            isStopped = false
        }
    }

    // Removing the observer matters because pagedList outlives the view; the cart presenter is
    // disposed here as well.
    override fun onDestroy() {
        pagedList?.removeObserver(pagedListObserver)
        Disposables.disposeQuietly(disposables)
        productsChanger.dispose()
    }

    // Order matters: initPagedList must create the factory before refreshProducts, and the streams
    // are subscribed before the first reload so none of their events are missed.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        setViewState(viewStates.e())
        subscribeFilter()
        initPagedList()
        observeProducts()
        observeFilterChanges()
        observeSortUpdates()
        observeInvalidate()
        observePosition()

        if (screenType != ProductsScreenType.FAVORITE)
            refreshProducts()
    }

    // Favorites listen on the primary relay and every other screen on the secondary one.
    private fun getCorrectSubject(): Observable<Int> {
        return if (screenType == ProductsScreenType.FAVORITE) {
            productAdapterPositionHolder.primaryRelay()
        } else {
            productAdapterPositionHolder.secondaryRelay()
        }
    }

    // The success callback reports one change event per diff entry, then tracks the whole diff.
    // getCurrentOrderId is read again inside the callback, so it uses the order id current when
    // the result arrives.
    override fun openProductScreen(fragment: Fragment, product: Product) {
        productsChanger.openProduct(
            fragment,
            product,
            shopIdWrapper.id,
            getCartOrderIdInteractor.getCurrentOrderId(),
            getAnalyticsScreen(),
            { diffProducts ->
                DiffOrderKt.notifyEachEvent(diffProducts) { newProduct, total, isAdded ->
                    sendAddProductEvent(product, newProduct, total, isAdded)
                }

                sendFirebaseIncrementDecrementProductEventInteractor.trackDiffProducts(
                    diffProducts,
                    getCartOrderIdInteractor.getCurrentOrderId(),
                    getAnalyticsScreen(), null, null
                )
            },
            {
                showAddToOrderError(it)
            })
    }

    // Being a set, a product viewed several times before a flush is reported once, as judged by
    // Product equality.
    private val pendingProducts = hashSetOf<Product>()

    override fun onProductViewed(product: Product) {
        if (adapterPosition == highlightPosition)
            viewProductAnalyticsInteractor.onProductAdded(product, getAnalyticsScreen())
        else
            pendingProducts.add(product)
    }

    // The in-order search screens neither navigate nor send a click event.
    override fun openProductDetails(fragment: Fragment, product: Product) {
        if (screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER)
            return

        sendClickEvent(product)
        homeNavigator.openDeliveryStep(
            fragment,
            product,
            shopIdWrapper.id,
            getCartOrderIdInteractor.getCurrentOrderId(),
            getAnalyticsScreen()
        )
    }

    // Passes the filter's own id together with the screen type and the filter object.
    fun openFilter(fragment: Fragment) {
        currentFilter?.let {
            homeNavigator.openPaymentFlow(
                shopIdWrapper.id,
                it.id,
                screenType,
                it,
                fragment
            )
        }
    }

    // Unlike the other cart calls, the target order id comes from the caller rather than
    // getCartOrderIdInteractor.
    fun addProductToOrder(product: Product, count: Int, orderId: Long) {
        addProductToCartOrOrderInteractor.addProduct(
            orderId,
            count,
            product,
            {
                view.showAddProductToOrderNotificationSuccess(
                    resourceManager.getString(
                        R.string.notification_success_add_product_to_order
                    )
                )
            },
            {
                showAddToOrderError(it)
            },
            getAnalyticsScreen(),
            true, null, null
        )
    }

    fun onRetry() {
        setViewState(viewStates.e())
        refreshProducts()
    }

    // Applies the filter through the interactor before reloading, so the next data source sees the
    // new filter.
    fun onFilterReset() {
        filterInteractor.apply()
        setViewState(viewStates.e())
        refreshProducts()
    }

    // Goes through productsChanger.addProduct; success feeds the same analytics as
    // openProductScreen, and failure shows the removal error text.
    override fun decrementProduct(product: Product) {
        productsChanger.addProduct(
            product,
            { diffProducts ->
                DiffOrderKt.notifyEachEvent(diffProducts) { newProduct, total, isAdded ->
                    sendAddProductEvent(product, newProduct, total, isAdded)
                }

                sendFirebaseIncrementDecrementProductEventInteractor.trackDiffProducts(
                    diffProducts,
                    getCartOrderIdInteractor.getCurrentOrderId(),
                    getAnalyticsScreen(), null, null
                )
            },
            { showRemoveFromOrderError(it) }
        )
    }

    // The factory receives the presenter's disposables, so its requests are disposed in onDestroy;
    // its error lambda sets viewStates.d(), the same state showEmptyState uses when the network is
    // unavailable.
    private fun initPagedList() {
        adapterDataSourceFactory = ProductsDataSourceFactory(
            screenType,
            productsRepository,
            searchRepository,
            filterRepository,
            isDefaultSortTypeInteractor,
            disposables,
            categoryId,
            shopIdWrapper.id,
            searchQueryHolder,
            { setViewState(viewStates.d()) }
        )

        val builder = LivePagedListBuilder(adapterDataSourceFactory, pagingConfig)
        val boundaryCallBack = object : PagedList.BoundaryCallback<ProductWrapper>() {
            // Fires when the first load returns nothing, giving the same empty-state choice as the
            // observer.
            override fun onZeroItemsLoaded() {
                showEmptyState()
            }

            override fun onItemAtFrontLoaded(itemAtFront: ProductWrapper) {}
        }

        builder.setBoundaryCallback(boundaryCallBack)

        pagedList = builder.build()
    }

    private fun subscribeFilter() {
        // Search screens return early because the page observer handles their filter state.
        if (screenType == ProductsScreenType.SEARCH || screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER) return
        // The icon is set in doOnSuccess before currentFilter is stored. On error currentFilter
        // stays null, so openFilter becomes a no-op.
        filterInteractor.observeFilter()
            .doOnSuccess { filter ->
                if (filter.price.to != 0.0 && filter.price.from != filter.price.to)
                    setFilterState(filterStates.b(filterInteractor.isFilterApplied()))
                else
                    setFilterState(filterStates.a())
            }
            .subscribeBy(
                onSuccess = {
                    currentFilter = it
                },
                onError = {
                    setFilterState(filterStates.a())
                }
            )
            .addTo(disposables)
    }

    private fun setFilterState(filterState: FilterIcon) {
        view.redrawFilterState(filterState)
    }

    // Network availability is checked first, then whether a filter is applied, so an offline user
    // always gets viewStates.d().
    private fun showEmptyState() {
        if (NetworkUtils.isNetworkAvailable()) {
            if (filterInteractor.isFilterApplied()) {
                setViewState(viewStates.b())
            } else {
                setViewState(viewStates.c())
            }
        } else {
            setViewState(viewStates.d())
        }
    }

    private fun showLoadingFirst(enabled: Boolean) {
        view.animateFilter(true, enabled)
    }

    private fun setProgress(enabled: Boolean) {
        view.animateFilter(false, enabled)
    }

    private fun setViewState(viewState: ErrorViewState) {
        view.redraw(viewState)
    }

    // Invalidating the current DataSource makes LivePagedListBuilder ask the factory for a new one
    // and emit a fresh PagedList; if none exists yet, the safe call does nothing.
    private fun refreshProducts() {
        adapterDataSourceFactory.getDataSourceLiveData().value?.invalidate()
    }

    // Events for other categories or screen types are ignored. On a match the icon comes from
    // filterStates.b without the price-range check used elsewhere.
    private fun observeFilterChanges() {
        filterInteractor.getFilterSubject()
            .subscribeBy(
                onNext = { (id, type) ->
                    if (id == categoryId && type == screenType) {
                        refreshProducts()
                        showLoading()
                        setFilterState(filterStates.b(filterInteractor.isFilterApplied()))
                    }
                }
            )
            .addTo(disposables)
    }

    private fun observeInvalidate() {
        getInvalidateProductsInteractor.invoke()
            .subscribe { refreshProducts() }
            .addTo(disposables)
    }

    // Total is the sum of amount times price; for two items with amount 2 and price 50 it is
    // 200.0, so the filter moves to the top, while only an exact 0.0 moves it to the bottom.
    private fun observeProducts() {
        productsChanger.getProductsSubject()
            .subscribeBy(
                onNext = { products ->
                    view.updateProducts(products)
                    if (screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER || screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER) {
                        val total = products.sumByDouble { it.amount.toDouble() * it.price }
                        if (total == 0.0) {
                            view.animateFilterToBottom()
                        } else {
                            view.animateFilterToTop()
                        }
                    }
                }
            )
            .addTo(disposables)
    }

    // Buffered views are flushed only when the position actually changes; a repeated emission of
    // the same position keeps the buffer.
    private fun observePosition() {
        getCorrectSubject()
            .subscribe { position ->
                // Views collected while another page was shown are reported once the position changes
                if (adapterPosition != position) {
                    pendingProducts.forEach { product ->
                        viewProductAnalyticsInteractor.onProductAdded(product, getAnalyticsScreen())
                    }
                    pendingProducts.clear()
                }
                adapterPosition = position
            }
            .addTo(disposables)
    }

    private fun observeSortUpdates() {
        getSortUpdateSubjectInteractor.getSortResetStream()
            .subscribe {
                refreshProducts()
                showLoading()
            }
            .addTo(disposables)
    }

    // cartProduct is the product the user acted on and newProduct comes from the diff entry; the
    // entry's isAdded flag is forwarded as isLast.
    private fun sendAddProductEvent(cartProduct: Product, newProduct: Product, total: Int, isAdded: Boolean) {
        sendAddProductEventInteractor.reportProductChange(
            oldProduct = cartProduct,
            newProduct = newProduct,
            orderSize = total,
            isIncrement = false,
            isLast = isAdded,
            from = getAnalyticsScreen()
        )
    }

    private fun sendClickEvent(product: Product) {
        clickProductAnalyticsInteractor.trackProductView(
            product,
            getAnalyticsScreen()
        )
    }

    // Both texts come from string resources and are handed to resolveMessage on the converted
    // error, which chooses what the notification shows.
    private fun showAddToOrderError(throwable: Throwable) {
        val fallback = resourceManager.getString(R.string.notification_error_default_product_not_added_to_order)
        val consumer = resourceManager.getString(R.string.notification_error_network_product_not_added_to_order)

        view.showNotificationError(
            ApiErrorConverter.INSTANCE.convert(throwable).resolveMessage(false, fallback, consumer)
        )
    }

    // Same as showAddToOrderError but with the removal strings.
    private fun showRemoveFromOrderError(throwable: Throwable) {
        val fallback = resourceManager.getString(R.string.notification_error_default_product_not_removed_from_order)
        val consumer = resourceManager.getString(R.string.notification_error_network_product_not_removed_from_order)

        view.showNotificationError(
            ApiErrorConverter.INSTANCE.convert(throwable).resolveMessage(false, fallback, consumer)
        )
    }
}
