/*
 * Dependency-injection provider that builds SelectShopUseCaseImpl. It keeps a javax.inject
 * Provider for each of the use case's ten dependencies. get() delegates to
 * createSelectShopUseCase, which calls each provider's get() once and passes the results, in a
 * fixed order, to the use case constructor. No instance is cached, so each get() yields a new use
 * case built from whatever each provider returns at that moment.
 */
package ru.cynetro.igooods.selectshop.interactor;

import javax.inject.Provider;

import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.selectshop.errors.SelectShopErrorHandler;

/**
 * Declared against the raw Provider type, while get() narrows its return type to
 * SelectShopUseCaseImpl.
 */
public final class SelectShopUseCaseFactory implements Provider {
    /**
     * Supplies the Address, which may be null, that the use case prefers over the checkout model's
     * selected day.
     */
    private final Provider<Address> shopProvider;
    /**
     * Supplies the ShopRepository that the use case uses to read the current shop, search shops
     * and store the selection.
     */
    private final Provider<ShopRepository> shopRepositoryProvider;
    /**
     * Supplies the CheckoutModel that gives the fallback address and is updated when a selection
     * is confirmed.
     */
    private final Provider<CheckoutModel> deliveryInfoProvider;
    private final Provider<CartRepository> cartProvider;
    private final Provider<ABTestRepository> abTestProvider;
    /**
     * Supplies the handler that receives shop-loading and shop-selection errors.
     */
    private final Provider<SelectShopErrorHandler> loggerProvider;
    private final Provider<DeliveryAnalytics> selectAnalyticsProvider;
    private final Provider<PropertyAnalytics> propertyAnalyticsProvider;
    private final Provider<FilterRepository> filterRepositoryProvider;
    /**
     * Supplies the OrderCommands that receives the size of each loaded shop list.
     */
    private final Provider<OrderCommands> checkoutAnalyticsProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public SelectShopUseCaseFactory(Provider<Address> shopProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<CheckoutModel> deliveryInfoProvider,
                                    Provider<CartRepository> cartProvider,
                                    Provider<ABTestRepository> abTestProvider,
                                    Provider<SelectShopErrorHandler> loggerProvider,
                                    Provider<DeliveryAnalytics> selectAnalyticsProvider,
                                    Provider<PropertyAnalytics> propertyAnalyticsProvider,
                                    Provider<FilterRepository> filterRepositoryProvider,
                                    Provider<OrderCommands> checkoutAnalyticsProvider) {
        this.shopProvider = shopProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.deliveryInfoProvider = deliveryInfoProvider;
        this.cartProvider = cartProvider;
        this.abTestProvider = abTestProvider;
        this.loggerProvider = loggerProvider;
        this.selectAnalyticsProvider = selectAnalyticsProvider;
        this.propertyAnalyticsProvider = propertyAnalyticsProvider;
        this.filterRepositoryProvider = filterRepositoryProvider;
        this.checkoutAnalyticsProvider = checkoutAnalyticsProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it takes the same ten providers in the
     * same order.
     */
    public static SelectShopUseCaseFactory create(
            Provider<Address> shopProvider,
            Provider<ShopRepository> shopRepositoryProvider,
            Provider<CheckoutModel> deliveryInfoProvider,
            Provider<CartRepository> cartProvider,
            Provider<ABTestRepository> abTestProvider,
            Provider<SelectShopErrorHandler> loggerProvider,
            Provider<DeliveryAnalytics> selectAnalyticsProvider,
            Provider<PropertyAnalytics> propertyAnalyticsProvider,
            Provider<FilterRepository> filterRepositoryProvider,
            Provider<OrderCommands> checkoutAnalyticsProvider) {
        return new SelectShopUseCaseFactory(
                shopProvider,
                shopRepositoryProvider,
                deliveryInfoProvider,
                cartProvider,
                abTestProvider,
                loggerProvider,
                selectAnalyticsProvider,
                propertyAnalyticsProvider,
                filterRepositoryProvider,
                checkoutAnalyticsProvider);
    }

    /**
     * Argument order matters, because the results go positionally into SelectShopUseCaseImpl. That
     * constructor rejects null for every dependency except the Address.
     */
    public static SelectShopUseCaseImpl createSelectShopUseCase(
            Provider<Address> shopProvider,
            Provider<ShopRepository> shopRepositoryProvider,
            Provider<CheckoutModel> deliveryInfoProvider,
            Provider<CartRepository> cartProvider,
            Provider<ABTestRepository> abTestProvider,
            Provider<SelectShopErrorHandler> loggerProvider,
            Provider<DeliveryAnalytics> selectAnalyticsProvider,
            Provider<PropertyAnalytics> propertyAnalyticsProvider,
            Provider<FilterRepository> filterRepositoryProvider,
            Provider<OrderCommands> checkoutAnalyticsProvider) {
        return new SelectShopUseCaseImpl(
                shopProvider.get(),
                shopRepositoryProvider.get(),
                deliveryInfoProvider.get(),
                cartProvider.get(),
                abTestProvider.get(),
                loggerProvider.get(),
                selectAnalyticsProvider.get(),
                propertyAnalyticsProvider.get(),
                filterRepositoryProvider.get(),
                checkoutAnalyticsProvider.get());
    }

    /**
     * Each call builds a separate use case, so selection state is not shared between instances
     * obtained from this provider.
     */
    @Override
    public SelectShopUseCaseImpl get() {
        return createSelectShopUseCase(
                shopProvider,
                shopRepositoryProvider,
                deliveryInfoProvider,
                cartProvider,
                abTestProvider,
                loggerProvider,
                selectAnalyticsProvider,
                propertyAnalyticsProvider,
                filterRepositoryProvider,
                checkoutAnalyticsProvider
        );
    }
}
