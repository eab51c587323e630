/*
 * Assembles OrderCommandsImpl from five Providers: the analytics dispatcher and the shop, cart,
 * checkout-model and city repositories. The constructor and create store the providers untouched.
 * Each get() or static newInstance call asks every provider for a value at that moment and passes
 * the five results to a new OrderCommandsImpl, so each instance sees whatever the providers yield
 * at that time.
 */
package ru.cynetro.igooods.i.a.c.order;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.shop.ShopRepository;

public final class OrderCommandsFactory implements Provider {
    private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    /**
     * Supplies the CheckoutModel that OrderCommandsImpl keeps as deliveryInfoRepository and reads
     * for the time slot's asap flag.
     */
    private final Provider<CheckoutModel> deliveryInfoRepositoryProvider;
    private final Provider<CityRepository> cityRepositoryProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;

    /**
     * The parameter order (dispatcher, shop, cart, checkout model, city) differs from the field
     * declaration order; create and newInstance use the same parameter order.
     */
    public OrderCommandsFactory(Provider<AnalyticsDispatcher> analyticsRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<CityRepository> cityRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.deliveryInfoRepositoryProvider = deliveryInfoRepositoryProvider;
        this.cityRepositoryProvider = cityRepositoryProvider;
    }

    @Override
    public OrderCommandsImpl get() {
        return OrderCommandsFactory.newInstance(this.analyticsRepositoryProvider, this.shopRepositoryProvider, this.cartRepositoryProvider, this.deliveryInfoRepositoryProvider, this.cityRepositoryProvider);
    }

    public static OrderCommandsFactory create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<CityRepository> cityRepositoryProvider) {
        return new OrderCommandsFactory(analyticsRepositoryProvider, shopRepositoryProvider, cartRepositoryProvider, deliveryInfoRepositoryProvider, cityRepositoryProvider);
    }

    public static OrderCommandsImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<CityRepository> cityRepositoryProvider) {
        // Providers are read in the order dispatcher, shop, cart, checkout model, city, which
        // matches the OrderCommandsImpl constructor; because all five types differ, a misordered
        // argument fails to compile.
        return new OrderCommandsImpl(analyticsRepositoryProvider.get(), shopRepositoryProvider.get(), cartRepositoryProvider.get(), deliveryInfoRepositoryProvider.get(), cityRepositoryProvider.get());
    }
}
