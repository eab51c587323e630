/*
 * Provider that builds a new PropertyAnalyticsTracker on each get(), asking the wrapped provider
 * for a PropertyAnalytics at that moment. create wraps a provider, and the static provideTracker
 * performs the same construction without a factory instance.
 */
package ru.cynetro.igooods.i.analytics;

import javax.inject.Provider;

import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;

public final class PropertyAnalyticsTrackerFactory implements Provider {

    public PropertyAnalyticsTrackerFactory(Provider<PropertyAnalytics> provider) {
        this.provider = provider;
    }

    public static PropertyAnalyticsTrackerFactory create(Provider<PropertyAnalytics> provider) {
        return new PropertyAnalyticsTrackerFactory(provider);
    }

    public static PropertyAnalyticsTracker provideTracker(Provider<PropertyAnalytics> provider) {
        return new PropertyAnalyticsTracker(provider.get());
    }

    @Override
    public PropertyAnalyticsTracker get() {
        return provideTracker(provider);
    }

    private final Provider<PropertyAnalytics> provider;
}
