/*
 * Runs a shop product search screen. It trims typed queries, skips repeats, stores each query in
 * the shared SearchQueryHolder, fetches child categories for the shop, and redraws the list with
 * items from CategoryItemFactory (loading, categories or an error variant). It also shows the cart
 * total as a price label, keeps the sort title and sort bar position in step with two sort
 * streams, and in order-editing modes turns cart items into an add or replace request. Long-lived
 * subscriptions go into `disposables`, while the category fetch and the error timer keep their own
 * handles so a new search can cancel them. On destroy it reports the last query to analytics, then
 * resets the cart repository and the query holder.
 */
package ru.cynetro.igooods.catalog.view

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.api.ErrorParser
import ru.cynetro.igooods.catalog.listtype.ChildCategory
import ru.cynetro.igooods.catalog.view.item.CategoryItemFactory
import ru.cynetro.igooods.catalog.view.item.CategoryListItem
import ru.cynetro.igooods.cart2.CartRepository
import ru.cynetro.igooods.common.fragment.MvpFragment
import ru.cynetro.igooods.error.AppErrorType
import ru.cynetro.igooods.filter.relay.RelayPair
import ru.cynetro.igooods.i.a.c.search.SearchAnalytics
import ru.cynetro.igooods.i.a.search.SearchInteractor
import ru.cynetro.igooods.interactor.sort.CurrentSortTitleProvider
import ru.cynetro.igooods.interactor.sort.SortResetStream
import ru.cynetro.igooods.interactor.sort.SortStateStream
import ru.cynetro.igooods.model.search.SearchArgs
import ru.cynetro.igooods.navigation.MainNavigator
import ru.cynetro.igooods.order.flow.CartChangeInteractor
import ru.cynetro.igooods.productlist.ProductsScreenType
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.ui.search.container.SearchFlowNavigator
import ru.cynetro.igooods.util.DisposableUtils
import ru.cynetro.igooods.util.format.PriceFormatter
import java.util.concurrent.TimeUnit

