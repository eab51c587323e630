/*
 * Supplies SelectShopNavigatorImpl instances for dependency injection, taking the current-activity
 * source from the wrapped provider.
 */
package ru.cynetro.igooods.screens.selectshop.navigation;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;

public final class SelectShopNavigatorProvider implements Provider {
    private final Provider<CurrentActivityProvider> activityRepositoryProvider;

    public SelectShopNavigatorProvider(Provider<CurrentActivityProvider> activityRepositoryProvider) {
        this.activityRepositoryProvider = activityRepositoryProvider;
    }

    public static SelectShopNavigatorProvider create(Provider<CurrentActivityProvider> activityRepositoryProvider) {
        return new SelectShopNavigatorProvider(activityRepositoryProvider);
    }

    public static SelectShopNavigatorImpl provideNavigator(Provider<CurrentActivityProvider> activityRepositoryProvider) {
        // Each call asks the wrapped provider for its value and builds a new navigator; nothing
        // here caches the result.
        return new SelectShopNavigatorImpl(activityRepositoryProvider.get());
    }

    @Override
    public SelectShopNavigatorImpl get() {
        return provideNavigator(activityRepositoryProvider);
    }
}
