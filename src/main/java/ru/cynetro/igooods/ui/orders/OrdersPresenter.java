/*
 * Runs the orders screen in one of two modes, chosen by whether the order counter is above zero.
 * With orders, it builds a paged list of short orders and reloads it by invalidating the current
 * data source on time-slot changes, product invalidations, push order updates, pull-to-refresh and
 * retry. Without orders, it loads a product set and merges cart contents into the screen state.
 * Every Rx subscription except the loading timer goes into one CompositeDisposable, which
 * detachView disposes; a flag then makes the next attachView subscribe again. Cart and order edits
 * report product diffs to analytics and show resolved error messages through the view.
 */
package ru.cynetro.igooods.ui.orders;

import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.action.OrdersSection;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.order.ShortOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.productset.ProductSet;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.order.flow.OrderNavigationActions;
import ru.cynetro.igooods.order.flow.OrderUpdatesStream;
import ru.cynetro.igooods.order.flow.TotalOrdersCounter;
import ru.cynetro.igooods.app.feature.productset.ProductSetLoader;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.navigation.OrderAction;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.ui.orders.list.OrderClickListener;
import ru.cynetro.igooods.ui.orders.paging.OrdersDataSource;
import ru.cynetro.igooods.ui.orders.paging.OrdersDataSourceFactory;
import ru.cynetro.igooods.ui.orders.state.OrderScreenState;
import ru.cynetro.igooods.ui.orders.state.OrdersViewStateProvider;
import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.DisposableUtils;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

public final class OrdersPresenter extends BasePresenter<OrdersView> implements ProductsNavigator, OrderClickListener, ProductViewingListener {
    private final OrderApi ordersRepository;
    private final CartRepository cartRepository;
    private final MainNavigator homeNavigator;
    private final ResourceProvider resourceManager;
    private final ProductChangeTracker sendAddProductEventInteractor;
    private final ProductSetLoader productSetInteractor;
    private final TotalOrdersCounter getTotalOrdersCountInteractor;
    private final InvalidateProductsUseCase getInvalidateProductsInteractor;
    private final OrdersViewStateProvider viewStates;
    private final OrderNavigationActions getOrderNavigationActionInteractor;
    private final PreferencesHelper preferencesHelper;
    private final OrderUpdatesStream getPushOrderUpdateObservable;
    private final OrderAnalyticsSender uiAnalyticsInteractor;
    private final CurrentOrderIdProvider getCartOrderIdInteractor;
    private final ShoppingProductTracker clickProductAnalyticsInteractor;
    private final ProductAddBatcher viewProductAnalyticsInteractor;
    private final GetShopIdUseCase getShopIdInteractor;
    private final AddProductInteractor addProductToCartOrOrderInteractor;
    private final ProductsDiffTracker sendFirebaseIncrementDecrementProductEventInteractor;

    /**
     * Disposed as a whole in detachView, so anything added here lives only until the next detach;
     * attachView re-adds the streams it needs.
     */
    private final CompositeDisposable compositeDisposable;
    /**
     * Stays null until orders mode starts. Its presence decides which branch attachView and
     * reloadOrders take.
     */
    private LiveData<PagedList<ShortOrder>> pagedOrders;
    private OrdersDataSourceFactory adapterDataSourceFactory;
    /**
     * Kept outside compositeDisposable, so detachView does not cancel it; hideExtraError disposes
     * the previous timer itself.
     */
    private Disposable loadingTimer;
    private boolean isTimerRunning;
    /**
     * Passed unchanged to every analytics call and to navigation as the screen source.
     */
    private final ScreenSource sourceType = ScreenSource.SET;
    private final PagedList.Config pagedListConfig;
    /**
     * Held as one instance so that removeObserver in detachView matches the observer registered in
     * attachView.
     */
    private final Observer<PagedList<ShortOrder>> pagedOrdersObserver = orders -> onOrdersLoaded(this, orders);
    private AppBarStateListener.State appBarState;
    /**
     * Set by onPullRefresh and reset in the data source error callback. While set, a load failure
     * becomes a message instead of the placeholder state.
     */
    private boolean isPullRefreshing;
    /**
     * Id of the first order of the latest loaded list. refreshOrders clears it and the next
     * non-empty list sets it, and restoreOrdersState prefers it over stored ids.
     */
    private Long firstOrderId;
    /**
     * True after detachView has disposed the subscriptions; attachView checks it so it subscribes
     * again only once per detach.
     */
    private boolean subscriptionsDisposed;