class SearchPresenter(
    private val searchArgs: SearchArgs,
    private val searchRepository: CartRepository,
    private val addProductsToOrderInteractor: CartChangeInteractor,
    private val getSearchProductCategoriesInteractor: SearchInteractor,
    private val searchQueryHolder: SearchQueryHolder,
    private val searchFlowNavigator: SearchFlowNavigator,
    private val homeNavigator: MainNavigator,
    private val viewStates: CategoryItemFactory,
    private val productsAdapterPositionHolder: RelayPair,
    private val getCurrentSortTypeTitleInteractor: CurrentSortTitleProvider,
    private val getSortUpdateSubjectInteractor: SortResetStream,
    private val getSortAnimateSubjectInteractor: SortStateStream,
    private val analyticsInteractor: SearchAnalytics
) : MvpFragment<CatalogView>() {

    companion object {
        /**
         * Shared "no page" value for selectedIndex and anchorIndex; while selectedIndex holds it,
         * scrollToSelected does nothing.
         */
        private const val NO_SELECTED_INDEX = -1
    }

    private val disposables = CompositeDisposable()
    /**
     * Kept apart from `disposables` so each new fetch can dispose the previous one without
     * touching the long-lived subscriptions.
     */
    private var categoriesDisposable: Disposable? = null
    /**
     * Categories from the latest successful fetch; null during a fetch and after reset, so
     * scrollToChildCategory and openChildCategory do nothing then.
     */
    private var childCategories: List<ChildCategory>? = null
    /**
     * Last query that started a fetch; onQueryChanged skips identical repeats, and
     * trackSearchResult reports it.
     */
    private var lastQuery: String? = null
    private var errorTimerDisposable: Disposable? = null
    /**
     * Smallest position reported while the user stays on the anchor page; it is sent with the
     * search result event.
     */
    private var minViewPosition: Int? = null
    /**
     * Last applied sort bar state; it limits animation to real changes and lets attachView restore
     * the bar without animation.
     */
    private var isTitleVisible: Boolean = false
    private var selectedIndex = NO_SELECTED_INDEX
    private var anchorIndex = NO_SELECTED_INDEX

    /**
     * The sort title is set before the sort streams are subscribed, so the view has a title before
     * any reset event arrives.
     */
    override fun onFirstViewAttach() {
        attachCurrentSortType()
        observeSortUpdates()
        observeOrderTotal()
        observeSortAnimation()

        view.showKeyboard()
    }

    /**
     * Runs on every attach and reapplies page, sort bar and price position. The price flag is true
     * outside an order, and inside one only while the cart total is exactly 0.0.
     */
    override fun attachView(view: CatalogView) {
        super.attachView(view)

        scrollToSelected()
        this.view.updateSortViewPositionWithoutDuration(isTitleVisible)
        if (searchArgs.orderId != null) {
            this.view.setPricePosition(searchRepository.getTotal() == 0.0)
        } else {
            this.view.setPricePosition(true)
        }
    }

    /**
     * Analytics goes out first, then every subscription is disposed, then the shared cart and
     * query are reset so the next search starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        trackSearchResult()
        DisposableUtils.disposeQuietly(disposables)
        DisposableUtils.disposeQuietly(categoriesDisposable)
        DisposableUtils.disposeQuietly(errorTimerDisposable)
        searchRepository.clear()
        searchQueryHolder.query = ""
    }

    // region Catalog view interactions

    fun addProductsToOrder(fragment: Fragment) {
        // orderId and products must be set in searchArgs, or `!!` throws. The progress dialog
        // shows on subscribe and hides in doFinally after success or error; the result goes to the
        // navigator with the calling fragment.
        val selectedProducts: List<Product> = getSelectedProducts()
        addProductsToOrderInteractor
            .changeProducts(
                orderId = searchArgs.orderId!!,
                oldProducts = searchArgs.products!!,
                newProducts = selectedProducts,
                from = ScreenSource.SEARCH_ORDER,
                newCart = false
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showAddProgress() }
            .doFinally { hideAddProgress() }
            .subscribeBy(
                onError = { view.showErrorNotification(ErrorParser.parseUpdateOrderError(it)) },
                onSuccess = { searchFlowNavigator.propagateSelection(fragment, it) }
            )
            .addTo(disposables)
    }

    fun closeSearch() {
        searchFlowNavigator.closeSearchFlow()
    }

    fun scrollToChildCategory(childCategory: ChildCategory) {
        childCategories?.let {
            // indexOf gives -1 when the category is absent, and the check below then skips
            // scrolling.
            val index = it.indexOf(childCategory)
            if (index >= 0 && it.size > index) {
                view.setPagePosition(index)
            }
        }
    }

    fun resetSearch() {
        // The fetch and the retry timer are cancelled first, so a late result cannot redraw over
        // the default state.
        DisposableUtils.disposeQuietly(categoriesDisposable)
        DisposableUtils.disposeQuietly(errorTimerDisposable)
        childCategories = null
        lastQuery = null
        view.clearSearch()
        view.clearCurrentContent()
        view.showKeyboard()
        searchQueryHolder.query = ""
        renderState(viewStates.createDefaultItem())
    }

    fun updateMinViewPosition(minViewPosition: Int) {
        // Keeps the minimum, only while on the anchor page: reports 7, 3, 5 leave 3.
        if (selectedIndex == anchorIndex) {
            if (this.minViewPosition != null && this.minViewPosition!! <= minViewPosition) return
            this.minViewPosition = minViewPosition
        }
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        // The index also goes to the secondary relay so other observers see the page change.
        productsAdapterPositionHolder.secondaryRelay().onNext(index)
    }

    fun reloadSearchCategories() {
        DisposableUtils.disposeQuietly(errorTimerDisposable)
        // Retry path: on subscribe it shows the LOADING error item, and on failure the RETRIED
        // item plus a timer that shows DEFAULT after 5 s. The empty onError keeps errors, already
        // handled in doOnError, away from RxJava's global handler.
        categoriesDisposable = fetchSearchCategories()
            .doOnSubscribe { showLoadingErrorState() }
            .doOnSuccess { showCategoriesState(it) }
            .doOnError { showRetryState(it) }
            .subscribeBy(onError = { /* Ignored */ })
    }

    fun onQueryChanged(query: String) {
        val searchText = query.trim()
        // Needs at least two characters after trimming and a change: "  ab " passes as "ab", "a"
        // is ignored, and "ab" again is ignored.
        if (searchText.length > 1 && searchText != lastQuery) {
            view.hideKeyboard()
            view.clearCurrentContent()
            view.clearFocus()
            searchQueryHolder.query = searchText
            loadSearchCategories()
            // lastQuery is set only after the fetch has started.
            lastQuery = searchText
            analyticsInteractor.trackSearch(searchText)
        }
    }

    fun onTextChanged(text: String) {
        view.setClearVisibility(text.isNotEmpty())
    }

    fun openHomeScreen(fragment: Fragment) {
        homeNavigator.openFragment(fragment)
    }

    fun openChildCategory(fragment: Fragment, position: Int) {
        childCategories?.let {
            // Nothing happens while childCategories is null; position indexes the stored list, and
            // that item's id is passed with the whole list.
            homeNavigator.openProductsForOrder(
                fragment,
                it as ArrayList<ChildCategory>,
                it[position].id
            )
        }
    }

    // endregion

    // region Categories emitters and states

    private fun scheduleErrorReset() {
        // After 5000 ms it replaces the RETRIED item with the DEFAULT error item on the main
        // thread; callers dispose the old handle before this reassigns it.
        errorTimerDisposable = Completable.timer(5000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { /* Ignored */ },
                onComplete = {
                    renderState(viewStates.createErrorItem(AppErrorType.DEFAULT))
                }
            )
    }

    private fun isSearchScreen(screenType: ProductsScreenType): Boolean {
        // Only these three screen types pass the sort animation filter.
        return screenType == ProductsScreenType.SEARCH ||
                screenType == ProductsScreenType.SEARCH_ADD_TO_ORDER ||
                screenType == ProductsScreenType.SEARCH_REPLACE_IN_ORDER
    }

    private fun showAddProgress() {
        view.showProgressDialog()
    }

    private fun hideAddProgress() {
        view.hideProgressDialog()
    }

    // endregion

    // region Child categories app states

    private fun showLoadingErrorState() {
        renderState(viewStates.createErrorItem(AppErrorType.LOADING))
    }

    private fun showCategoriesState(categories: List<ChildCategory>) {
        renderState(viewStates.createChildCategoriesItem(categories))
    }

    private fun showRetryState(t: Throwable) {
        renderState(viewStates.createErrorItem(AppErrorType.RETRIED))
        scheduleErrorReset()
    }

    private fun renderState(state: CategoryListItem) {
        view.redraw(state)
    }

    // endregion

    private fun loadSearchCategories() {
        DisposableUtils.disposeQuietly(errorTimerDisposable)
        // Main search path: a loading item, then categories or the DEFAULT error item; errors stop
        // in doOnError.
        categoriesDisposable = fetchSearchCategories()
            .doOnSubscribe { showLoadingCategories() }
            .doOnSuccess { showCategories(it) }
            .doOnError { showDefaultError(it) }
            .subscribeBy(onError = { /* Ignored */ })
    }

    private fun showLoadingCategories() {
        renderState(viewStates.createLoadingItem())
    }

    private fun showCategories(categories: List<ChildCategory>) {
        renderState(viewStates.createChildCategoriesItem(categories))
    }

    private fun showDefaultError(t: Throwable) {
        renderState(viewStates.createErrorItem(AppErrorType.DEFAULT))
    }

    private fun trackSearchResult() {
        // A position is sent only if the user is still on the anchor page; with no query yet,
        // nothing is sent.
        val position = if (selectedIndex == anchorIndex) minViewPosition else null
        lastQuery?.let { analyticsInteractor.trackSearchResult(it, position) }
    }

    private fun scrollToSelected() {
        if (selectedIndex != NO_SELECTED_INDEX)
            view.setPagePosition(selectedIndex)
    }

    private fun observeOrderTotal() {
        // Each cart emission recomputes and redraws the total.
        searchRepository.getItemsObservable()
            .subscribe { products ->
                updateOrderTotal(products)
            }
            .addTo(disposables)
    }

    private fun updateOrderTotal(products: List<Product>) {
        // Amounts 2 at 50.0 and 1 at 30.0 give 130.0.
        val total = products.sumOf { it.amount * it.price }

        view.setPrice(PriceFormatter.formatPriceWith(total, "rur", false))
        // An exact zero moves the price down; any other total moves it up.
        if (total == 0.0) {
            view.animatePriceToBottom()
        } else {
            view.animatePriceToTop()
        }
    }

    private fun observeSortAnimation() {
        // event.first is the title visibility, and only search screen types get through.
        getSortAnimateSubjectInteractor.getSortStateFlow()
            .filter { isSearchSortEvent(it) }
            .subscribe { onSortAnimationChanged(it) }
            .addTo(disposables)
    }

    private fun isSearchSortEvent(event: Pair<Boolean, ProductsScreenType>): Boolean {
        return isSearchScreen(event.second)
    }

    private fun onSortAnimationChanged(event: Pair<Boolean, ProductsScreenType>) {
        setTitleVisible(event.first)
    }

    private fun observeSortUpdates() {
        getSortUpdateSubjectInteractor.getSortResetStream()
            .subscribe { onSortUpdated(it) }
            .addTo(disposables)
    }

    private fun attachCurrentSortType() {
        view.attachCurrentSortType(getCurrentSortTypeTitleInteractor.getCurrentSortTitle())
    }

    /**
     * The Unit payload carries nothing; each reset only re-reads the current title.
     */
    private fun onSortUpdated(unit: Unit) {
        attachCurrentSortType()
    }

    private fun setTitleVisible(isVisible: Boolean) {
        // Animates only on change, so repeated equal events do nothing.
        if (isTitleVisible != isVisible) {
            view.updateSortViewPositionWithDuration(isVisible)
            isTitleVisible = isVisible
        }
    }

    /**
     * Keeps cart items with amount above zero. ADD_TO_ORDER sends them unchanged; modes not listed
     * throw IllegalStateException.
     */
    private fun getSelectedProducts(): MutableList<Product> =
        searchRepository.getItems()
            .filter { it.amount > 0 }
            .toMutableList()
            .run {
                when (searchArgs.type) {
                    OrderAddMode.ADD_TO_ORDER -> {
                        this
                    }

                    OrderAddMode.REPLACE_IN_ORDER, OrderAddMode.REPLACE_IN_CART -> {
                        // Для замены продуктов нам нужно вначале отключить
                        // заменяемый продукт путём выставления ему amount в 0,
                        // а затем уже отправить все продукты
                        val product = searchArgs.products!!.find { it.id == searchArgs.productId }
                        val replaceableProduct = product!!.copy(amount = 0)

                        // Cart [A×2, B×1] replacing B becomes [A×2, B×0]. A null productId filters
                        // nothing out.
                        filter { illegal -> searchArgs.productId?.let { illegal.id != it } ?: true }
                            .toMutableList()
                            .apply { add(replaceableProduct) }
                    }
                    else -> error("default search type cannot be applied")
                }
            }

    private fun fetchSearchCategories(): Single<List<ChildCategory>> {
        // The old fetch is disposed before the new Single is built. The query is read from the
        // holder at this moment, and the stored categories are cleared on subscribe, so they only
        // ever match the current query.
        DisposableUtils.disposeQuietly(categoriesDisposable)
        return getSearchProductCategoriesInteractor
            .searchShops(searchArgs.shopId, searchQueryHolder.query)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { clearChildCategories() }
            .doOnSuccess { storeChildCategories(it) }
    }

    private fun storeChildCategories(childCategories: List<ChildCategory>) {
        this.childCategories = childCategories
    }

    private fun clearChildCategories() {
        childCategories = null
    }

    fun setInitialIndex(initialIndex: Int) {
        // Both start equal, so minViewPosition tracking is on until the user changes page.
        anchorIndex = initialIndex
        selectedIndex = initialIndex
    }
}
