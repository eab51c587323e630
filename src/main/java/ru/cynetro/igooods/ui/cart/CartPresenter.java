/*
 * Drives the cart screen: actions from the view come in through the listener and callback methods,
 * go to CartRepository or the use cases, and come back as view commands, navigation or analytics.
 * CartSummary holds the data behind the screen and supplies the states passed to redraw. The
 * order, cart-change and time-slot streams are subscribed once in onFirstViewAttach. Each
 * attachView re-applies the app bar and unavailable-products state, sends screen analytics and
 * reloads the cart. Add and decrement results arrive as diff lists, and the diff callback classes
 * turn them into per-product analytics through forwardAddProductEvent.
 */
package ru.cynetro.igooods.ui.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.catalog.view.OrderAddMode;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.order.MiddleOrderData;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.model.search.SearchArgs;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.i.a.usecase.GetCartCountUseCase;
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.SetDeliveryInfoUseCase;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.ui.cart.listeners.CartDeliveryListener;
import ru.cynetro.igooods.ui.cart.listeners.CartServiceInfoListener;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.ProductCallbacks;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.RetryCallbacks;
import ru.cynetro.igooods.ui.cart.listeners.callbacks.ServiceCallbacks;
import ru.cynetro.igooods.ui.cart.navigation.CartNavigator;
import ru.cynetro.igooods.ui.cart.state.CartState;
import ru.cynetro.igooods.ui.cart.state.CartSummary;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.StockFilterKt;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Cart screen presenter: it turns view and listener callbacks into repository calls, navigation
 * and analytics. Every subscription it makes goes into disposables, which onDestroy disposes.
 */
