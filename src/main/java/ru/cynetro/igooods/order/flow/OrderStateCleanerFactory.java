/*
 * javax.inject Provider for OrderStateCleaner, built from providers of OrderApi and
 * PreferencesHelper. get() goes through newInstance, which pulls one value from each provider and
 * builds a fresh OrderStateCleaner. Every call therefore yields a new cleaner, while the inner
 * providers decide whether their own values are shared.
 */
package ru.cynetro.igooods.order.flow;

import javax.inject.Provider;

import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class OrderStateCleanerFactory implements Provider<OrderStateCleaner> {

    private final Provider<OrderApi> ordersRepositoryProvider;

    private final Provider<PreferencesHelper> preferencesHelperProvider;

    public OrderStateCleanerFactory(Provider<OrderApi> ordersRepositoryProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.ordersRepositoryProvider = ordersRepositoryProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    /**
     * Static shortcut to the constructor; it keeps the providers without calling them.
     */
    public static OrderStateCleanerFactory create(Provider<OrderApi> ordersRepositoryProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new OrderStateCleanerFactory(ordersRepositoryProvider, preferencesHelperProvider);
    }

    /**
     * Calls get() on both providers at this point, so their values are fixed for the returned
     * cleaner.
     */
    public static OrderStateCleaner newInstance(Provider<OrderApi> ordersRepositoryProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new OrderStateCleaner(ordersRepositoryProvider.get(), preferencesHelperProvider.get());
    }

    @Override
    public OrderStateCleaner get() {
        return newInstance(ordersRepositoryProvider, preferencesHelperProvider);
    }
}
