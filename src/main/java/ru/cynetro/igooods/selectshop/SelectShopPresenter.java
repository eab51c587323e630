package ru.cynetro.igooods.selectshop;

import f.c.c0.c_2;

import app.reflect.collections.k_2;
import app.reflect.collections.l_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.core.analytics.interactor.property.PropertyAnalyticsInteractor;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.core.data.abtest.AbTestRepository;
import ru.cynetro.igooods.core.data.resources.ResourceManager;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.domain.entity.abtest.AbTest;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.presentation.base.mvp.BasePresenter;
import ru.cynetro.igooods.selectshop.adapter.SelectShopListener;
import ru.cynetro.igooods.presentation.selectshop.interactor.SelectShopInteractor;
import ru.cynetro.igooods.screens.selectshop.navigation.SelectShopNavigator;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopState;
import ru.cynetro.igooods.presentation.selectshop.state.SelectShopStates;
import ru.cynetro.igooods.util.DisposableUtils;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

/**
 * Loads the shop list into view states and confirms shop switches. After a selection it refreshes
 * A/B tests and remote config, then shows the products missing in the new shop or closes.
 */
public final class SelectShopPresenter extends BasePresenter<SelectShopView> implements SelectShopListener {
    private final SelectShopInteractor interactor;
    private final SelectShopStates selectShopStates;
    private final SelectShopNavigator selectShopNavigator;
    private final ShopRepository shopRepository;
    private final ResourceManager resourceManager;
    private final AbTestRepository abTestRepository;
    private final PropertyAnalyticsInteractor propertyAnalyticsInteractor;
    private final RemoteConfig remoteConfig;
    private final f.c.v.a_2 disposables = new f.c.v.a_2();

