package ru.cynetro.igooods.order.flow;

import g.a.a_2;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Provider for OrderStateCleaner. Every get() builds a new instance, so instances are never shared
 * through this factory.
 */
public final class OrderStateCleanerFactory implements a_2<OrderStateCleaner> {

    private final a_2<OrderApi> ordersRepositoryProvider;

    private final a_2<PreferencesHelper> preferencesHelperProvider;

    public OrderStateCleanerFactory(a_2<OrderApi> ordersRepositoryProvider, a_2<PreferencesHelper> preferencesHelperProvider) {
        this.ordersRepositoryProvider = ordersRepositoryProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static OrderStateCleanerFactory create(a_2<OrderApi> ordersRepositoryProvider, a_2<PreferencesHelper> preferencesHelperProvider) {
        return new OrderStateCleanerFactory(ordersRepositoryProvider, preferencesHelperProvider);
    }

    /**
     * Both providers are resolved at call time, so each instance receives whatever they return at
     * that moment.
     */
    public static OrderStateCleaner newInstance(a_2<OrderApi> ordersRepositoryProvider, a_2<PreferencesHelper> preferencesHelperProvider) {
        return new OrderStateCleaner(ordersRepositoryProvider.get(), preferencesHelperProvider.get());
    }

    @Override
    public OrderStateCleaner get() {
        return newInstance(ordersRepositoryProvider, preferencesHelperProvider);
    }
}
