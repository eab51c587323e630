/*
 * Provider that constructs a new ListingAnalyticsTrackerImpl on each get(), passing it an
 * AnalyticsDispatcher obtained from the wrapped provider at that moment. create wraps a provider,
 * and the static provideTracker performs the construction without a factory instance.
 */
package ru.cynetro.igooods.i.analytics.listing;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class ListingAnalyticsTrackerFactory implements Provider {

    public ListingAnalyticsTrackerFactory(Provider<AnalyticsDispatcher> provider) {
        this.provider = provider;
    }

    public static ListingAnalyticsTrackerFactory create(
            Provider<AnalyticsDispatcher> provider) {
        return new ListingAnalyticsTrackerFactory(provider);
    }

    public static ListingAnalyticsTrackerImpl provideTracker(
            Provider<AnalyticsDispatcher> provider) {
        return new ListingAnalyticsTrackerImpl(provider.get());
    }

    @Override
    public ListingAnalyticsTrackerImpl get() {
        return provideTracker(provider);
    }

    private final Provider<AnalyticsDispatcher> provider;
}
