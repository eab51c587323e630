/*
 * Supplies DeliveryAnalyticsImpl objects from four injected suppliers. The constructor and create
 * only store the suppliers. Nothing is resolved until get or newInstance runs, and then each
 * supplier's get is called once. Every call therefore yields a fresh DeliveryAnalyticsImpl, built
 * from whatever the suppliers return at that moment.
 */
package ru.cynetro.igooods.i.a.c.delivery;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * Factory for DeliveryAnalyticsImpl. It holds four Provider suppliers and hands their results over
 * in the order dispatcher, cart, shop, city.
 */
public final class DeliveryAnalyticsFactory implements javax.inject.Provider<DeliveryAnalyticsImpl> {
    /**
     * Supplier of the dispatcher that the built tracker passes to its superclass. The other three
     * fields supply the repositories that are read when delivery events are built.
     */
    private final javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider;
    private final javax.inject.Provider<CartRepository> cartRepositoryProvider;
    private final javax.inject.Provider<ShopRepository> shopRepositoryProvider;
    private final javax.inject.Provider<CityRepository> cityRepositoryProvider;

    public DeliveryAnalyticsFactory(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<CartRepository> cartRepositoryProvider, javax.inject.Provider<ShopRepository> shopRepositoryProvider, javax.inject.Provider<CityRepository> cityRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.cityRepositoryProvider = cityRepositoryProvider;
    }

    /**
     * Static twin of the constructor. It keeps no cache, so two calls give two separate factories.
     */
    public static DeliveryAnalyticsFactory create(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<CartRepository> cartRepositoryProvider, javax.inject.Provider<ShopRepository> shopRepositoryProvider, javax.inject.Provider<CityRepository> cityRepositoryProvider) {
        return new DeliveryAnalyticsFactory(analyticsRepositoryProvider, cartRepositoryProvider, shopRepositoryProvider, cityRepositoryProvider);
    }

    /**
     * Resolves the suppliers at call time, left to right, so a supplier that throws stops
     * construction before the later ones are asked. A null result reaches the
     * DeliveryAnalyticsImpl constructor, which null-checks every argument.
     */
    public static DeliveryAnalyticsImpl newInstance(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<CartRepository> cartRepositoryProvider, javax.inject.Provider<ShopRepository> shopRepositoryProvider, javax.inject.Provider<CityRepository> cityRepositoryProvider) {
        return new DeliveryAnalyticsImpl((AnalyticsDispatcher) analyticsRepositoryProvider.get(), (CartRepository) cartRepositoryProvider.get(), (ShopRepository) shopRepositoryProvider.get(), (CityRepository) cityRepositoryProvider.get());
    }

    @Override
    public DeliveryAnalyticsImpl get() {
        // Delegates to newInstance with the stored suppliers, so no instance is kept between
        // calls.
        return newInstance(this.analyticsRepositoryProvider, this.cartRepositoryProvider, this.shopRepositoryProvider, this.cityRepositoryProvider);
    }
}
