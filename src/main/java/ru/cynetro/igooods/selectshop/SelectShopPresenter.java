/*
 * Runs the shop-selection screen: it fetches the shop list, pushes list states to the view, and
 * confirms the chosen shop. Both load paths first render the list interactor.getShops() returns at
 * subscription time, then replace it with the fetched list plus dividers, or fall back to the
 * default state on error. A selection checks the cart and wraps interactor.confirmShopSelection()
 * in a progress dialog. It then shows the products missing in the new shop or opens home. The
 * streams from loadShops, onFirstViewAttach and selectShop share one CompositeDisposable that
 * onDestroy disposes.
 */
package ru.cynetro.igooods.selectshop;

import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.profile.model.ABTest;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.common.fragment.BasePresenter;
import ru.cynetro.igooods.selectshop.adapter.SelectShopListener;
import ru.cynetro.igooods.selectshop.interactor.SelectShopUseCase;
import ru.cynetro.igooods.screens.selectshop.navigation.SelectShopNavigator;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopStateFactory;
import ru.cynetro.igooods.util.DisposableUtils;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

public final class SelectShopPresenter extends BasePresenter<SelectShopView> implements SelectShopListener {
    private final SelectShopUseCase interactor;
    private final SelectShopStateFactory selectShopStates;
    private final SelectShopNavigator selectShopNavigator;
    private final ShopRepository shopRepository;
    private final ResourceProvider resourceManager;
    private final ABTestRepository abTestRepository;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final RemoteConfig remoteConfig;
    /**
     * Collects the load and confirmation subscriptions so that onDestroy can cancel them together;
     * the A/B-test and remote-config subscriptions started in ShopsHandler are not added here.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    public SelectShopPresenter(SelectShopUseCase interactor,
                               SelectShopStateFactory selectShopStates,
                               SelectShopNavigator selectShopNavigator,
                               ShopRepository shopRepository,
                               ResourceProvider resourceManager,
                               ABTestRepository abTestRepository,
                               PropertyAnalytics propertyAnalyticsInteractor,
                               RemoteConfig remoteConfig) {
        // Each check throws with the parameter's name as soon as a dependency is null, before any
        // field is set.
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(selectShopStates, "selectShopStates");
        Intrinsics.checkNotNullParameter(selectShopNavigator, "selectShopNavigator");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
        Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        Intrinsics.checkNotNullParameter(remoteConfig, "remoteConfig");
        this.interactor = interactor;
        this.selectShopStates = selectShopStates;
        this.selectShopNavigator = selectShopNavigator;
        this.shopRepository = shopRepository;
        this.resourceManager = resourceManager;
        this.abTestRepository = abTestRepository;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
        this.remoteConfig = remoteConfig;
    }

    /**
     * There is no subscribeOn or observeOn here, so the doOn callbacks run on whatever thread the
     * use case's Single signals on, and the request starts without delay.
     */
    public void loadShops() {
        // Showing the current list on subscribe gives the screen content before the request
        // completes; doOnSuccess then overwrites it with the fetched list.
        io.reactivex.Single<List<Shop>> m = interactor.observeShops()
                .doOnSubscribe(d -> pushViewState(selectShopStates.createShopsState(interactor.getShops()))  )
                .doOnError(e -> {
                    // After this fallback the error still reaches IgnoreErrorHandlerB, which only
                    // checks it for null.
                    pushViewState(selectShopStates.createDefaultState());
                })
                .doOnSuccess(r -> {
                    pushViewState(selectShopStates.createShopsWithDividersState(r));
                });

        // Supplying an onError to subscribeBy keeps a failure from being sent to RxJava's global
        // error handler; the success lambda is empty because doOnSuccess has already rendered the
        // list.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(m, IgnoreErrorHandlerB.INSTANCE, it -> kotlin.Unit.INSTANCE), disposables);
    }

    /**
     * Unlike loadShops, this path starts from a 300 ms timer and also passes the error to
     * timber.log.Timber.e before pushing the error state.
     */
    @Override protected void onFirstViewAttach() {
        // observeOn(mainThread) sits above the doOnError and doOnSuccess operators, so the renders
        // they push run on the Android main thread.
        io.reactivex.Single<List<Shop>> request = io.reactivex.Single.timer(300L, TimeUnit.MILLISECONDS)
                .flatMap(t -> interactor.observeShops())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> pushViewState(selectShopStates.createShopsState(interactor.getShops()))  )
                .doOnError(e -> {
                    timber.log.Timber.e(e);
                    pushViewState(selectShopStates.createDefaultState());
                })
                .doOnSuccess(r -> pushViewState(selectShopStates.createShopsWithDividersState(r)));