    public OrdersPresenter(final OrderApi ordersRepository,
                           final CartRepository cartRepository,
                           final MainNavigator homeNavigator,
                           final ResourceProvider resourceManager,
                           final ProductChangeTracker sendAddProductEventInteractor,
                           final ProductSetLoader productSetInteractor,
                           final TotalOrdersCounter getTotalOrdersCountInteractor,
                           final InvalidateProductsUseCase getInvalidateProductsInteractor,
                           final OrdersViewStateProvider viewStates,
                           final OrderNavigationActions getOrderNavigationActionInteractor,
                           final PreferencesHelper preferencesHelper,
                           final OrderUpdatesStream getPushOrderUpdateObservable,
                           final OrderAnalyticsSender uiAnalyticsInteractor,
                           final CurrentOrderIdProvider getCartOrderIdInteractor,
                           final ShoppingProductTracker clickProductAnalyticsInteractor,
                           final ProductAddBatcher viewProductAnalyticsInteractor,
                           final GetShopIdUseCase getShopIdInteractor,
                           final AddProductInteractor addProductToCartOrOrderInteractor,
                           final ProductsDiffTracker sendFirebaseIncrementDecrementProductEventInteractor) {
        this.ordersRepository = ordersRepository;
        this.cartRepository = cartRepository;
        this.homeNavigator = homeNavigator;
        this.resourceManager = resourceManager;
        this.sendAddProductEventInteractor = sendAddProductEventInteractor;
        this.productSetInteractor = productSetInteractor;
        this.getTotalOrdersCountInteractor = getTotalOrdersCountInteractor;
        this.getInvalidateProductsInteractor = getInvalidateProductsInteractor;
        this.viewStates = viewStates;
        this.getOrderNavigationActionInteractor = getOrderNavigationActionInteractor;
        this.preferencesHelper = preferencesHelper;
        this.getPushOrderUpdateObservable = getPushOrderUpdateObservable;
        this.uiAnalyticsInteractor = uiAnalyticsInteractor;
        this.getCartOrderIdInteractor = getCartOrderIdInteractor;
        this.clickProductAnalyticsInteractor = clickProductAnalyticsInteractor;
        this.viewProductAnalyticsInteractor = viewProductAnalyticsInteractor;
        this.getShopIdInteractor = getShopIdInteractor;
        this.addProductToCartOrOrderInteractor = addProductToCartOrOrderInteractor;
        this.sendFirebaseIncrementDecrementProductEventInteractor = sendFirebaseIncrementDecrementProductEventInteractor;
        this.compositeDisposable = new CompositeDisposable();
        // Pages of 15 items. With placeholders disabled, the PagedList holds only items that have
        // actually been loaded.
        this.pagedListConfig = new PagedList.Config.Builder().setPageSize(15).setEnablePlaceholders(false).build();
    }

    private final void showInitialState() {
        this.showState(viewStates.getEmptyState());
    }

    /**
     * The null check stops each attach from building a second factory and LiveData. It also lets
     * orders mode start on a later attach if the counter was 0 at first load but is positive now.
     */
    private final void initPagedOrdersIfNeeded() {
        if (hasOrders() && (this.pagedOrders == null)) {
            createDataSourceFactory();
            observeOrdersAndInvalidations();
            showInitialState();
            refreshOrders();
        }
    }

    /**
     * Unlike initPagedOrdersIfNeeded, this does not check pagedOrders. Calling it again in orders
     * mode replaces the factory and the LiveData and adds duplicate invalidation subscriptions.
     */
    private final void loadOrders() {
        if (hasOrders()) {
            this.createDataSourceFactory();
            this.observeOrdersAndInvalidations();
            this.showInitialState();
            this.refreshOrders();
        } else {
            this.loadProductSetOnce();
            this.observeCartItems();
        }
    }