    public SelectShopPresenter(SelectShopInteractor interactor,
                               SelectShopStates selectShopStates,
                               SelectShopNavigator selectShopNavigator,
                               ShopRepository shopRepository,
                               ResourceManager resourceManager,
                               AbTestRepository abTestRepository,
                               PropertyAnalyticsInteractor propertyAnalyticsInteractor,
                               RemoteConfig remoteConfig) {
        k_2.g(interactor, "interactor");
        k_2.g(selectShopStates, "selectShopStates");
        k_2.g(selectShopNavigator, "selectShopNavigator");
        k_2.g(shopRepository, "shopRepository");
        k_2.g(resourceManager, "resourceManager");
        k_2.g(abTestRepository, "abTestRepository");
        k_2.g(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        k_2.g(remoteConfig, "remoteConfig");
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
     * Each outcome becomes one view state: loading (carrying the currently selected shop), error,
     * or success with the shop list.
     */
    public void loadShops() {
        f.c.p<List<Shop>> m = interactor.loadShops()
                .k(d -> pushViewState(selectShopStates.getLoadingState(interactor.getSelectedShop()))  )
                .j(e -> {
                    pushViewState(selectShopStates.getErrorState());
                })
                .l(r -> {
                    pushViewState(selectShopStates.getSuccessState(r));
                });

        // The final error callback does nothing, because the error state is already pushed inside
        // the chain.
        f.c.c0.a_2.a(c_2.i(m, IgnoreErrorHandlerB.INSTANCE, null, 2, null), disposables);
    }

    /**
     * Unlike loadShops, this path starts from a 300 ms timer and also passes the error to
     * m.a.a_2.b before pushing the error state.
     */
    @Override protected void p0() {
        f.c.p<List<Shop>> request = f.c.p.F(300L, TimeUnit.MILLISECONDS)
                .p(t -> interactor.loadShops())
                .C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a())
                .k(d -> pushViewState(selectShopStates.getLoadingState(interactor.getSelectedShop()))  )
                .j(e -> {
                    m.a.a_2.b(e);
                    pushViewState(selectShopStates.getErrorState());
                })
                .l(r -> pushViewState(selectShopStates.getSuccessState(r)));

        // The error callback is a no-op here too; the chain has already rendered the failure.
        f.c.c0.a_2.a(c_2.i(request, IgnoreErrorHandlerA.INSTANCE, null, 2, null), disposables);
    }

    /**
     * Disposes every subscription this presenter added, so no stale result reaches the view.
     */
    @Override public void o0() {
        DisposableUtils.dispose(disposables);
    }

    /**
     * Every view state goes through this one method.
     */
    private void pushViewState(SelectShopState state) {
        n0().render(state);
    }

    /**
     * A switch that needs confirmation sends onRetry, which the commands turn into the
     * confirm-switch command. Otherwise the shop is selected at once.
     */
    @Override public void onShopSelected(Shop shop) {
        k_2.g(shop, "shop");
        if (interactor.needsSwitchConfirmation(shop)) {
            n0().onRetry();
        } else{
            selectShop();
        }
    }

    /**
     * Selects without repeating the confirmation check made in onShopSelected.
     */
    public void onSelectShopClicked() {
        selectShop();
    }

    public void onCloseClicked() {
        closeSelectShop();
    }

    public void navigateToMap() {
        selectShopNavigator.openMap();
    }

    /**
     * The progress dialog is shown and hidden around the request. Failures go to ErrorHandler, and
     * the product list goes to ShopsHandler.
     */
    private void selectShop() {
        ErrorHandler errorHandler = new ErrorHandler();
        ShopsHandler shopsHandler = new ShopsHandler();

        f.c.p<List<Product>> m = interactor.selectShop()
                .k(d -> showProgressDialog())
                .i(this::hideProgressDialog);

        f.c.c0.a_2.a(c_2.f(m, errorHandler, shopsHandler), disposables);
    }

    private void closeSelectShop() {
        selectShopNavigator.close();
    }

    private void showProgressDialog() {
        n0().showDialog();
    }

    private void hideProgressDialog() {
        n0().hideDialog();
    }

    /**
     * Any throwable is run through ApiErrorConverter into a message string for the view.
     */
    private void showError(Throwable e) {
        n0().showError(ApiErrorResult.toMessage$default(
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

    public final ResourceManager getResourceManager() { return resourceManager; }

    public final AbTestRepository getAbTestRepository() { return abTestRepository; }

    /**
     * Wraps showError as a one-argument function for the subscription.
     */
    private class ErrorHandler extends l_2 implements h.y.c.l_2<Throwable, h.r> {
        ErrorHandler() {
            super(1);
        }

        @Override
        public h.r c(Throwable arg0) {
            this.handleError(arg0);
            return h.r.a;
        }

        public final void handleError(Throwable it) {
            k_2.g(it, "it");
            showError(it);
        }
    }

    /**
     * Despite its name, this handler receives the product list returned by
     * interactor.selectShop().
     */
    private class ShopsHandler extends l_2 implements h.y.c.l_2<List<? extends Product>, h.r> {
        ShopsHandler() {
            super(1);
        }

        @Override
        @SuppressWarnings("unchecked")
        public h.r c(List<? extends Product> arg0) {
            this.handleShops((List<Product>) arg0);
            return h.r.a;
        }

        /**
         * Order on success: reload A/B tests, refetch remote config, then either show the missing
         * products or close the screen.
         */
        public final void handleShops(List<Product> it) {
            AbTestRepository abTests = getAbTestRepository();
            City city = App.Companion.getInstance().getAppComponent().getCityRepository().getSelectedCity();
            // With no selected city, a null id is sent.
            abTests.loadAbTests(city == null ? null : Long.valueOf(city.getId())).g(() -> { }).q();
            f.c.b_2 fetchConfig = RemoteConfig.DefaultImpls.fetch$default(remoteConfig, false, 1, null);
            // The hide-price group is read from remote config, so tracking is chained onto the
            // fetch.
            fetchConfig.g(this::trackHidePriceAbTest).q();
            // an empty list means no products are missing in the chosen shop
            if (!it.isEmpty()) {
                n0().showMissProducts(it);
            } else {
                // Nothing is missing, so the screen closes right away.
                closeSelectShop();
            }
        }

        /**
         * The same key serves as the test name and the remote config key. The property is set only
         * when h.d0.f_2.e returns false for the group.
         */
        private void trackHidePriceAbTest() {
            final AbTest abTest = new AbTest(666,
                    "ab_hide_price_on_select_shop",
                    true,
                    true,
                    remoteConfig.getString("ab_hide_price_on_select_shop"));

            if (!h.d0.f_2.e(abTest.getGroup())) {
                propertyAnalyticsInteractor.setAbTestProperty(abTest);
            }
        }
    }
}
