/*
 * Drives the detail screen for one product: it holds a working copy of the product, loads full
 * details and active orders once the view first attaches, and pushes item lists and a header state
 * to the view through the mapper. Each change to amount, comment, favourite flag or loaded details
 * replaces fullProduct with a copy and then redraws. Loads run on the io scheduler and deliver on
 * the main thread. A failed load switches the screen to message items, and a failed retry also
 * starts a five-second timer that ends in the default error state. Stream subscriptions live in
 * compositeDisposable, the timer is held apart, and onDestroy releases both.
 */
package ru.cynetro.igooods.product.detail

import androidx.fragment.app.Fragment
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.cynetro.igooods.action.ScreenSource
import ru.cynetro.igooods.model.delivery.ShopIdWrapper
import ru.cynetro.igooods.order.Order
import ru.cynetro.igooods.product.FullProduct
import ru.cynetro.igooods.product.Product
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender
import ru.cynetro.igooods.app.feature.products.OrderProductDetailsLoader
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider
import ru.cynetro.igooods.i.a.product.FavouritesObservableUseCase
import ru.cynetro.igooods.i.a.product.UpdateProductUseCase
import ru.cynetro.igooods.navigation.ExternalIntents
import ru.cynetro.igooods.navigation.MainNavigator
import ru.cynetro.igooods.error.AppErrorType
import ru.cynetro.igooods.product.adapter.callback.ProductErrorCallback
import ru.cynetro.igooods.product.adapter.callback.ProductItemCallback
import ru.cynetro.igooods.product.adapter.item.ProductItem
import ru.cynetro.igooods.product.detail.view.OrderInfo
import ru.cynetro.igooods.product.detail.view.ProductItemMapper
import ru.cynetro.igooods.util.Disposables
import ru.cynetro.igooods.util.error.ApiErrorConverter

/**
 * quantity is compared with the product's current amount in addToCart and is passed unchanged with
 * every addToCart call to the view.
 */
