package ru.cynetro.igooods.order.detail;

import g.a.a_2;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;

/**
 * Each get builds a new OrderNavigatorImpl and reads the provider again, so nothing is cached
 * here.
 */
public final class OrderNavigatorFactory
implements a_2 {
    private final a_2<CurrentActivityProvider> activityRepositoryProvider;

    public OrderNavigatorFactory(a_2<CurrentActivityProvider> provider) {
        this.activityRepositoryProvider = provider;
    }

    public static OrderNavigatorFactory create(a_2<CurrentActivityProvider> provider) {
        return new OrderNavigatorFactory(provider);
    }

    /**
     * Shared by get; the provider is read once per navigator.
     */
    public static OrderNavigatorImpl createNavigator(a_2<CurrentActivityProvider> provider) {
        return new OrderNavigatorImpl(provider.get());
    }

    @Override
    public OrderNavigatorImpl get() {
        return OrderNavigatorFactory.createNavigator(this.activityRepositoryProvider);
    }
}
