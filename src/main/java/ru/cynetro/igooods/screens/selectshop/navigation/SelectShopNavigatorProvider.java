package ru.cynetro.igooods.screens.selectshop.navigation;

import g.a.a_2;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;

/**
 * Factory for the navigator; it keeps no instance.
 */
public final class SelectShopNavigatorProvider implements a_2 {
    private final a_2<CurrentActivityProvider> activityRepositoryProvider;

    public SelectShopNavigatorProvider(a_2<CurrentActivityProvider> activityRepositoryProvider) {
        this.activityRepositoryProvider = activityRepositoryProvider;
    }

    public static SelectShopNavigatorProvider create(a_2<CurrentActivityProvider> activityRepositoryProvider) {
        return new SelectShopNavigatorProvider(activityRepositoryProvider);
    }

    /**
     * Static, so a navigator can be built without a provider instance. Reads the activity provider
     * once per call.
     */
    public static SelectShopNavigatorImpl provideNavigator(a_2<CurrentActivityProvider> activityRepositoryProvider) {
        return new SelectShopNavigatorImpl(activityRepositoryProvider.get());
    }

    /**
     * Every call builds a new navigator instance.
     */
    @Override
    public SelectShopNavigatorImpl get() {
        return provideNavigator(activityRepositoryProvider);
    }
}
