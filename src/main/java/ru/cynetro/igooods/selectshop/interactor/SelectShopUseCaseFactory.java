package ru.cynetro.igooods.selectshop.interactor;

import g.a.a_2;

import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.data.repository.delivery.DeliveryInfoRepository;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.selectshop.errors.SelectShopErrorHandler;

/**
 * Builds a SelectShopUseCaseImpl from ten providers.
 */
public final class SelectShopUseCaseFactory implements a_2 {
    /**
     * Supplies the Address, not a shop. It may yield null, which makes the use case fall back to
     * the selected day.
     */
    private final a_2<Address> shopProvider;
    private final a_2<ShopRepository> shopRepositoryProvider;
    private final a_2<DeliveryInfoRepository> deliveryInfoProvider;
    private final a_2<CartRepository> cartProvider;
    private final a_2<ABTestRepository> abTestProvider;
    private final a_2<SelectShopErrorHandler> loggerProvider;
    private final a_2<DeliveryAnalytics> selectAnalyticsProvider;
    private final a_2<PropertyAnalytics> propertyAnalyticsProvider;
    private final a_2<FilterRepository> filterRepositoryProvider;
    private final a_2<OrderCommands> checkoutAnalyticsProvider;

    public SelectShopUseCaseFactory(a_2<Address> shopProvider, a_2<ShopRepository> shopRepositoryProvider, a_2<DeliveryInfoRepository> deliveryInfoProvider,
                                    a_2<CartRepository> cartProvider,
                                    a_2<ABTestRepository> abTestProvider,
                                    a_2<SelectShopErrorHandler> loggerProvider,
                                    a_2<DeliveryAnalytics> selectAnalyticsProvider,
                                    a_2<PropertyAnalytics> propertyAnalyticsProvider,
                                    a_2<FilterRepository> filterRepositoryProvider,
                                    a_2<OrderCommands> checkoutAnalyticsProvider) {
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

    public static SelectShopUseCaseFactory create(
            a_2<Address> shopProvider,
            a_2<ShopRepository> shopRepositoryProvider,
            a_2<DeliveryInfoRepository> deliveryInfoProvider,
            a_2<CartRepository> cartProvider,
            a_2<ABTestRepository> abTestProvider,
            a_2<SelectShopErrorHandler> loggerProvider,
            a_2<DeliveryAnalytics> selectAnalyticsProvider,
            a_2<PropertyAnalytics> propertyAnalyticsProvider,
            a_2<FilterRepository> filterRepositoryProvider,
            a_2<OrderCommands> checkoutAnalyticsProvider) {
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
     * Calls get() on every provider and passes the results in the order of SelectShopUseCaseImpl's
     * constructor. The first argument is the address.
     */
    public static SelectShopUseCaseImpl createSelectShopUseCase(
            a_2<Address> shopProvider,
            a_2<ShopRepository> shopRepositoryProvider,
            a_2<DeliveryInfoRepository> deliveryInfoProvider,
            a_2<CartRepository> cartProvider,
            a_2<ABTestRepository> abTestProvider,
            a_2<SelectShopErrorHandler> loggerProvider,
            a_2<DeliveryAnalytics> selectAnalyticsProvider,
            a_2<PropertyAnalytics> propertyAnalyticsProvider,
            a_2<FilterRepository> filterRepositoryProvider,
            a_2<OrderCommands> checkoutAnalyticsProvider) {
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
     * Every call builds a new SelectShopUseCaseImpl, whose constructor reads the current shop from
     * the repository at that moment.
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
