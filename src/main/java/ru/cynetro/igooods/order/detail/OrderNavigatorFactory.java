/*
 * javax.inject Provider for OrderNavigatorImpl. Each get builds a new navigator from the current
 * value of the CurrentActivityProvider provider, so no two injections share an instance.
 */
package ru.cynetro.igooods.order.detail;

import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;

public final class OrderNavigatorFactory
implements Provider {
    private final Provider<CurrentActivityProvider> activityRepositoryProvider;

    public OrderNavigatorFactory(Provider<CurrentActivityProvider> provider) {
        this.activityRepositoryProvider = provider;
    }

    public static OrderNavigatorFactory create(Provider<CurrentActivityProvider> provider) {
        return new OrderNavigatorFactory(provider);
    }

    /**
     * Callable without a factory instance; get delegates here.
     */
    public static OrderNavigatorImpl createNavigator(Provider<CurrentActivityProvider> provider) {
        return new OrderNavigatorImpl(provider.get());
    }

    @Override
    public OrderNavigatorImpl get() {
        return OrderNavigatorFactory.createNavigator(this.activityRepositoryProvider);
    }
}
