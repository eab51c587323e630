/*
 * Produces PropertyAnalyticsImpl objects for injection, pairing the analytics dispatcher with an
 * AndroidX NotificationManagerCompat. Each get builds a new instance, resolving both suppliers
 * once, dispatcher first.
 */
package ru.cynetro.igooods.i.a.c.property;

import androidx.core.app.NotificationManagerCompat;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Builds PropertyAnalyticsImpl from two Provider suppliers, which are stored as given and not read
 * until get().
 */
public final class PropertyAnalyticsFactory implements javax.inject.Provider<PropertyAnalyticsImpl> {
    private final javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider;
    /**
     * Supplier of the notification manager. The built object sends its areNotificationsEnabled
     * result as the Marker property.
     */
    private final javax.inject.Provider<NotificationManagerCompat> notificationManagerCompatProvider;

    public PropertyAnalyticsFactory(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
        this.notificationManagerCompatProvider = notificationManagerCompatProvider;
    }

    /**
     * Only wraps the two suppliers, and nothing is resolved here.
     */
    public static PropertyAnalyticsFactory create(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
        return new PropertyAnalyticsFactory(analyticsRepositoryProvider, notificationManagerCompatProvider);
    }

    public static PropertyAnalyticsImpl newInstance(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider, javax.inject.Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
        // A null from either supplier is rejected by the PropertyAnalyticsImpl constructor's
        // Kotlin null checks.
        return new PropertyAnalyticsImpl((AnalyticsDispatcher) analyticsRepositoryProvider.get(), (NotificationManagerCompat) notificationManagerCompatProvider.get());
    }

    @Override
    public PropertyAnalyticsImpl get() {
        // Same as newInstance with the stored suppliers, and no instance is cached.
        return newInstance(this.analyticsRepositoryProvider, this.notificationManagerCompatProvider);
    }
}
