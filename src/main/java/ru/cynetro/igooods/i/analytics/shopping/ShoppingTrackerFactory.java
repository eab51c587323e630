/*
 * Provider that constructs a new ShoppingTrackerImpl on each get(), using an AnalyticsDispatcher
 * obtained from the wrapped provider at that moment. create wraps a provider, and the static
 * provideTracker builds a tracker without a factory instance.
 */
package ru.cynetro.igooods.i.analytics.shopping;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class ShoppingTrackerFactory implements Provider {

    public ShoppingTrackerFactory(Provider<AnalyticsDispatcher> provider) {
        this.provider = provider;
    }

    public static ShoppingTrackerFactory create(Provider<AnalyticsDispatcher> provider) {
        return new ShoppingTrackerFactory(provider);
    }

    public static ShoppingTrackerImpl provideTracker(Provider<AnalyticsDispatcher> provider) {
        return new ShoppingTrackerImpl(provider.get());
    }

    @Override
    public ShoppingTrackerImpl get() {
        return provideTracker(provider);
    }

    private final Provider<AnalyticsDispatcher> provider;
}
