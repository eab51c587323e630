package ru.cynetro.igooods.order.cart;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.order2.OrderRepository;
import ru.cynetro.igooods.i.analytics.PropertyAnalyticsTracker;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.network.ServerApi;

/**
 * Factory whose get() builds an OrderCartPresenter from eight providers, one for each constructor
 * dependency.
 */
public final class CartRepository_Factory implements a_2 {
    private final a_2<CheckoutModel> checkoutModelProvider;
    private final a_2<ShopRepository> shopRepositoryProvider;
    private final a_2<ServerApi> serverApiProvider;
    private final a_2<ProfileStore> profileStoreProvider;
    private final a_2<AuthSession> authSessionProvider;
    private final a_2<DiffOrderService> diffOrderServiceProvider;
    private final a_2<OrderRepository> orderRepositoryProvider;
    private final a_2<PropertyAnalyticsTracker> analyticsTrackerProvider;

    /**
     * Providers are only stored here; nothing is resolved or created until get() or newInstance()
     * runs.
     */
    public CartRepository_Factory(a_2<CheckoutModel> checkoutModelProvider, a_2<ShopRepository> shopRepositoryProvider, a_2<ServerApi> serverApiProvider, a_2<ProfileStore> profileStoreProvider, a_2<AuthSession> authSessionProvider, a_2<DiffOrderService> diffOrderServiceProvider, a_2<OrderRepository> orderRepositoryProvider, a_2<PropertyAnalyticsTracker> analyticsTrackerProvider) {
        this.checkoutModelProvider = checkoutModelProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.serverApiProvider = serverApiProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.authSessionProvider = authSessionProvider;
        this.diffOrderServiceProvider = diffOrderServiceProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public OrderCartPresenter get() {
        return newInstance(this.checkoutModelProvider, this.shopRepositoryProvider, this.serverApiProvider, this.profileStoreProvider, this.authSessionProvider, this.diffOrderServiceProvider, this.orderRepositoryProvider, this.analyticsTrackerProvider);
    }

    /**
     * Static entry point; same result as calling the constructor with the same providers.
     */
    public static CartRepository_Factory create(a_2<CheckoutModel> checkoutModelProvider, a_2<ShopRepository> shopRepositoryProvider, a_2<ServerApi> serverApiProvider, a_2<ProfileStore> profileStoreProvider, a_2<AuthSession> authSessionProvider, a_2<DiffOrderService> diffOrderServiceProvider, a_2<OrderRepository> orderRepositoryProvider, a_2<PropertyAnalyticsTracker> analyticsTrackerProvider) {
        return new CartRepository_Factory(checkoutModelProvider, shopRepositoryProvider, serverApiProvider, profileStoreProvider, authSessionProvider, diffOrderServiceProvider, orderRepositoryProvider, analyticsTrackerProvider);
    }

    /**
     * Each call resolves every provider again and builds a new presenter; whether dependencies are
     * shared between presenters depends on the providers. Argument order must match the
     * OrderCartPresenter constructor.
     */
    public static OrderCartPresenter newInstance(a_2<CheckoutModel> checkoutModelProvider, a_2<ShopRepository> shopRepositoryProvider, a_2<ServerApi> serverApiProvider, a_2<ProfileStore> profileStoreProvider, a_2<AuthSession> authSessionProvider, a_2<DiffOrderService> diffOrderServiceProvider, a_2<OrderRepository> orderRepositoryProvider, a_2<PropertyAnalyticsTracker> analyticsTrackerProvider) {
        return new OrderCartPresenter(checkoutModelProvider.get(), shopRepositoryProvider.get(), serverApiProvider.get(), profileStoreProvider.get(), authSessionProvider.get(), diffOrderServiceProvider.get(), orderRepositoryProvider.get(), analyticsTrackerProvider.get());
    }
}
