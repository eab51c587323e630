package ru.cynetro.igooods.order.cart;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.order2.OrderRepository;
import ru.cynetro.igooods.i.analytics.PropertyAnalyticsTracker;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.network.ServerApi;

/**
 * Holds eight providers and, on each get(), builds an OrderCartPresenter by resolving every one of
 * them. It does not build a CartRepository. Which instances come back depends on how each provider
 * is scoped: an unscoped provider yields a new object per call, and a scoped one may return a
 * shared object.
 */
public final class CartRepository_Factory implements Provider {
    /**
     * The providers are stored unresolved. Nothing is fetched from them until newInstance runs.
     */
    private final Provider<CheckoutModel> checkoutModelProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;
    private final Provider<ServerApi> serverApiProvider;
    private final Provider<ProfileStore> profileStoreProvider;
    private final Provider<AuthSession> authSessionProvider;
    private final Provider<DiffOrderService> diffOrderServiceProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<PropertyAnalyticsTracker> analyticsTrackerProvider;

    public CartRepository_Factory(Provider<CheckoutModel> checkoutModelProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ProfileStore> profileStoreProvider, Provider<AuthSession> authSessionProvider, Provider<DiffOrderService> diffOrderServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<PropertyAnalyticsTracker> analyticsTrackerProvider) {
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
        // Passes the providers themselves rather than their values, so every get() call resolves
        // all eight again.
        return newInstance(this.checkoutModelProvider, this.shopRepositoryProvider, this.serverApiProvider, this.profileStoreProvider, this.authSessionProvider, this.diffOrderServiceProvider, this.orderRepositoryProvider, this.analyticsTrackerProvider);
    }

    /**
     * Static counterpart to the constructor. Its arguments must stay in the same order as the
     * constructor's.
     */
    public static CartRepository_Factory create(Provider<CheckoutModel> checkoutModelProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ProfileStore> profileStoreProvider, Provider<AuthSession> authSessionProvider, Provider<DiffOrderService> diffOrderServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<PropertyAnalyticsTracker> analyticsTrackerProvider) {
        return new CartRepository_Factory(checkoutModelProvider, shopRepositoryProvider, serverApiProvider, profileStoreProvider, authSessionProvider, diffOrderServiceProvider, orderRepositoryProvider, analyticsTrackerProvider);
    }

    /**
     * Each provider is resolved exactly once here, in the positional order of the
     * OrderCartPresenter constructor. Adding or reordering a dependency means changing this call,
     * the fields, the constructor and create together.
     */
    public static OrderCartPresenter newInstance(Provider<CheckoutModel> checkoutModelProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<ServerApi> serverApiProvider, Provider<ProfileStore> profileStoreProvider, Provider<AuthSession> authSessionProvider, Provider<DiffOrderService> diffOrderServiceProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<PropertyAnalyticsTracker> analyticsTrackerProvider) {
        return new OrderCartPresenter(checkoutModelProvider.get(), shopRepositoryProvider.get(), serverApiProvider.get(), profileStoreProvider.get(), authSessionProvider.get(), diffOrderServiceProvider.get(), orderRepositoryProvider.get(), analyticsTrackerProvider.get());
    }
}