class ProductPresenter(
    private val quantity: Int,
    private var fullProduct: FullProduct,
    private val shopIdWrapper: ShopIdWrapper,
    private val orderId: Long,
    private val from: ScreenSource,
    private val getProductInteractorWithActiveOrders: OrderProductDetailsLoader,
    private val viewStates: ProductItemMapper,
    private val getFavoriteObservableInteractor: FavouritesObservableUseCase,
    private val changeFavoriteStatusInteractor: UpdateProductUseCase,
    private val shoppingAnalyticsInteractor: CartAnalyticsSender,
    private val externalNavigator: ExternalIntents,
    private val getCartOrderIdInteractor: CurrentOrderIdProvider,
    private val homeNavigator: MainNavigator
) : MvpPresenter<ProductListView>(),
    ProductItemCallback,
    ProductErrorCallback {

    private val compositeDisposable = CompositeDisposable()
    private var timerDisposable: Disposable? = null
    /**
     * Starts empty and is replaced only by a successful load, so before then addToCart never opens
     * the order chooser.
     */
    private var orders: List<Order> = ArrayList()
    /**
     * Last value given to setCartState; zero is the state in which the header is hidden.
     */
    private var currentState = 0

    private fun showItems(items: List<ProductItem>) {
        viewState.setItems(items)
    }

    private fun sendViewState(info: OrderInfo) {
        viewState.redraw(info)
    }

    private fun trackFavoriteAdded(product: Product) {
        if (product.isFavorite) {
            shoppingAnalyticsInteractor.sendProductToWishlist(
                product.modelId,
                from
            )
        }
    }

    private fun trackProductViewed() {
        shoppingAnalyticsInteractor.sendPromoCodeApplied(
            fullProduct.product.name,
            fullProduct.product.modelId,
            from
        )
    }

    private fun showError(throwable: Throwable) {
        viewState.showNotificationError(ApiErrorConverter.INSTANCE.convert(throwable).resolveMessage(false, null, null))
    }

    private fun subscribeFavoriteChanges() {
        // Errors are dropped. Each emission copies only the favourite flag into fullProduct, and
        // the detail items are rebuilt from the updated copy.
        getFavoriteObservableInteractor()
            .subscribeBy(onError = { }, onNext = {
                setFavorite(it.isFavorite)
                showItems(viewStates.getDetailItems(fullProduct))
            })
            .addTo(compositeDisposable)
    }

    private fun loadProductWithOrders(): Single<Pair<FullProduct, List<Order>>> {
        return getProductInteractorWithActiveOrders.load(shopIdWrapper.id, fullProduct.product.modelId, fullProduct.product.canAddInOrder)
    }

    private fun loadProductWithDelay() {
        // An unavailable product makes no request and shows its basic items at once.
        if (fullProduct.product.isAvailable) {
            // doOnSubscribe runs at subscription, before the 300 ms delay, so the placeholder
            // items appear while the timer and the load are still pending.
            Single.timer(300, TimeUnit.MILLISECONDS)
                .flatMap { loadProductWithOrders() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Raises an amount of zero to 1 before the first draw, so the placeholder
                    // never shows a zero amount.
                    ensureMinimumAmount()
                    showItems(viewStates.getAvailableItems(fullProduct))
                    sendViewState(viewStates.createAlternateState(fullProduct))
                }
                .doOnSuccess { result ->
                    updateProduct(result.first)
                    orders = result.second
                    showItems(viewStates.getDetailItems(fullProduct))
                    sendViewState(viewStates.createViewState(fullProduct))
                }
                .doOnError {
                    showItems(viewStates.getMessageItems(AppErrorType.DEFAULT))
                    sendViewState(viewStates.createEmptyState())
                }
                .subscribeBy(onError = { })
                .addTo(compositeDisposable)
        } else {
            showItems(viewStates.getBasicItems(fullProduct))
            sendViewState(viewStates.createViewState(fullProduct))
        }
    }

    private fun showDefaultErrorState() {
        showItems(viewStates.getMessageItems(AppErrorType.DEFAULT))
        sendViewState(viewStates.createEmptyState())
    }

    private fun startErrorTimer() {
        timerDisposable = Completable.timer(5_000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs on completion and also on dispose, so disposing the timer in
                // onRetry or onDestroy triggers this fallback too.
                showDefaultErrorState()
            }
            .subscribeBy(onError = { })
    }

    private fun changeAmount(increase: Boolean) {
        // There is no upper bound here, and the lower bound is checked only in decreaseAmount; for
        // example 2 with increase false becomes 1. Only the header state is redrawn, not the
        // items.
        fullProduct = fullProduct.copy(product = fullProduct.product.copy(amount = fullProduct.product.amount.plus(if (increase) 1 else -1)))
        sendViewState(viewStates.createViewState(fullProduct))
    }

    private fun ensureMinimumAmount() {
        if (fullProduct.product.amount == 0) {
            fullProduct = fullProduct.copy(product = fullProduct.product.copy(amount = 1))
        }
    }

    private fun updateProduct(details: FullProduct) {
        // The loaded details are the base. The current product keeps the user's amount, comment
        // and its other fields, and takes only isFavorite and compositionList from the loaded one.
        // For example, if the amount was raised to 3 during the delay, it stays 3.
        fullProduct = details.copy(
            product = fullProduct.product.copy(isFavorite = details.product.isFavorite, compositionList = details.product.compositionList),
            calories = details.calories,
            proteins = details.proteins,
            fats = details.fats,
            carbohydrates = details.carbohydrates,
            manufacturer = details.manufacturer,
            info = details.info
        )
    }

    private fun setFavorite(favorite: Boolean) {
        fullProduct = fullProduct.copy(product = fullProduct.product.copy(isFavorite = favorite))
    }

    fun addToCart() {
        with(fullProduct.product) {
            // With quantity 2 and amount 2 the flow simply finishes. Otherwise, for an addable
            // product with quantity 0, the chooser opens only if orders were loaded, and nothing
            // happens if they were not. Every other case sends the product to the view with the
            // constructor's orderId.
            if (amount == quantity) {
                viewState.finishFlow()
            } else if (canAddInOrder) {
                if (quantity == 0) {
                    if (orders.isNotEmpty()) {
                        viewState.toOrderChooser(orders as ArrayList<Order>)
                    }
                } else if (orderId == getCartOrderIdInteractor.getCurrentOrderId()) {
                    viewState.addToCart(this, quantity, orderId)
                } else {
                    viewState.addToCart(this, quantity, orderId)
                }
            } else {
                viewState.addToCart(this, quantity, orderId)
            }
        }
    }

    fun setComment(comment: String) {
        fullProduct = fullProduct.copy(product = fullProduct.product.copy(comment = comment))
        showItems(viewStates.getDetailItems(fullProduct))
    }

    fun decreaseAmount() {
        // An amount of 0 is ignored, so the amount never goes below zero through this path.
        if (fullProduct.product.amount > 0) {
            changeAmount(false)
        }
    }

    fun openCart() {
        viewState.scrollToTop()
    }

    fun increaseAmount() {
        changeAmount(true)
    }

    /**
     * The parameter shadows the orderId field, so the order picked by the user is used instead of
     * the constructor's.
     */
    fun addToOrder(orderId: Long) {
        with(fullProduct.product) {
            viewState.addToCart(this, quantity, orderId)
        }
    }

    // Animates the header only when the state moves to or away from zero
    fun setCartState(state: Int) {
        // For example, states 0 to 3 show the header, 3 to 5 do nothing, and 5 to 0 hide it.
        if (state == 0) {
            if (currentState != 0) {
                viewState.animateHeaderGone()
            }
        } else if (currentState == 0) {
            viewState.animateHeaderVisible()
        }
        currentState = state
    }

    fun openOrders(fragment: Fragment, orders: ArrayList<Order>) {
        homeNavigator.openCartDialog(fragment,orders)
    }

    override fun onRetry() {
        // Disposing a pending timer fires its doFinally, so the default error state shows briefly
        // before this load's doOnSubscribe replaces it with the loading items.
        Disposables.disposeQuietly(timerDisposable)

        loadProductWithOrders()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                showItems(viewStates.getMessageItems(AppErrorType.LOADING))
                sendViewState(viewStates.createEmptyState())
            }
            .doOnSuccess { result ->
                updateProduct(result.first)
                orders = result.second
                showItems(viewStates.getDetailItems(fullProduct))
                sendViewState(viewStates.createViewState(fullProduct))
            }
            .doOnError {
                showItems(viewStates.getMessageItems(AppErrorType.RETRIED))
                sendViewState(viewStates.createEmptyState())
                // Only a failed retry starts the timer; a failure of the first delayed load just
                // shows the default message.
                startErrorTimer()
            }
            .subscribeBy(onError = { })
            .addTo(compositeDisposable)
    }

    override fun onDestroy() {
        // timerDisposable is not added to the composite, so it must be disposed on its own.
        Disposables.disposeQuietly(compositeDisposable)
        Disposables.disposeQuietly(timerDisposable)
    }

    override fun onFirstViewAttach() {
        subscribeFavoriteChanges()
        loadProductWithDelay()
    }

    override fun attachView(view: ProductListView) {
        super.attachView(view)
        // Runs on every attachView, not only the first, so reattaching the view sends the event
        // again.
        trackProductViewed()
    }

    override fun onPictureClick() {
        fullProduct.product.picture?.let { picture ->
            if (!picture.biggest.isBlank()) {
                homeNavigator.openChat(fullProduct.product.name, picture.biggest)
            } else {
                homeNavigator.openChat(fullProduct.product.name, picture.large)
            }
        }
    }

    override fun onShareClick() {
        // Nothing is shared when the product has no web link.
        fullProduct.webProductLink?.let { externalNavigator.shareText(it) }
    }

    override fun onFavoriteClick() {
        changeFavoriteStatusInteractor.invoke(
            fullProduct.product,
            {
                // Reads fullProduct when the success callback runs, so the event is sent only if
                // the flag held there is true at that moment.
                trackFavoriteAdded(fullProduct.product)
            },
            {
                showError(it)
            }
        )
    }
}
