/*
 * Creates NotificationAnalyticsImpl objects from three injected suppliers: the dispatcher, a
 * PropertyAnalytics and a PreferencesHelper. The suppliers are only stored until get or
 * newInstance resolves them, once each and in that order. Every get therefore returns a new
 * NotificationAnalyticsImpl, wired to what the suppliers hand back at that time.
 */
package ru.cynetro.igooods.i.a.c.notification;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class NotificationAnalyticsFactory implements javax.inject.Provider<NotificationAnalyticsImpl> {
    private final javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider;
    /**
     * Supplier of the PropertyAnalytics that the built tracker calls to record the current date on
     * first launch.
     */
    private final javax.inject.Provider<PropertyAnalytics> propertyAnalyticsProvider;
    private final javax.inject.Provider<PreferencesHelper> preferencesHelperProvider;

    public NotificationAnalyticsFactory(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<PropertyAnalytics> propertyAnalyticsProvider, javax.inject.Provider<PreferencesHelper> preferencesHelperProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.propertyAnalyticsProvider = propertyAnalyticsProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static NotificationAnalyticsFactory create(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<PropertyAnalytics> propertyAnalyticsProvider, javax.inject.Provider<PreferencesHelper> preferencesHelperProvider) {
        return new NotificationAnalyticsFactory(analyticsRepositoryProvider, propertyAnalyticsProvider, preferencesHelperProvider);
    }

    public static NotificationAnalyticsImpl newInstance(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<PropertyAnalytics> propertyAnalyticsProvider, javax.inject.Provider<PreferencesHelper> preferencesHelperProvider) {
        // A null from any supplier is passed on to the NotificationAnalyticsImpl constructor,
        // which null-checks each argument.
        return new NotificationAnalyticsImpl((AnalyticsDispatcher) analyticsRepositoryProvider.get(), (PropertyAnalytics) propertyAnalyticsProvider.get(), (PreferencesHelper) preferencesHelperProvider.get());
    }

    @Override
    public NotificationAnalyticsImpl get() {
        // Delegates to newInstance, and the factory holds no built instance.
        return newInstance(this.analyticsRepositoryProvider, this.propertyAnalyticsProvider, this.preferencesHelperProvider);
    }
}
