/*
 * Drives the catalog home screen: it loads the screen's blocks, maps each to a list item and
 * pushes view states built by the state holder in catalogViewStates to the attached view.
 * onFirstViewAttach starts the catalog load and the lasting subscriptions (topic selection, order
 * changes, product invalidation, time slot changes), all collected in disposables and released in
 * onDestroy. Order, invalidation and time slot events re-render by asking the state holder for an
 * updated or copied state, and skip the render when it returns null. catalogType is shared state:
 * the first clickable title sets it, and analytics, navigation and the cart callbacks read it.
 */
package ru.cynetro.igooods.ui.catalog;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.action.ScreenSource;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.cart.map.MainScreenInteractor;
import ru.cynetro.igooods.i.a.usecase.GetCartCountUseCase;
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.i.a.usecase.SetDeliveryInfoUseCase;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.interactor.onboarding.OnboardingStateHolder;
import ru.cynetro.igooods.interactor.onboarding.ProductsOrderChecker;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderKt;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.catalog.result.BlockType;
import ru.cynetro.igooods.catalog.result.CatalogAdvertisingData;
import ru.cynetro.igooods.catalog.result.CatalogBigCategoryData;
import ru.cynetro.igooods.catalog.result.CatalogCategoryData;
import ru.cynetro.igooods.catalog.result.CatalogClickableTitleData;
import ru.cynetro.igooods.catalog.result.CatalogDiscountData;
import ru.cynetro.igooods.catalog.result.CatalogTitleData;
import ru.cynetro.igooods.catalog.result.HomeBlock;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.advertising.AdvertisingProductsSet;
import ru.cynetro.igooods.catalog.listtype.Category;
import ru.cynetro.igooods.catalog.listtype.ProductListType;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.order.MiddleOrder;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.product.ProductAnalyticsResult;
import ru.cynetro.igooods.repeat.TopicInfo;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.productlist.ProductsNavigator;
import ru.cynetro.igooods.ui.catalog.adapter.advertising.CatalogAdvertisingListener;
import ru.cynetro.igooods.ui.catalog.callbacks.CategoryClickListener;
import ru.cynetro.igooods.ui.catalog.items.CatalogAdvertisingItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogBigCategoryItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogCategoryItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogClickableTitleItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogDiscountItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogTitleItem;
import ru.cynetro.igooods.ui.catalog.items.CatalogViewType;
import ru.cynetro.igooods.ui.catalog.state.CatalogViewState;

import ru.cynetro.igooods.ui.products.adapter.ProductViewingListener;
import ru.cynetro.igooods.util.Disposables;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;
import ru.cynetro.igooods.util.ext.CartActionsKt;
import ru.cynetro.igooods.util.ui.appbar.AppBarStateListener;

/**
 * Implements the product-navigation, category-click, advertising and product-viewing listener
 * interfaces, so one instance handles all of these callbacks from the screen.
 */