public final class CartPresenter extends com.arellomobile.mvp.MvpPresenter<CartView>
    implements ProductsNavigator, ProductCallbacks, ServiceCallbacks, ProductViewingListener, RetryCallbacks,
        CartDeliveryListener, CartServiceInfoListener {
    private final String initialLink;
    /**
     * Source of both the derived cart data (total price, promo code, points, unavailable products)
     * and the CartState objects handed to renderState.
     */
    private final CartSummary viewStates;
    private final CartNavigator cartNavigator;
    private final CartRepository cartRepository;
    private final ProductChangeTracker addProductEventInteractor;
    private final ResourceProvider resourceManager;
    private final ProductAddBatcher viewProductAnalyticsInteractor;
    private final SetDeliveryInfoUseCase setTimeSlotInteractor;
    private final GetShopIdUseCase getShopIdInteractor;
    private final CurrentOrderIdProvider getCartOrderIdInteractor;
    /**
     * Its invoke result is used only as the second location argument to showProductFlow in
     * onRetryRequested.
     */
    private final GetCartCountUseCase getZoneIdInteractor;
    private final GetDeliveryInfoUseCase getTimeSlotInteractor;
    private final AddProductInteractor addProductToCartOrOrderInteractor;
    private final CartAnalyticsSender shoppingAnalyticsInteractor;
    private final ProfileStore userRepository;
    private final TimeSlotStore timeSlotChangedRepository;
    private final CurrentActivityProvider activityRepository;
    private final ProductsDiffTracker sendFirebaseEventInteractor;
    private final ABTestRepository abTestRepository;
    /**
     * Shared by reloadCart, spendPoints, removePromoCode, applyPromoCode and the three observers,
     * so onDestroy can end all of them at once.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * The same CART source goes into every analytics call and add-product call this presenter
     * makes.
     */
    private final ScreenSource source = ScreenSource.CART;
    /**
     * Stays null until setPendingState is called. While null, attachView skips re-applying an app
     * bar state.
     */
    private AppBarStateListener.State pendingState;
    /**
     * True pairs with animateUnavailableProductsView(false, ...). onLoyaltyOff flips it to false
     * when it shows that view, and onLoyaltyOn flips it back, so updateSheetState can restore the
     * same look without animation after a re-attach.
     */
    private boolean isShown = true;

    /**
     * Only stores its dependencies. Nothing is subscribed until the first view attaches.
     */
    public CartPresenter(
            String initialLink,
            CartSummary viewStates,
            CartNavigator cartNavigator,
            CartRepository cartRepository,
            ProductChangeTracker sendAddProductEventInteractor,
            ResourceProvider resourceManager,
            ProductAddBatcher viewProductAnalyticsInteractor,
            SetDeliveryInfoUseCase setTimeSlotInteractor,
            GetShopIdUseCase getShopIdInteractor,
            CurrentOrderIdProvider getCartOrderIdInteractor,
            GetCartCountUseCase getZoneIdInteractor,
            GetDeliveryInfoUseCase getTimeSlotInteractor,
            AddProductInteractor addProductToCartOrOrderInteractor,
            CartAnalyticsSender shoppingAnalyticsInteractor,
            ProfileStore userRepository,
            TimeSlotStore timeSlotChangedRepository,
            CurrentActivityProvider activityRepository,
            ProductsDiffTracker sendFirebaseIncrementDecrementProductEventInteractor,
            ABTestRepository abTestRepository) {
        this.initialLink = initialLink;
        this.viewStates = viewStates;
        this.cartNavigator = cartNavigator;
        this.cartRepository = cartRepository;
        this.addProductEventInteractor = sendAddProductEventInteractor;
        this.resourceManager = resourceManager;
        this.viewProductAnalyticsInteractor = viewProductAnalyticsInteractor;
        this.setTimeSlotInteractor = setTimeSlotInteractor;
        this.getShopIdInteractor = getShopIdInteractor;
        this.getCartOrderIdInteractor = getCartOrderIdInteractor;
        this.getZoneIdInteractor = getZoneIdInteractor;
        this.getTimeSlotInteractor = getTimeSlotInteractor;
        this.addProductToCartOrOrderInteractor = addProductToCartOrOrderInteractor;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
        this.userRepository = userRepository;
        this.timeSlotChangedRepository = timeSlotChangedRepository;
        this.activityRepository = activityRepository;
        this.sendFirebaseEventInteractor = sendFirebaseIncrementDecrementProductEventInteractor;
        this.abTestRepository = abTestRepository;
    }

    /**
     * Reads the profile on each call. A null points value or promo code throws
     * IllegalStateException instead of opening the dialog. Otherwise the dialog gets the points,
     * the promo code and the cart total narrowed to int by the cast.
     */
    private final void applyLoyaltyPoints() {
        User user = userRepository.getProfile();

        Integer points = user.getPoints();
        if (points == null) {
            throw new IllegalStateException("user points cannot be null".toString());
        }
        int intValue = points.intValue();
        String promoCode = user.getPromoCode();
        if (promoCode == null) {
            throw new IllegalStateException("user promoCode cannot be null".toString());
        }
        getViewState().showSpendPointsDialog(intValue, promoCode, (int)viewStates.getTotalPrice());
    }

    /**
     * Reads the field once into a local, so the null check and the call use the same value.
     */
    private final void applyPendingState() {
        AppBarStateListener.State state = this.pendingState;
        if (state != null) {
            getViewState().attachAppBarState(state);
        }
    }

    /**
     * Spends 0 points, so it gets the same progress and error handling as onPointsSelected.
     */
    private final void removePoints() {
        spendPoints(0);
    }

    /**
     * Builds the refresh but does not subscribe, so nothing runs until reloadCart subscribes.
     * doFinally passes the terminal event downstream before it runs its action. On failure,
     * onRefreshError therefore shows the error and re-renders the last state first, and only then
     * is the swipe indicator switched off.
     */
    private final io.reactivex.Completable refreshCart() {
        io.reactivex.Completable completable = cartRepository.refreshOrder()
                .doOnSubscribe(disposable -> onRefreshStarted(CartPresenter.this, disposable)).doFinally(() -> onRefreshFinished(CartPresenter.this))
                .doOnError(error -> onRefreshError(CartPresenter.this, error));
        return completable;
    }

    private final void openPromoCodeInput() {
        getViewState().showPromoCodeDialog();
    }

    /**
     * The emitted value is ignored. Any cart change triggers a full refresh, and the list jumps
     * back to the top.
     */
    private final void onCartChanged() {
        reloadCart();
        getViewState().scrollToTop();
    }

    /**
     * The subscriber's own error handler discards the error because refreshCart's doOnError has
     * already shown it. Passing a handler also keeps RxJava from routing the failure to its global
     * error hook.
     */
    private final void reloadCart() {
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(refreshCart(), IgnoreErrorCallback.INSTANCE, NoOpCallback.INSTANCE), disposables);
    }

    /**
     * Spends the given points with a progress dialog around the call. Failures are
     * shown as a generic notification.
     */
    private final void spendPoints(final int points) {
        // Falls back to the default API error message; no custom strings are supplied.
        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.getViewState().showNotificationError(
                        ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null));
            }

            ErrorHandler() {
                super(1);
            }
        }

        // The retry action does not repeat the spending. It only sends a cart-count analytics event
        // that carries the points.
        final class RetryAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                retry();
                return Unit.INSTANCE;
            }

            public final void retry() {
                CartPresenter.this.trackPointsChanged(points);
            }

            RetryAction() {
                super(0);
            }
        }

        // subscribeBy takes the error handler first and the completion handler second, so
        // RetryAction runs only after the spend succeeds. doOnTerminate hides the progress dialog
        // before either handler runs.
        io.reactivex.disposables.Disposable dispossableCom = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(cartRepository.spendPoints(points)
                .doOnSubscribe(disposable -> showProgress()).doOnTerminate(() -> hideProgress()),
                new ErrorHandler(), new RetryAction());
        io.reactivex.rxkotlin.DisposableKt.addTo(dispossableCom, disposables);
    }

    /**
     * A null delivery info result means there are no time slots to choose from. The user gets an
     * explanatory dialog instead of the checkout flow.
     */
    private final void openTimeSlotSelection(Fragment fragment) {
        if (getTimeSlotInteractor.invoke() == null) {
            showEmptyTimeSlotsError();
        } else {
            cartNavigator.showCheckoutFlow(fragment);
        }
    }

    private final void removePromoCode() {
        // doFinally hides the progress dialog after completion, failure or disposal.
        io.reactivex.Completable removePromoCode = cartRepository
                .removePromoCode().doOnSubscribe(disposable -> showProgress()).doFinally(() -> hideProgress());

        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.getViewState().showNotificationError(
                        ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null));
            }

            ErrorHandler() {
                super(1);
            }
        }

        // On success nothing happens here. Any refresh of the screen has to come from the
        // repository's streams.
        io.reactivex.disposables.Disposable subscribe = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(removePromoCode, new ErrorHandler(), NoOpCallback.INSTANCE);
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, disposables);
    }

    private final void removeProductFromCart(Product product) {
        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.showRemoveProductError(it);
            }

            ErrorHandler() {
                super(1);
            }
        }

        // Only errors are handled in this presenter. Success is expected to come back through the
        // observed cart or order streams.
        cartRepository.deleteProduct(product, new ErrorHandler());
    }

    /**
     * Every screen update goes through here, so the view always receives a full CartState from
     * CartSummary rather than partial changes.
     */
    private final void renderState(CartState newState) {
        getViewState().redraw(newState);
    }

    /**
     * Unlike the generic handlers, this one supplies the cart-specific default and network
     * messages for a product that was not added to the order.
     */
    private final void showAddProductError(Throwable th) {
        getViewState().showNotificationError(ApiErrorResult.resolveMessage$default(
                ApiErrorConverter.INSTANCE.convert(th),
                false,
                resourceManager.getString(R.string.notification_error_default_product_not_added_to_order),
                resourceManager.getString(R.string.notification_error_network_product_not_added_to_order),
                1,
                null));
    }

    private final void showEmptyTimeSlotsError() {
        getViewState().showEmptyTimeSlotsDialog(
                resourceManager.getString(R.string.cart_empty_time_slots_title),
                resourceManager.getString(R.string.cart_empty_time_slots_message));
    }

    private final void showLoyaltyLoading(boolean animate) {
        getViewState().animateUnavailableProductsView(true, animate);
    }

    private final void hideLoyaltyLoading(boolean animate) {
        getViewState().animateUnavailableProductsView(false, animate);
    }

    private final void showRefreshError(Throwable th) {
        getViewState().showNotificationError(ApiErrorResult.resolveMessage$default(
                ApiErrorConverter.INSTANCE.convert(th),
                false,
                resourceManager.getString(R.string.notification_error_default_refresh_cart),
                resourceManager.getString(R.string.notification_error_network_refresh_cart),
                1,
                null));
    }

    private final void showRemoveProductError(Throwable th) {
        getViewState().showNotificationError(ApiErrorResult.resolveMessage$default(
                ApiErrorConverter.INSTANCE.convert(th),
                false,
                resourceManager.getString(R.string.notification_error_default_product_not_removed_from_order),
                resourceManager.getString(R.string.notification_error_network_product_not_removed_from_order),
                1,
                null));
    }

    /**
     * A null link means the presenter was not opened from a repeat-order link, so no notification
     * is shown.
     */
    private final void showStartLink() {
        String str = this.initialLink;
        if (str != null) {
            getViewState().showRepeatOrderNotification(str);
        }
    }

    private final void trackPointsChanged(int count) {
        this.shoppingAnalyticsInteractor.sendCartCountChanged(count);
    }

    private final void trackScreenView() {
        this.shoppingAnalyticsInteractor.sendCartSummary();
    }

    private final void trackShoppingEvent(boolean isReferral, String promoCode) {
        this.shoppingAnalyticsInteractor.sendCartNotice(isReferral, promoCode);
    }

    /**
     * Does nothing when the cart has no unavailable products. Otherwise it replays the last toggle
     * without animation, so a re-attached view matches isShown.
     */
    private final void updateSheetState() {
        if (viewStates.getHasUnavailableProducts()) {
            if (isShown) {
                hideLoyaltyLoading(false);
            } else {
                showLoyaltyLoading(false);
            }
        }
    }

    public boolean isCartRenameEnabled() {
        return abTestRepository.isCartRenameEnabled();
    }

    /**
     * Calls decrementProduct on the cart. Each resulting product diff reports a change through
     * ReplaceProductDiffCallback, then the whole diff list goes to analytics with the current
     * order id.
     */
    @Override
    public void decrementProduct(Product product) {
        final class DiffProductsHandler extends Lambda<Unit> implements Function1<List<? extends ProductAnalyticsResult>, Unit> {
            @Override
            public Unit invoke(List<? extends ProductAnalyticsResult> value) {
                handleDiffProducts(value);
                return Unit.INSTANCE;
            }

            public final void handleDiffProducts(List<? extends ProductAnalyticsResult> diffProducts) {
                // The cast only widens the wildcard list type to what notifyEachEvent expects.
                // Each element's change goes to ReplaceProductDiffCallback with the decremented
                // product as the old one.
                DiffOrderKt.notifyEachEvent((List<ProductAnalyticsResult>) diffProducts, new ReplaceProductDiffCallback(CartPresenter.this, product));
                // The order id is read when the diff arrives, not when the decrement was
                // requested.
                ProductsDiffTracker.trackDiffProducts$default(CartPresenter.this.sendFirebaseEventInteractor,
                        diffProducts, getCartOrderIdInteractor.getCurrentOrderId(), source, null, null, 24, null);
            }

            DiffProductsHandler() {
                super(1);
            }
        }

        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.showRemoveProductError(it);
            }

            ErrorHandler() {
                super(1);
            }
        }

        cartRepository.decrementProduct(product, new DiffProductsHandler(), new ErrorHandler());
    }

    /**
     * The order id comes from the caller, not from getCartOrderIdInteractor. Success shows a fixed
     * notification string, and failure goes to showAddProductError.
     */
    public void addProductToOrder(Product product, int quantity, long orderId) {
        final class SuccessAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                showSuccess();
                return Unit.INSTANCE;
            }

            public final void showSuccess() {
                CartPresenter.this
                        .getViewState()
                        .showAddProductToOrderNotificationSuccess(CartPresenter.this.resourceManager.getString(R.string.notification_success_add_product_to_order));
            }

            SuccessAction() {
                super(0);
            }
        }

        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.showAddProductError(it);
            }

            ErrorHandler() {
                super(1);
            }
        }

        AddProductInteractor.addProduct$default(addProductToCartOrOrderInteractor,
                orderId, quantity, product, new SuccessAction(), new ErrorHandler(), source, true, null, null, 384, null);
    }

    public void applyComment(String comment, long productId) {
        // CartSummary applies the comment to the product with that id and returns the new state,
        // which is then redrawn.
        renderState(viewStates.updateComment(comment, productId));
    }

    public void applyPromoCode(final String promoCode) {
        // doAfterTerminate hides the progress dialog only after the success or error handler below
        // has run.
        io.reactivex.Single single = cartRepository.validatePromoCode(promoCode).doOnSubscribe(disposable -> showProgress()).doAfterTerminate(() -> hideProgress());
        final class ReferralHandler extends Lambda<Unit> implements Function1<MiddleOrderData, Unit> {
            @Override
            public Unit invoke(MiddleOrderData value) {
                handleReferral(value);
                return Unit.INSTANCE;
            }

            public final void handleReferral(MiddleOrderData data) {
                // promoCode is the method's final parameter, captured so the analytics event
                // carries the code the user entered next to the referral flag from the response.
                CartPresenter.this.trackShoppingEvent(data.isReferral(), promoCode);
            }

            ReferralHandler() {
                super(1);
            }
        }

        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.getViewState().showNotificationError(
                        ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null));
            }

            ErrorHandler() {
                super(1);
            }
        }

        // For a Single, subscribeBy takes the error handler first and the success handler second.
        // ReferralHandler receives the validated order data.
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(single, new ErrorHandler(), new ReferralHandler()), this.disposables);
    }

    public void openCartAddress(Fragment fragment) {
        cartNavigator.showShopSelection(fragment);
    }

    public void openCatalog(Fragment fragment) {
        cartNavigator.goBack(fragment);
    }

    public void onDeliveryClicked(Fragment fragment) {
        openTimeSlotSelection(fragment);
    }

    public void openPaymentSelection(Fragment fragment) {
        cartNavigator.closeFlow(fragment);
    }

    @Override
    public void onIncrement(Fragment fragment, Product product) {
        // Opens search in REPLACE_IN_CART mode. It is scoped to the product's category, the
        // current shop and order, and the current cart products, and the product's id is boxed as
        // the last argument.
        SearchArgs args = new SearchArgs(
                OrderAddMode.REPLACE_IN_CART,
                product.getCategoryId(),
                getShopIdInteractor.invoke(),
                getCartOrderIdInteractor.getCurrentOrderId(),
                viewStates.getProducts(),
                Long.valueOf(product.getId()));
        cartNavigator.showSearch(fragment, args);
    }

    public void onPointsSelected(int points) {
        spendPoints(points);
    }

    public void reloadAfterChange() {
        reloadCart();
    }

    public void selectTimeSlot(TimeSlot timeSlot) {
        // The slot is stored first so that the last state, re-rendered next, is drawn after the
        // new slot is set.
        setTimeSlotInteractor.invoke(timeSlot);
        renderState(viewStates.getLastState());
    }

    public void setPendingState(AppBarStateListener.State state) {
        this.pendingState = state;
    }

    public void showCartTop() {
        getViewState().scrollToTop();
    }

    public void onRemovePointsClicked() {
        removePoints();
    }

    @Override
    public void onDecrement(Fragment fragment, Product product) {
        // A decrement from this callback deletes the whole product through removeProductFromCart,
        // the same path as onRemove. The diff-reporting decrement path is decrementProduct.
        removeProductFromCart(product);
    }

    @Override
    public void onRemove(Fragment fragment, Product product) {
        removeProductFromCart(product);
    }

    @Override
    public void onProductViewed(Product product) {
        // Reported with the CART source so views in the cart are counted apart from other screens.
        viewProductAnalyticsInteractor.onProductAdded(product, source);
    }

    @Override
    public void openProductScreen(Fragment fragment, Product product) {
        final class DiffProductsHandler extends Lambda<Unit> implements Function1<List<? extends ProductAnalyticsResult>, Unit> {
            @Override
            public Unit invoke(List<? extends ProductAnalyticsResult> value) {
                handleDiffProducts(value);
                return Unit.INSTANCE;
            }

            public final void handleDiffProducts(List<? extends ProductAnalyticsResult> diffProducts) {
                // Each change in the diff is reported against the tapped product as the old
                // product through AddProductDiffCallback.
                DiffOrderKt.notifyEachEvent((List<ProductAnalyticsResult>) diffProducts, new AddProductDiffCallback(CartPresenter.this, product));
                ProductsDiffTracker.trackDiffProducts$default(CartPresenter.this.sendFirebaseEventInteractor,
                        diffProducts, getCartOrderIdInteractor.getCurrentOrderId(), source, null, null, 24, null);
            }

            DiffProductsHandler() {
                super(1);
            }
        }

        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.showAddProductError(it);
            }

            ErrorHandler() {
                super(1);
            }
        }

        // Despite the method name, this adds the product to the cart through the repository.
        // Navigation happens elsewhere, if at all.
        cartRepository.addProduct(product, new DiffProductsHandler(), new ErrorHandler());
    }

    @Override
    public void onUndo(Fragment fragment, Product product) {
        // Opens the comment editor prefilled with the product's current comment, name and id for
        // the current order. The edited text comes back through applyComment.
        cartNavigator.showProductComment(
                fragment, product.getComment(), product.getName(), product.getId(), getCartOrderIdInteractor.getCurrentOrderId());
    }

    @Override
    public void openProductDetails(Fragment fragment, Product product) {
        // The bundle keys are the contract with the screen opened at the "/product" route.
        // Renaming one here breaks what that screen reads.
        Bundle bundle = BundleKt.bundleOf(
                new Pair<>("shopId", getShopIdInteractor.invoke()),
                new Pair<>("orderId", getCartOrderIdInteractor.getCurrentOrderId()),
                new Pair<>("product", product),
                new Pair<>("isUserSetsAvailable", abTestRepository.isSetsEnabled()));

        Activity currentActivity = activityRepository.getCurrentActivity();
        // With no current activity the tap is silently ignored.
        if (currentActivity != null) {
            Intent intent = IGFlutterActivity.Companion.createIntent(currentActivity, "/product", bundle, ScreenSource.CART);
            currentActivity.startActivity(intent);
        }
    }

    public void onCartRetry() {
        final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
            @Override
            public Unit invoke(Throwable value) {
                handleError(value);
                return Unit.INSTANCE;
            }

            public final void handleError(Throwable it) {
                CartPresenter.this.getViewState().showNotificationError(
                        ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(it), false, null, null, 7, null));
            }

            ErrorHandler() {
                super(1);
            }
        }

        // The success path is a no-op, and failures get the generic API error message.
        cartRepository.executeSafely(NoOpCallback.INSTANCE, new ErrorHandler());
    }

    @Override
    public void onDeliveryClick() {
        // With a promo code already applied, the tap asks to remove it and formats the code into
        // the dialog title. Otherwise it opens the dialog for entering a code.
        if (viewStates.getHasPromoCode()) {
            String title = resourceManager.getFormattedString(R.string.cart_remove_promo_code_title, viewStates.getPromoCode());
            getViewState().showRemovePromoCodeDialog(title);
        } else {
            openPromoCodeInput();
        }
    }

    public void onLoyaltyOff() {
        // Acts only when there are unavailable products and the view is in the isShown state, so
        // repeated calls do not replay the animation.
        if (viewStates.getHasUnavailableProducts() && isShown) {
            showLoyaltyLoading(true);
            isShown = false;
        }
    }

    public void onLoyaltyOn() {
        if (viewStates.getHasUnavailableProducts() && !isShown) {
            hideLoyaltyLoading(true);
            isShown = true;
        }
    }

    @Override
    public void onRetryRequested(Fragment fragment) {
        cartNavigator.showProductFlow(fragment, getShopIdInteractor.invoke(), getZoneIdInteractor.invoke(), getTimeSlotInteractor.invoke());
    }

    @Override
    public void onServiceInfoClick() {
        // With points already spent, the tap offers to remove them. points goes both as the plural
        // quantity and as the format argument, so 3 points picks the form for 3 and shows 3.
        // Without points it opens the spend dialog through applyLoyaltyPoints.
        if (viewStates.getHasPoints()) {
            int points = viewStates.getPoints();
            String title = resourceManager.getQuantityString2(R.plurals.cart_remove_points_title, points, points);
            getViewState().showRemovePointsDialog(title);
        } else {
            applyLoyaltyPoints();
        }
    }

    public void onTimeSlotClicked(Fragment fragment) {
        // Unavailable products must be reviewed before a time slot can be picked, so that list
        // takes precedence.
        if (viewStates.getHasUnavailableProducts()) {
            cartNavigator.showUnavailableProducts(fragment, viewStates.getUnavailableProducts());
        } else {
            openTimeSlotSelection(fragment);
        }
    }

    @Override
    public void attachView(CartView view) {
        // super.attachView must come first so the commands below reach the newly attached view.
        super.attachView(view);
        applyPendingState();
        updateSheetState();
        trackScreenView();
        // Runs on every attach, so returning to the screen always refreshes the cart, shows the
        // loading state and sends a screen-view event.
        reloadCart();
    }

    @Override
    public void onDestroy() {
        // Ends every subscription in disposables, including the long-lived observers started in
        // onFirstViewAttach.
        Disposables.disposeQuietly(disposables);
    }

    @Override
    protected void onFirstViewAttach() {
        // Runs once per presenter, so these streams stay subscribed across view re-attaches until
        // onDestroy.
        observeReceivedOrder();
        observeCartChanges();
        observeTimeSlotChanges();
        showStartLink();
    }

    public void refreshPromoCode() {
        removePromoCode();
    }

    private void observeCartChanges() {
        io.reactivex.disposables.Disposable subscribe = cartRepository.observeChanges().subscribe(value -> onCartChanged(CartPresenter.this, value));
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    private void observeReceivedOrder() {
        // Orders are passed through filterInStock before CartSummary sees them, so updateOrder
        // works only with what that filter returns.
        io.reactivex.disposables.Disposable subscribe = cartRepository.observeOrder().map(CartPresenter::mapOrder).subscribe(order -> onOrderReceived(CartPresenter.this, order));
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, disposables);
    }

    private void observeTimeSlotChanges() {
        // Only this stream is moved to the main thread here. The re-render always happens there,
        // whatever thread the time slot store emits on.
        io.reactivex.disposables.Disposable subscribe = timeSlotChangedRepository.getTimeSlotSubject().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(timeSlot -> CartPresenter.onTimeSlotChanged(CartPresenter.this, timeSlot));
        io.reactivex.rxkotlin.DisposableKt.addTo(subscribe, this.disposables);
    }

    /**
     * The disposable is unused; subscribing to a refresh only turns on the swipe indicator and
     * shows the loading state.
     */
    private static final void onRefreshStarted(CartPresenter presenter, io.reactivex.disposables.Disposable disposable) {
        presenter.getViewState().setSwipeToRefresh(true);
        presenter.renderState(presenter.viewStates.getLoadingState());
    }

    private static final void onRefreshFinished(CartPresenter presenter) {
        presenter.getViewState().setSwipeToRefresh(false);
    }

    /**
     * Re-rendering the last state replaces the loading state set in onRefreshStarted, so the
     * screen does not stay in loading after a failure.
     */
    private static final void onRefreshError(CartPresenter presenter, Throwable error) {
        presenter.showRefreshError(error);
        presenter.renderState(presenter.viewStates.getLastState());
    }

    private static final void onCartChanged(CartPresenter presenter, Object it) {
        presenter.onCartChanged();
    }

    private static final MiddleOrder mapOrder(MiddleOrder it) {
        return StockFilterKt.filterInStock(it);
    }

    private static final void onOrderReceived(CartPresenter presenter, MiddleOrder it) {
        presenter.applyReceivedOrder(it);
    }

    private static final void onTimeSlotChanged(CartPresenter presenter, TimeSlot it) {
        // The slot value itself is ignored. The last state is redrawn so the screen picks up the
        // change from CartSummary.
        presenter.renderState(presenter.viewStates.getLastState());
    }

    // Entry point for the diff callbacks, which live outside this class.
    public static final void forwardAddProductEvent(CartPresenter presenter, Product oldProduct, Product newProduct, int quantity, boolean forIncrement) {
        presenter.sendAddProductEvent(oldProduct, newProduct, quantity, forIncrement);
    }

    private final void sendAddProductEvent(Product oldProduct, Product newProduct, int quantity, boolean forIncrement) {
        // The false and the two nulls are fixed for every cart event. Only the products, the
        // quantity and the diff's flag vary.
        this.addProductEventInteractor.reportProductChange(
                oldProduct, newProduct, quantity, false, forIncrement, this.source, null, null);
    }

    private final void showProgress() {
        getViewState().showProgressDialog();
    }

    private final void hideProgress() {
        getViewState().hideProgressDialog();
    }

    private final void applyReceivedOrder(MiddleOrder receivedOrder) {
        // Each received order replaces the data in CartSummary, and the resulting state is drawn
        // at once.
        renderState(viewStates.updateOrder(receivedOrder));
    }
}