        // The error that reaches IgnoreErrorHandlerA has already been logged and turned into the
        // default state by doOnError.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(request, IgnoreErrorHandlerA.INSTANCE, it -> kotlin.Unit.INSTANCE), disposables);
    }

    @Override public void onDestroy() {
        // Cancels pending loads and any running shop confirmation, so their callbacks no longer
        // push states or dialogs to the view.
        DisposableUtils.dispose(disposables);
    }

    /**
     * Routes the list states through render, which SelectShopViewCommands records as a replayable
     * redraw command.
     */
    private void pushViewState(SelectShopState state) {
        getViewState().render(state);
    }

    @Override public void onShopSelected(Shop shop) {
        Intrinsics.checkNotNullParameter(shop, "shop");
        // When interactor.hasProductsInCart(shop) is true, nothing is confirmed here: the view
        // only receives onRetry, recorded as the showConfirmSwitchShopView command. Otherwise the
        // selection is confirmed at once.
        if (interactor.hasProductsInCart(shop)) {
            getViewState().onRetry();
        } else{
            selectShop();
        }
    }

    public void onSelectShopClicked() {
        selectShop();
    }

    public void onCloseClicked() {
        closeSelectShop();
    }

    public void navigateToMap() {
        selectShopNavigator.openMap();
    }

    private void selectShop() {
        ErrorHandler errorHandler = new ErrorHandler();
        ShopsHandler shopsHandler = new ShopsHandler();

        // doAfterTerminate hides the dialog after either success or error, once the subscriber
        // callbacks have run; it does not run if the subscription is disposed first.
        io.reactivex.Single<List<Product>> m = interactor.confirmShopSelection()
                .doOnSubscribe(d -> showProgressDialog())
                .doAfterTerminate(this::hideProgressDialog);

        // Failures go to ErrorHandler, which shows a message; the product list from the
        // confirmation goes to ShopsHandler.
        io.reactivex.rxkotlin.DisposableKt.addTo(SubscribersKt.subscribeBy(m, errorHandler, shopsHandler), disposables);
    }

    private void closeSelectShop() {
        selectShopNavigator.openHome();
    }

    private void showProgressDialog() {
        getViewState().showDialog();
    }

    private void hideProgressDialog() {
        getViewState().hideDialog();
    }

    private void showError(Throwable e) {
        // The throwable is first converted into an API error result, and the message resolved from
        // that result is what the view displays.
        getViewState().showError(ApiErrorResult.resolveMessage$default(
                ApiErrorConverter.INSTANCE.convert(e),
                false,
                null,
                null,
                7,
                null));
    }

    public final ShopRepository getShopRepository() {
        return shopRepository;
    }

    public final ResourceProvider getResourceManager() { return resourceManager; }

    public final ABTestRepository getAbTestRepository() { return abTestRepository; }

    /**
     * Kotlin Function1 used as the onError callback of the selectShop subscription; it forwards
     * the throwable to the presenter's showError and returns Unit.
     */
    private class ErrorHandler extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
        ErrorHandler() {
            super(1);
        }

        @Override
        public kotlin.Unit invoke(Throwable arg0) {
            this.handleError(arg0);
            return kotlin.Unit.INSTANCE;
        }

        public final void handleError(Throwable it) {
            Intrinsics.checkNotNullParameter(it, "it");
            showError(it);
        }
    }

    /**
     * Despite its name, this handler receives the product list returned by
     * interactor.confirmShopSelection().
     */
    private class ShopsHandler extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<List<? extends Product>, kotlin.Unit> {
        ShopsHandler() {
            super(1);
        }

        @Override
        @SuppressWarnings("unchecked")
        public kotlin.Unit invoke(List<? extends Product> arg0) {
            // The cast only drops the wildcard from the list type; the same list object is passed
            // on.
            this.handleShops((List<Product>) arg0);
            return kotlin.Unit.INSTANCE;
        }

        public final void handleShops(List<Product> it) {
            // Starts an A/B-test reload and a remote-config fetch without waiting for either, so
            // the navigation decision below does not depend on their outcome.
            ABTestRepository abTests = getAbTestRepository();
            // With no current city, loadABTests receives null instead of an id.
            City city = App.Companion.getInstance().getAppComponent().cityRepository().getCity();
            // A failed reload is only logged; both completion actions are empty.
            abTests.loadABTests(city == null ? null : Long.valueOf(city.getId())).doOnComplete(() -> { }).subscribe(() -> { }, e -> timber.log.Timber.e(e));
            io.reactivex.Completable fetchConfig = RemoteConfig.DefaultImpls.fetch$default(remoteConfig, false, 1, null);
            // trackHidePriceAbTest runs only on completion, so a failed fetch tracks nothing.
            fetchConfig.doOnComplete(this::trackHidePriceAbTest).subscribe();
            // an empty list means no products are missing in the chosen shop
            if (!it.isEmpty()) {
                // A non-empty list keeps the screen open with the missing-products dialog; only an
                // empty one leads to openHome through closeSelectShop.
                getViewState().showMissProducts(it);
            } else {
                closeSelectShop();
            }
        }

        /**
         * The same key serves as the test name and the remote config key. The property is set only
         * when kotlin.text.StringsKt.isBlank returns false for the group.
         */
        private void trackHidePriceAbTest() {
            // The group value is read from remote config at call time, which is after the fetch in
            // handleShops has completed.
            final ABTest abTest = new ABTest(666,
                    "ab_hide_price_on_select_shop",
                    true,
                    true,
                    remoteConfig.getString("ab_hide_price_on_select_shop"));

            if (!kotlin.text.StringsKt.isBlank(abTest.getGroup())) {
                propertyAnalyticsInteractor.trackAbTest(abTest);
            }
        }
    }
}