public final class CatalogPresenter extends BasePresenter<CatalogView>
        implements ProductsNavigator, CategoryClickListener, CatalogAdvertisingListener, ProductViewingListener {
    private final MainScreenInteractor catalogInteractor;

    private final CartAnalyticsSender shoppingAnalyticsInteractor;
    private final ProductChangeTracker sendAddProductEventInteractor;
    private final MainNavigator homeNavigator;
    /**
     * Holds the current screen state; updateOrder, updateProducts and copyState may return null,
     * which callers here treat as nothing to redraw.
     */
    private final ru.cynetro.igooods.ui.catalog.state.CatalogPresenter catalogViewStates;
    private final MapStateController topicTechWorkRepository;
    private final GetShopIdUseCase getShopIdInteractor;
    private final GetCartCountUseCase getZoneIdInteractor;
    private final GetDeliveryInfoUseCase getTimeSlotInteractor;
    private final CartRepository cartRepository;
    private final ResourceProvider resourceManager;
    private final SetDeliveryInfoUseCase setTimeSlotInteractor;
    private final InvalidateProductsUseCase getInvalidateProductsInteractor;
    private final ProductsOrderChecker checkShouldShowAddToOrderShowcaseInteractor;
    private final ShoppingTracker advertisingAnalyticsInteractor;
    private final ShoppingProductTracker clickProductAnalyticsInteractor;
    private final ProductAddBatcher viewProductAnalyticsInteractor;
    /**
     * Package-private, like the diff tracker and catalogType, because DiffProductsConsumer reads
     * it directly.
     */
    final CurrentOrderIdProvider getCartOrderIdInteractor;
    private final AddProductInteractor addProductToCartOrOrderInteractor;
    private final TimeSlotStore timeSlotChangedRepository;
    final ProductsDiffTracker sendFirebaseIncrementDecrementProductEventInteractor;
    /**
     * Last app bar state handed in by saveAppBarState; null until then, in which case
     * restoreScrollState does nothing.
     */
    private AppBarStateListener.State savedState;
    /**
     * Collects every lasting subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables;
    /**
     * Starts as CATALOG and changes only through updateCategoryType; it is read at the moment each
     * analytics or navigation call is made, so events carry the latest value.
     */
    ScreenSource catalogType;
    /**
     * Ids of advertising sets already reported by onItemShown; the field is private and only ever
     * added to, so an id is reported at most once per presenter.
     */
    private final Set<Long> addedProductIds;

    public CatalogPresenter(MainScreenInteractor catalogInteractor, CartAnalyticsSender shoppingAnalyticsInteractor, ProductChangeTracker sendAddProductEventInteractor, MainNavigator homeNavigator, ru.cynetro.igooods.ui.catalog.state.CatalogPresenter catalogViewStates, MapStateController topicTechWorkRepository, GetShopIdUseCase getShopIdInteractor, GetCartCountUseCase getZoneIdInteractor, GetDeliveryInfoUseCase getTimeSlotInteractor, CartRepository cartRepository, ResourceProvider resourceManager, SetDeliveryInfoUseCase setTimeSlotInteractor, InvalidateProductsUseCase getInvalidateProductsInteractor, ProductsOrderChecker checkShouldShowAddToOrderShowcaseInteractor, OnboardingStateHolder neverShowAddToOrderShowcaseInteractor, ShoppingTracker advertisingAnalyticsInteractor, ShoppingProductTracker clickProductAnalyticsInteractor, ProductAddBatcher viewProductAnalyticsInteractor, CurrentOrderIdProvider getCartOrderIdInteractor, AddProductInteractor addProductToCartOrOrderInteractor, TimeSlotStore timeSlotChangedRepository, ProductsDiffTracker sendFirebaseIncrementDecrementProductEventInteractor) {
        this.catalogInteractor = catalogInteractor;
        this.shoppingAnalyticsInteractor = shoppingAnalyticsInteractor;
        this.sendAddProductEventInteractor = sendAddProductEventInteractor;
        this.homeNavigator = homeNavigator;
        this.catalogViewStates = catalogViewStates;
        this.topicTechWorkRepository = topicTechWorkRepository;
        this.getShopIdInteractor = getShopIdInteractor;
        this.getZoneIdInteractor = getZoneIdInteractor;
        this.getTimeSlotInteractor = getTimeSlotInteractor;
        this.cartRepository = cartRepository;
        this.resourceManager = resourceManager;
        this.setTimeSlotInteractor = setTimeSlotInteractor;
        this.getInvalidateProductsInteractor = getInvalidateProductsInteractor;
        this.checkShouldShowAddToOrderShowcaseInteractor = checkShouldShowAddToOrderShowcaseInteractor;
        this.advertisingAnalyticsInteractor = advertisingAnalyticsInteractor;
        this.clickProductAnalyticsInteractor = clickProductAnalyticsInteractor;
        this.viewProductAnalyticsInteractor = viewProductAnalyticsInteractor;
        this.getCartOrderIdInteractor = getCartOrderIdInteractor;
        this.addProductToCartOrOrderInteractor = addProductToCartOrOrderInteractor;
        this.timeSlotChangedRepository = timeSlotChangedRepository;
        this.sendFirebaseIncrementDecrementProductEventInteractor = sendFirebaseIncrementDecrementProductEventInteractor;
        this.disposables = new CompositeDisposable();
        this.catalogType = ScreenSource.CATALOG;
        this.addedProductIds = new LinkedHashSet<>();
    }

    /**
     * Reapplies a saved app bar state on attach; with no saved state the view keeps whatever it
     * has.
     */
    private final void restoreScrollState() {
        AppBarStateListener.State state = this.savedState;
        if (state != null) {
            getMvpView().attachAppBarState(state);
        }
    }

    /**
     * Loads the screen blocks once per call; reloadCatalog calls it again, and each call adds a
     * new subscription to disposables.
     */
    private final void loadCatalog() {
        // While loading, doOnSubscribe shows the empty state; on failure doOnError shows the
        // initial state before the error reaches NoOpErrorHandler.
        Single single = this.catalogInteractor.loadScreenItems().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                CatalogPresenter.onCatalogSubscribed(CatalogPresenter.this, disposable);
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable th) {
                CatalogPresenter.onCatalogError(CatalogPresenter.this, th);
            }
        });
        DisposableKt.addTo(SubscribersKt.subscribeBy(single, NoOpErrorHandler.INSTANCE, new Function1<List<? extends HomeBlock>, Unit>() {
            public final void onCatalogLoaded(List<? extends HomeBlock> list) {
                // Renders the mapped blocks first, then overlays the current order from the
                // repository, so the second render replaces the first whenever updateOrder returns
                // a state.
                CatalogPresenter.this.renderState(catalogViewStates.showCatalog(mapBlocksToItems(list)));
                CatalogViewState b2 = catalogViewStates.updateOrder(cartRepository.getOrder());
                if (b2 != null)
                    CatalogPresenter.this.renderState(b2);

                // Only the first DISCOUNT block counts: for blocks [TITLE, DISCOUNT, DISCOUNT] the
                // loop stops at index 1 and the later discount block is not used.
                Iterator<? extends HomeBlock> it = list.iterator();
                HomeBlock discountBlock = null;
                while (it.hasNext()) {
                    HomeBlock block = it.next();
                    if (block.getType() == BlockType.DISCOUNT) {
                        discountBlock = block;
                        break;
                    }
                }
                if (discountBlock != null) {
                    // The cast relies on DISCOUNT blocks being CatalogDiscountData, the same
                    // assumption mapBlocksToItems makes.
                    CatalogPresenter.this.notifyProductsUpdated(((CatalogDiscountData) discountBlock).getProducts());
                }
                // Likewise the first CLICKABLE_TITLE block decides catalogType; with no such block
                // the previous value stays.
                Iterator<? extends HomeBlock> it2 = list.iterator();
                HomeBlock titleBlock = null;
                while (it2.hasNext()) {
                    HomeBlock block = it2.next();
                    if (block.getType() == BlockType.CLICKABLE_TITLE) {
                        titleBlock = block;
                        break;
                    }
                }
                if (titleBlock != null) {
                    CatalogPresenter.this.updateCategoryType(((CatalogClickableTitleData) titleBlock).getCategory().getCategoryType());
                }
            }


            @Override
            public Unit invoke(List<? extends HomeBlock> list) {
                onCatalogLoaded(list);
                return Unit.INSTANCE;
            }
        }), this.disposables);
    }

    /**
     * Runs at subscription time, before any result arrives, so the view shows the empty state
     * while the load is pending.
     */
    private static final void onCatalogSubscribed(CatalogPresenter catalogPresenter, Disposable disposable) {
        catalogPresenter.renderState(catalogPresenter.catalogViewStates.showEmptyState());
    }

    /**
     * Resets the view to the initial state; the error itself then goes on to the no-op handler.
     */
    private static final void onCatalogError(CatalogPresenter catalogPresenter, Throwable th) {
        catalogPresenter.renderState(catalogPresenter.catalogViewStates.showInitialState());
    }

    private final void renderState(CatalogViewState catalogViewState) {
        getMvpView().redraw(catalogViewState);
    }

    /**
     * Redraws a copy of the held state; a null from copyState means there is nothing to show, so
     * no redraw happens.
     */
    private final void renderCurrentState() {
        CatalogViewState copyState = this.catalogViewStates.copyState();
        if (copyState != null) {
            renderState(copyState);
        }
    }

    /**
     * Maps the list type to the analytics screen source: DEFAULT gives CATALOG, DISCOUNT gives
     * SALES, PRODUCT_SET gives SET; any other constant throws NoWhenBranchMatchedException instead
     * of keeping the old value.
     */
    private final void updateCategoryType(ProductListType productListType) {
        ScreenSource screenSource;
        switch (productListType) {
            case DEFAULT:
                screenSource = ScreenSource.CATALOG;
                break;
            case DISCOUNT:
                screenSource = ScreenSource.SALES;
                break;
            case PRODUCT_SET:
                screenSource = ScreenSource.SET;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        this.catalogType = screenSource;
    }

    /**
     * Reloads products after an invalidation and merges them into the held state; load errors go
     * to NoOpCatalogErrorHandler, leaving the screen as it was.
     */
    private final void refreshDiscount() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(this.catalogInteractor.loadProducts(), NoOpCatalogErrorHandler.INSTANCE, new Function1<List<? extends Product>, Unit>() {
            public final void onProductsLoaded(List<Product> list) {
                // When updateProducts returns a state, it is rendered and catalogType is derived
                // again from the first CLICKABLE_TITLE item of that new state.
                CatalogViewState l2 = catalogViewStates.updateProducts(list);
                if (l2 != null) {
                    CatalogPresenter.this.renderState(l2);
                    Iterator<CatalogItem> it = l2.getItems().iterator();
                    CatalogItem titleItem = null;
                    while (it.hasNext()) {
                        CatalogItem item = it.next();
                        if (item.getViewType() == CatalogViewType.CLICKABLE_TITLE) {
                            titleItem = item;
                            break;
                        }
                    }
                    if (titleItem != null)
                        CatalogPresenter.this.updateCategoryType(((CatalogClickableTitleItem) titleItem).getData().getCategory().getCategoryType());
                }
                // Runs even when updateProducts returned null, so the order checker sees every
                // loaded list.
                CatalogPresenter.this.notifyProductsUpdated(list);
            }

            @Override
            public Unit invoke(List<? extends Product> list) {
                onProductsLoaded((List<Product>) list);
                return Unit.INSTANCE;
            }
        }), this.disposables);
    }


    /**
     * Package-private so the replace callbacks can reach it; the first product is the one the user
     * acted on, the second comes from the diff event, and false and the current catalogType are
     * fixed here.
     */
    final void sendAddProductEvent(Product product, Product product2, int i2, boolean z) {
        this.sendAddProductEventInteractor.reportProductChange(product, product2, i2, false, z, this.catalogType, null, null);
    }

    /**
     * Called from attachView, so every attach sends one cart page view event.
     */
    private final void sendShoppingAnalytics() {
        this.shoppingAnalyticsInteractor.sendCartPageViewed();
    }

    /**
     * Forwards the set's id, name and index to trackAdd; onItemClicked calls it before navigating.
     */
    private final void trackAdvertisingView(long j2, String str, int i2) {

        this.advertisingAnalyticsInteractor.trackAdd(j2, str, i2);
    }

    private final void trackProductClick(Product product) {
        this.clickProductAnalyticsInteractor.trackProductView(product, this.catalogType);
    }

    /**
     * Forwards the same three values to trackRemove; onItemShown calls it at most once per set id.
     */
    private final void trackAdvertisingClick(long j2, String str, int i2) {

        this.advertisingAnalyticsInteractor.trackRemove(j2, str, i2);
    }

    /**
     * Package-private for AddProductErrorConsumer; the converted error picks the message, with the
     * two resource strings as the default and network fallbacks. In Kotlin's default-argument
     * helper, mask 1 sets bit 0, so the first argument takes its declared default rather than the
     * false passed here.
     */
    final void showAddProductError(Throwable th) {
        getMvpView().showNotificationError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(th), false, this.resourceManager.getString(R.string.notification_error_default_product_not_added_to_order), this.resourceManager.getString(R.string.notification_error_network_product_not_added_to_order), 1, null));
    }

    /**
     * Same resolution as showAddProductError but with the removal messages; decrementProduct uses
     * it.
     */
    private final void showRemoveProductError(Throwable th) {
        getMvpView().showNotificationError(ApiErrorResult.resolveMessage$default(ApiErrorConverter.INSTANCE.convert(th), false, this.resourceManager.getString(R.string.notification_error_default_product_not_removed_from_order), this.resourceManager.getString(R.string.notification_error_network_product_not_removed_from_order), 1, null));
    }

    /**
     * Hands a loaded product list to the order checker; the initial load passes only the first
     * discount block's products, refreshDiscount passes the whole list.
     */
    private final void notifyProductsUpdated(List<Product> list) {
        this.checkShouldShowAddToOrderShowcaseInteractor.canAddProductsInOrder(list);
    }

    /**
     * Each invalidation signal triggers refreshDiscount. Only an onNext consumer is given, so an
     * error from this stream goes to RxJavaPlugins.onError and ends the subscription.
     */
    private final void subscribeInvalidateProducts() {
        Disposable disposable = this.getInvalidateProductsInteractor.invoke().subscribe(new Consumer<Unit>() {
            @Override
            public final void accept(Unit unit) {
                onProductsInvalidated(CatalogPresenter.this, unit);
            }
        });
        DisposableKt.addTo(disposable, this.disposables);
    }

    private static final void onProductsInvalidated(CatalogPresenter catalogPresenter, Unit unit) {
        catalogPresenter.refreshDiscount();
    }

    /**
     * Re-renders on every order change. The explicit error lambda wraps the error in
     * OnErrorNotImplementedException and sends it to RxJavaPlugins, as a subscribe without an
     * error handler does; completion does nothing.
     */
    private final void observeCartChanges() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(this.cartRepository.observeOrder(), e -> { io.reactivex.plugins.RxJavaPlugins.onError(new io.reactivex.exceptions.OnErrorNotImplementedException(e)); return Unit.INSTANCE; }, () -> Unit.INSTANCE, new Function1<MiddleOrder, Unit>() {
            public final void onOrderChanged(MiddleOrder middleOrder) {
                // A null state from updateOrder skips the redraw.
                CatalogViewState l2 = catalogViewStates.updateOrder(middleOrder);
                if (l2 != null) {
                    CatalogPresenter.this.renderState(l2);
                }

            }

            @Override
            public Unit invoke(MiddleOrder middleOrder) {
                onOrderChanged(middleOrder);
                return Unit.INSTANCE;
            }
        }), this.disposables);
    }

    /**
     * Redraws the held state whenever the time slot store emits; observeOn moves delivery to the
     * Android main thread before the view is touched.
     */
    private final void subscribeTimeSlotChanges() {
        Disposable disposable = this.timeSlotChangedRepository.getTimeSlotSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TimeSlot>() {
            @Override
            public final void accept(TimeSlot timeSlot) {
                onTimeSlotChanged(CatalogPresenter.this, timeSlot);
            }
        });
        DisposableKt.addTo(disposable, this.disposables);
    }

    private static final void onTimeSlotChanged(CatalogPresenter catalogPresenter, TimeSlot timeSlot) {
        catalogPresenter.renderCurrentState();
    }

    /**
     * Each selected topic opens the product review screen through the navigator; stream errors go
     * to NoOpTechWorkErrorHandler.
     */
    private final void subscribeTechWork() {
        DisposableKt.addTo(SubscribersKt.subscribeBy(this.topicTechWorkRepository.selectionSubject(), NoOpTechWorkErrorHandler.INSTANCE, () -> Unit.INSTANCE, new Function1<TopicInfo, Unit>() {
            public final void onTopicReceived(TopicInfo topicInfo) {
                MainNavigator navigator = homeNavigator;
                navigator.openProductReview(topicInfo);
            }

            @Override
            public Unit invoke(TopicInfo topicInfo) {
                onTopicReceived(topicInfo);
                return Unit.INSTANCE;
            }
        }), this.disposables);
        // clear runs once per call of this method, after the subscription is already in place.
        topicTechWorkRepository.clear();
    }

    /**
     * Records the click analytics first, then opens the product card with the current catalogType.
     */
    @Override
    public void openProductDetails(Fragment fragment, Product product) {
        trackProductClick(product);
        openProductCard(fragment, product);
    }

    /**
     * Forwards the viewed product with the current catalogType to the batching tracker.
     */
    @Override
    public void onProductViewed(Product product) {
        this.viewProductAnalyticsInteractor.onProductAdded(product, this.catalogType);
    }

    @Override
    public void onItemShown(AdvertisingProductsSet advertisingProductsSet) {
        // Each advertising set is reported only the first time it is shown.
        if (!this.addedProductIds.contains(Long.valueOf(advertisingProductsSet.getId()))) {
            // The id is added before tracking; a set shown again after a reload keeps its id here
            // and is not reported a second time.
            this.addedProductIds.add(Long.valueOf(advertisingProductsSet.getId()));
            trackAdvertisingClick(advertisingProductsSet.getId(), advertisingProductsSet.getName(), advertisingProductsSet.getIndex());
        }
    }

    /**
     * Runs on every attach: super.attachView first, before the calls that use getMvpView, then the
     * page view event, the saved app bar state and a redraw of the held state.
     */
    @Override
    public void attachView(CatalogView catalogView) {
        super.attachView(catalogView);
        sendShoppingAnalytics();
        restoreScrollState();
        renderCurrentState();
    }

    /**
     * Opens the category for the current shop id; the flag is passed through unchanged.
     */
    @Override
    public void onCategoryClicked(Category category, boolean z) {
        this.homeNavigator.openProductDetails(category, this.getShopIdInteractor.invoke(), z);
    }

    public void saveAppBarState(AppBarStateListener.State state) {
        this.savedState = state;
    }

    /**
     * Adds a product to an order: j2 goes first and i2 second to the interactor, success shows a
     * notification with a fixed resource string, failure goes to showAddProductError. Mask 384
     * sets bits 7 and 8, so the two nulls before it take their declared defaults.
     */
    public void addProductToOrder(Product product, int i2, long j2) {
        AddProductInteractor.addProduct$default(this.addProductToCartOrOrderInteractor, j2, i2, product, new Function0<Unit>() {
            public final void onSuccess() {
                CatalogView view = getMvpView();
                view.showAddProductToOrderNotificationSuccess(resourceManager.getString(R.string.notification_success_add_product_to_order));
            }

            @Override
            public Unit invoke() {
                onSuccess();
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void onError(Throwable th) {
                showAddProductError(th);
            }

            @Override
            public Unit invoke(Throwable th) {
                onError(th);
                return Unit.INSTANCE;
            }
        }, this.catalogType, true, null, null, 384, null);
    }

    /**
     * Repeats the full load, including the empty state shown on subscribe.
     */
    public void reloadCatalog() {
        loadCatalog();
    }

    public void onOrderDetailsClick() {
        this.homeNavigator.openOrderDetails(this.getShopIdInteractor.invoke());
    }

    public void openHome() {
        this.homeNavigator.openCart();
    }

    /**
     * Stores the new slot, then redraws a copy of the held state the same way renderCurrentState
     * does.
     */
    public void setTimeSlot(TimeSlot timeSlot) {
        this.setTimeSlotInteractor.invoke(timeSlot);
        CatalogViewState copyState = this.catalogViewStates.copyState();
        if (copyState != null) {
            renderState(copyState);
        }
    }

    /**
     * Opens the picker with the current shop id, the value from getZoneIdInteractor and the
     * current time slot, each read at call time.
     */
    public void openTimeSlotPicker() {
        this.homeNavigator.openOrderFromHistory(this.getShopIdInteractor.invoke(), this.getZoneIdInteractor.invoke(), this.getTimeSlotInteractor.invoke());
    }

    /**
     * Hands the parcelable to the state holder's footer state.
     */
    public void restoreViewState(Parcelable parcelable) {
        this.catalogViewStates.setFooterState(parcelable);
    }

    /**
     * Hands the parcelable to the state holder's header state.
     */
    public void saveViewState(Parcelable parcelable) {
        this.catalogViewStates.setHeaderState(parcelable);
    }

    /**
     * Decrements the product through the repository. On success each diff event is reported
     * through ProductReplaceCallback with the tapped product first, then the whole list goes to
     * the diff tracker; on failure the removal error is shown.
     */
    @Override
    public void decrementProduct(final Product product) {
        this.cartRepository.decrementProduct(product, new Function1<List<? extends ProductAnalyticsResult>, Unit>() {
            public final void onDiffProducts(List<ProductAnalyticsResult> list) {
                ProductsDiffTracker productsDiffTracker = sendFirebaseIncrementDecrementProductEventInteractor;
                // Per-event reports run before the list-level tracking call.
                DiffOrderKt.notifyEachEvent(list, new ProductReplaceCallback(CatalogPresenter.this, product));
                // Mask 24 sets bits 3 and 4, so the two nulls take the tracker's declared
                // defaults; the order id and catalogType are read now, not when decrementProduct
                // was called.
                ProductsDiffTracker.trackDiffProducts$default(productsDiffTracker, list, getCartOrderIdInteractor.getCurrentOrderId(), catalogType, null, null, 24, null);
            }


            @Override
            public Unit invoke(List<? extends ProductAnalyticsResult> list) {
                onDiffProducts((List<ProductAnalyticsResult>) list);
                return Unit.INSTANCE;
            }
        }, new Function1<Throwable, Unit>() {
            public final void onError(Throwable th) {
                showRemoveProductError(th);
            }

            @Override
            public Unit invoke(Throwable th) {
                onError(th);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Tracks the click first, then builds an Advertising from the set's id, name, vertical picture
     * and total and opens it for the current shop.
     */
    @Override
    public void onItemClicked(AdvertisingProductsSet advertisingProductsSet) {
        trackAdvertisingView(advertisingProductsSet.getId(), advertisingProductsSet.getName(), advertisingProductsSet.getIndex());
        this.homeNavigator.openProductCard(new Advertising(advertisingProductsSet.getId(), advertisingProductsSet.getName(), advertisingProductsSet.getVerticalPicture(), advertisingProductsSet.getTotal()), this.getShopIdInteractor.invoke());
    }

    /**
     * Disposes every subscription collected in disposables; after this the presenter no longer
     * reacts to any of its streams.
     */
    @Override
    public void onDestroy() {
        Disposables.disposeQuietly(this.disposables);
    }

    /**
     * Because loadCatalog subscribes first and doOnSubscribe fires during subscribe, the empty
     * state is rendered before the other streams are subscribed.
     */
    @Override
    protected void onFirstViewAttach() {
        loadCatalog();
        subscribeTechWork();
        observeCartChanges();
        subscribeInvalidateProducts();
        subscribeTimeSlotChanges();
    }

    @Override
    public void openProductScreen(final Fragment fragment, final Product product) {
        // openCartOrOrder chooses one of two actions for the product: add it to the cart through
        // the repository, or open its product card.
        CartActionsKt.openCartOrOrder(product, new Function0<Unit>() {
            public final void addProduct() {
                CartRepository repository = cartRepository;
                Product localProduct = product;
                CatalogPresenter localPresenter = CatalogPresenter.this;
                // Success goes to DiffProductsConsumer, which reports diff events with this
                // product; failure goes to AddProductErrorConsumer.
                repository.addProduct(localProduct, new DiffProductsConsumer(localPresenter, localProduct), new AddProductErrorConsumer(localPresenter));
            }


            @Override
            public Unit invoke() {
                addProduct();
                return Unit.INSTANCE;
            }
        }, new Function0<Unit>() {
            public final void openProduct() {
                openProductCard(fragment, product);
            }

            @Override
            public Unit invoke() {
                openProduct();
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Every product card opened from this screen carries the current shop id, current order id and
     * catalogType.
     */
    private final void openProductCard(Fragment fragment, Product product) {
        this.homeNavigator.openDeliveryStep(fragment, product, this.getShopIdInteractor.invoke(), this.getCartOrderIdInteractor.getCurrentOrderId(), this.catalogType);
    }

    /**
     * Builds one item per block in the same order; for example [TITLE, CATEGORY] gives
     * [CatalogTitleItem, CatalogCategoryItem]. Each cast assumes the block's class matches its
     * type, and an unlisted type throws NoWhenBranchMatchedException, so the whole mapping fails.
     */
    private final List<CatalogItem> mapBlocksToItems(List<? extends HomeBlock> list) {
        // Presizes the list to the input size; the fallback of 10 applies only to iterables that
        // are not collections.
        ArrayList<CatalogItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (HomeBlock homeBlock : list) {
            BlockType type = homeBlock.getType();
            CatalogItem item;
            switch (type) {
                case ADVERTISING:
                    item = new CatalogAdvertisingItem((CatalogAdvertisingData) homeBlock);
                    break;
                case TITLE:
                    item = new CatalogTitleItem((CatalogTitleData) homeBlock);
                    break;
                case CLICKABLE_TITLE:
                    item = new CatalogClickableTitleItem((CatalogClickableTitleData) homeBlock);
                    break;
                case DISCOUNT:
                    item = new CatalogDiscountItem((CatalogDiscountData) homeBlock);
                    break;
                case BIG_CATEGORY:
                    item = new CatalogBigCategoryItem((CatalogBigCategoryData) homeBlock);
                    break;
                case CATEGORY:
                    item = new CatalogCategoryItem((CatalogCategoryData) homeBlock);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            arrayList.add(item);
        }
        return arrayList;
    }
}