    private final void createDataSourceFactory() {
        // The factory gets the shared CompositeDisposable plus a callback for load failures. That
        // callback decides between a message and the default placeholder state.
        adapterDataSourceFactory = new OrdersDataSourceFactory(
                ordersRepository,
                compositeDisposable,
                it -> {
                    // a failed pull-to-refresh reports the error, otherwise the placeholder is shown
                    if (isPullRefreshing) {
                        isPullRefreshing = false;
                        getView().setPullToRefreshVisible(false);
                        showLoadError(it);
                    } else {
                        // Outside a pull-to-refresh the DEFAULT state is shown at once, and
                        // hideExtraError schedules it again after 5 s.
                        showState(viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.DEFAULT));
                        hideExtraError();
                    }
                    return Unit.INSTANCE;
                });
        // The LiveData asks the factory for a fresh data source after each invalidate. That is how
        // refreshOrders triggers a reload from the first page.
        pagedOrders = new LivePagedListBuilder<>(adapterDataSourceFactory, pagedListConfig).build();
    }

    private final void observeOrdersAndInvalidations() {
        // Both streams only trigger refreshOrders and ignore their payload. Observing on the main
        // thread keeps the refresh on the thread that owns the presenter's fields.
        DisposableKt.addTo(ordersRepository.getTimeSlotSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(timeSlot -> refreshOnOrdersChanged(this, timeSlot)), compositeDisposable);
        DisposableKt.addTo(getInvalidateProductsInteractor.invoke().observeOn(AndroidSchedulers.mainThread()).subscribe(unit -> refreshOnInvalidate(this, unit)), compositeDisposable);
    }

    /**
     * Does nothing before the factory exists. Clearing firstOrderId first lets the next loaded
     * list record its first order again.
     */
    private final void refreshOrders() {
        if (adapterDataSourceFactory != null) {
            firstOrderId = null;
            // Only the source currently published by the factory is invalidated; when none has
            // been created yet, no reload is started.
            final OrdersDataSource dataSource = adapterDataSourceFactory.getSourceLiveData().getValue();
            if (dataSource != null) {
                dataSource.invalidate();
            }
        }
    }

    private final void subscribeToOrderNavigation() {
        DisposableKt.addTo(getOrderNavigationActionInteractor.navigationActions().subscribe(action -> handleRepeatOrderAction(this, action)), compositeDisposable);
    }

    private final void observeCartItems() {
        // Errors are passed to RxJavaPlugins.onError wrapped in OnErrorNotImplementedException,
        // the same outcome as subscribing without an error handler. Cart updates change the screen
        // only while the user has no orders, and a null merged state is skipped.
        DisposableKt.addTo(SubscribersKt.subscribeBy(cartRepository.observeOrder(), it -> { RxJavaPlugins.onError(new OnErrorNotImplementedException(it)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, middleOrder -> {
            if (!hasOrders()) {
                final OrderScreenState state = viewStates.mergeProducts(middleOrder);
                if (state != null) {
                    showState(state);
                }
            }
            return Unit.INSTANCE;
        }), compositeDisposable);
    }

    /**
     * A push update refreshes the list only when the factory exists. In no-orders mode
     * refreshOrders returns at once.
     */
    private final void observePushOrderUpdates() {
        DisposableKt.addTo(
                getPushOrderUpdateObservable.pushOrderUpdates()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(unit -> refreshOnPushUpdate(this, unit)), compositeDisposable);
    }

    private final Single<ProductSet> getProductSet() {
        // Requests the content on the io scheduler and delivers it on the main thread, so the doOn
        // handlers below can render directly.
        return productSetInteractor.getProductSetContent(16)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reapplies the state stored by setAppBarState on every attach, so a recreated view gets it
     * back. Nothing happens until a state has been set.
     */
    private final void applyAppBarState() {
        final AppBarStateListener.State state = appBarState;
        if (state != null) {
            getView().setAppBarState(state);
        }
    }

    /**
     * These three adapters ignore their argument and exist only so each stream's subscribe call
     * has a matching handler.
     */
    private static final void refreshOnOrdersChanged(final OrdersPresenter presenter, final TimeSlot timeSlot) {
        presenter.refreshOrders();
    }

    private static final void refreshOnPushUpdate(final OrdersPresenter presenter, final Long orderId) {
        presenter.refreshOrders();
    }

    private static final void refreshOnInvalidate(final OrdersPresenter presenter, final Unit unit) {
        presenter.refreshOrders();
    }

    /**
     * All rendering happens in the doOn hooks, so the subscribeBy handlers are no-ops. On
     * subscribe it shows the provider's error state, on success a loaded state built from the
     * set's products, and on failure the DEFAULT state, with no retry.
     */
    private final void loadProductSetOnce() {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(getProductSet()
                        .doOnSubscribe(disposable -> showErrorStateOnSubscribe(this, disposable))
                        .doOnSuccess(set -> showProductSet(this, set))
                        .doOnError(error -> showEmptyOnError(this, error)), it -> Unit.INSTANCE, it -> Unit.INSTANCE), compositeDisposable);
    }

    /**
     * Reads the count synchronously on each call, so the mode can change between calls.
     */
    private final boolean hasOrders() {
        return getTotalOrdersCountInteractor.getTotalOrderCount() > 0;
    }

    /**
     * Same request as loadProductSetOnce, but it shows LOADING while waiting. On failure it shows
     * DEFAULT and starts the 5 s timer.
     */
    private final void loadProductSetWithRetry() {
        DisposableKt.addTo(
                SubscribersKt.subscribeBy(
                        getProductSet()
                                .doOnSubscribe(disposable -> showLoadingStateOnSubscribe(this, disposable))
                                .doOnSuccess(set -> showProductSetRetry(this, set))
                                .doOnError(error -> showRetryError(this, error)), it -> Unit.INSTANCE, it -> Unit.INSTANCE), compositeDisposable);
    }

    // Returns the placeholder to its default state after a delay
    private final void hideExtraError() {
        // Disposing the old timer first keeps at most one pending. Two failures 2 s apart fire a
        // single timeout 5 s after the second one.
        DisposableUtils.disposeQuietly(loadingTimer);
        // The timer runs on io and completes on the main thread, where onLoadingTimeout renders
        // the DEFAULT state.
        loadingTimer = SubscribersKt.subscribeBy(Completable
                        .timer(5000L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(() -> onLoadingTimeout(this)),
                it -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    private static final void showErrorStateOnSubscribe(final OrdersPresenter presenter, final Disposable disposable) {
        presenter.showState(presenter.viewStates.getErrorState());
    }

    private static final void showProductSet(final OrdersPresenter presenter, final ProductSet productSet) {
        presenter.showState(presenter.viewStates.getLoadedState(productSet.getProducts()));
    }

    private static final void showEmptyOnError(final OrdersPresenter presenter, final Throwable error) {
        presenter.showState(presenter.viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.DEFAULT));
    }

    private static final void showLoadingStateOnSubscribe(final OrdersPresenter presenter, final Disposable disposable) {
        presenter.showState(presenter.viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.LOADING));
    }

    private static final void showProductSetRetry(final OrdersPresenter presenter, final ProductSet productSet) {
        presenter.showState(presenter.viewStates.getLoadedState(productSet.getProducts()));
    }

    private static final void showRetryError(final OrdersPresenter presenter, final Throwable it) {
        presenter.showState(presenter.viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.DEFAULT));
        presenter.hideExtraError();
    }

    private static final void onLoadingTimeout(final OrdersPresenter presenter) {
        // Sets the flag false and re-renders DEFAULT, replacing whatever state was shown when the
        // timer finished.
        presenter.isTimerRunning = false;
        presenter.showState(presenter.viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.DEFAULT));
    }

    private final void showState(final OrderScreenState state) {
        getView().render(state);
    }

    private final void showLoadError(final Throwable error) {
        // Mask 7 tells the Kotlin default-argument helper to use defaults for the first three
        // arguments, so the false and the two nulls passed here are ignored.
        getView().showError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(error), false, null, null, 7, null));
    }

    private final void showRemoveProductError(final Throwable error) {
        // Mask 1 defaults only the first argument, so the two resource strings are used as the
        // generic and the network fallback messages.
        getView().showError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(error), false,
                resourceManager.getString(R.string.notification_error_default_product_not_removed_from_order),
                resourceManager.getString(R.string.notification_error_network_product_not_removed_from_order), 1, null));
    }

    private final void showAddProductError(final Throwable error) {
        getView().showError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(error), false,
                resourceManager.getString(R.string.notification_error_default_product_not_added_to_order),
                resourceManager.getString(R.string.notification_error_network_product_not_added_to_order), 1, null));
    }

    public void showMessage(final String message) {
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. The message is passed to openLink after 200 ms.
        new Handler().postDelayed(() -> homeNavigator.openLink(message), 200L);
    }

    @Override
    public void openProductDetails(Fragment fragment, Product product) {
        trackProductClick(product);
        // The click is tracked before navigating. Shop id and current cart order id are read at
        // click time and passed along with the fixed source.
        homeNavigator.openDeliveryStep(fragment, product, getShopIdInteractor.invoke(), getCartOrderIdInteractor.getCurrentOrderId(), sourceType);
    }

    @Override
    public void onProductViewed(Product product) {
        viewProductAnalyticsInteractor.onProductAdded(product, sourceType);
    }

    private final void trackProductClick(final Product product) {
        clickProductAnalyticsInteractor.trackProductView(product, sourceType);
    }

    private final void trackOrdersView(final long orderId) {
        uiAnalyticsInteractor.sendOrderTypeSelected(orderId, OrdersSection.ORDERS);
    }

    private final void saveOrderId(final long orderId) {
        // Sends the given id to the analytics sender through sendOrderDeleted.
        uiAnalyticsInteractor.sendOrderDeleted(orderId);
    }

    private final void sendAddProductEvent(final Product product, final Product newProduct, final int quantity, final boolean isIncrement) {
        // The false flag and the two nulls are passed unchanged to the tracker for every change
        // event.
        sendAddProductEventInteractor.reportProductChange(product,
                newProduct, quantity, false, isIncrement, sourceType, null, null);
    }

    /**
     * Picks the order id for analytics in priority order. With firstOrderId 7 it uses 7; with none
     * and a stored id 42 it uses 42; with none and stored 0 it falls back to the current cart
     * order id.
     */
    private final void restoreOrdersState() {
        getView().removeOrdersBadge();
        final long updatedOrderId = preferencesHelper.getUpdatedOrderId();
        long orderId;
        if (firstOrderId != null) {
            orderId = firstOrderId.longValue();
        } else {
            if (updatedOrderId == 0L) {
                orderId = getCartOrderIdInteractor.getCurrentOrderId();
            } else {
                orderId = updatedOrderId;
            }
        }
        saveOrderId(orderId);
        // Resetting the stored id to 0 means it is used for at most one attach.
        preferencesHelper.setUpdatedOrderId(0L);
    }

    @Override
    public void attachView(final OrdersView view) {
        // Runs first so that getView() returns this view in the steps below.
        super.attachView(view);
        restoreOrdersState();
        applyAppBarState();
        // Restores the subscriptions detachView disposed. The paged-list streams are used in
        // orders mode, cart observation otherwise.
        if (subscriptionsDisposed) {
            subscriptionsDisposed = false;
            subscribeToOrderNavigation();
            observePushOrderUpdates();
            if (pagedOrders != null) {
                observeOrdersAndInvalidations();
            } else {
                observeCartItems();
            }
        }
        // Observation follows initialisation so that a list created during this attach is also
        // observed.
        initPagedOrdersIfNeeded();
        final LiveData<PagedList<ShortOrder>> data = pagedOrders;
        if (data != null) {
            // The view must be an OrdersFragment for this cast. Tying the observer to its view
            // lifecycle stops delivery when the fragment's view is destroyed.
            data.observe(((OrdersFragment) view).getViewLifecycleOwner(), pagedOrdersObserver);
        }
    }

    @Override
    public void detachView(final OrdersView view) {
        super.detachView(view);
        // Cancels all subscriptions in the composite, including those added by the data source
        // factory, but not the loading timer.
        DisposableUtils.disposeAll(compositeDisposable);
        subscriptionsDisposed = true;

        final LiveData<PagedList<ShortOrder>> data = pagedOrders;
        if (data != null) {
            data.removeObserver(pagedOrdersObserver);
        }
    }

    @Override
    protected void onFirstViewAttach() {
        // Chooses the mode and starts loading. On a later attach, initPagedOrdersIfNeeded sees
        // pagedOrders already set and does not load again.
        loadOrders();
        // These subscriptions are started on the first attach, together with the initial
        // load, and started again in attachView after a detach.
        subscribeToOrderNavigation();
        observePushOrderUpdates();
    }

    private static final void onOrdersChanged(final OrdersPresenter presenter, final PagedList<ShortOrder> orders) {
        final Observer<PagedList<ShortOrder>> observer = presenter.pagedOrdersObserver;
    }

    private static final void onOrdersLoaded(final OrdersPresenter presenter, final PagedList<ShortOrder> orders) {
        // The refresh indicator is hidden on every delivery, including an empty list.
        presenter.getView().setPullToRefreshVisible(false);
        // An empty list leaves the current screen state and adapter untouched.
        if (!orders.isEmpty()) {
            // Only the first list after a refresh records the id, because refreshOrders is what
            // resets it to null.
            if (presenter.firstOrderId == null) {
                final ShortOrder firstOrder = CollectionsKt.firstOrNull(orders);
                presenter.firstOrderId = firstOrder == null ? null : Long.valueOf(firstOrder.getId());
            }
            // Renders the provider's getLoadingState before handing the list to the adapter.
            presenter.showState(presenter.viewStates.getLoadingState());
            presenter.getView().submitOrders(orders);
        }
    }

    @Override
    public void onOrderClick(final long orderId) {
        homeNavigator.openCategory(orderId);
    }

    public void openCatalog() {
        homeNavigator.openProfile();
    }

    public void onPullRefresh() {
        // The indicator is shown and the flag set before invalidating, so a failure in the new
        // load is reported as a message.
        getView().setPullToRefreshVisible(true);
        isPullRefreshing = true;
        refreshOrders();
    }

    public void reloadOrders() {
        // Without a paged list the screen is in no-orders mode, so it retries the product set
        // instead.
        if (pagedOrders == null) {
            loadProductSetWithRetry();
        } else {
            showState(viewStates.getStateFor(OrdersViewStateProvider.OrdersErrorType.LOADING));
            refreshOrders();
        }
    }

    @Override
    public void onEditOrderClick(final long orderId) {
        trackOrdersView(orderId);
        homeNavigator.openAddress(orderId);
    }

    @Override
    public void decrementProduct(final Product product) {
        // On success, each change event in the diff is reported with the tapped product, then the
        // whole diff is tracked against the current cart order id. Failure shows the "not removed"
        // message.
        cartRepository.decrementProduct(product,
                productAnalyticsResults -> {
                    DiffOrderKt.notifyEachEvent(productAnalyticsResults,
                            (productModel, newCount, shouldChange) -> {
                                sendAddProductEvent(product, productModel, newCount, shouldChange);
                                return Unit.INSTANCE;
                            });
                    // Mask 24 defaults the fourth and fifth arguments, so the two nulls passed
                    // here are ignored.
                    ProductsDiffTracker.trackDiffProducts$default(sendFirebaseIncrementDecrementProductEventInteractor,
                            productAnalyticsResults, getCartOrderIdInteractor.getCurrentOrderId(),
                            sourceType, null, null, 24, null);
                    return Unit.INSTANCE;
                },
                it -> {
                    showRemoveProductError(it);
                    return Unit.INSTANCE;
                });
    }

    public void setAppBarState(AppBarStateListener.State appBarState) {
        // Only stored here; the view receives it on the next attach through applyAppBarState.
        this.appBarState = appBarState;
    }

    public void addProductToOrder(final Product product, final int quantity, final long orderId) {
        // Adds to the given order id. Mask 384 defaults the last two arguments, so the explicit
        // sourceType and true are used.
        AddProductInteractor.addProduct$default(addProductToCartOrOrderInteractor, orderId, quantity,
                product,
                () -> {
                    // On success a fixed success notification is shown; on failure the error
                    // resolves to the "not added" messages.
                    getView().showSuccess(resourceManager.getString(R.string.notification_success_add_product_to_order));
                    return Unit.INSTANCE;
                },
                it -> {
                    showAddProductError((Throwable) it);
                    return Unit.INSTANCE;
                }, sourceType, true, null, null, 384, null);
    }

    @Override
    public void openProductScreen(Fragment fragment, Product product) {
        // Adds the product to the cart through the repository and reports the diff the same way
        // decrementProduct does. A failure shows the "not added" message.
        cartRepository.addProduct(product,
                productAnalyticsResults -> {
                    DiffOrderKt.notifyEachEvent(productAnalyticsResults,
                            (productModel, newCount, shouldChange) -> {
                                sendAddProductEvent(product, productModel, newCount, shouldChange);
                                return Unit.INSTANCE;
                            });
                    ProductsDiffTracker.trackDiffProducts$default(sendFirebaseIncrementDecrementProductEventInteractor,
                            productAnalyticsResults, getCartOrderIdInteractor.getCurrentOrderId(),
                            sourceType, null, null, 24, null);
                    return Unit.INSTANCE;
                },
                it -> {
                    showAddProductError(it);
                    return Unit.INSTANCE;
                });
    }

    private static final void handleRepeatOrderAction(final OrdersPresenter presenter, final OrderAction it) {
        // Only TO_CART shows a message; every other action is ignored.
        if (it == OrderAction.TO_CART) {
            final String message = presenter.resourceManager.getString(R.string.cart_repeat_order_message);
            presenter.getView().showToCartResult(message);
        }
    }

}
