/*
 * Supplies NotificationAnalytics by resolving a NotificationAnalyticsImpl from the held provider
 * and passing it through AppModule.provideNotificationAnalytics, whose result must be non-null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalytics;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalyticsImpl;

/**
 * Serves NotificationAnalytics from AppModule.provideNotificationAnalytics, taking NotificationAnalyticsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideNotificationAnalyticsFactory implements Factory<NotificationAnalytics> {
    private final AppModule module;
    /**
     * Held as a provider, so building the factory resolves nothing; the implementation is
     * requested inside get().
     */
    private final Provider<NotificationAnalyticsImpl> notificationAnalyticsImplProvider;

    public AppModule_ProvideNotificationAnalyticsFactory(AppModule module, Provider<NotificationAnalyticsImpl> notificationAnalyticsImplProvider) {
        this.module = module;
        this.notificationAnalyticsImplProvider = notificationAnalyticsImplProvider;
    }

    @Override
    public NotificationAnalytics get() {
        // There is no caching: each call repeats the lookup and the module call, so sharing one
        // analytics object depends on the provider.
        return provideNotificationAnalytics(module, notificationAnalyticsImplProvider.get());
    }

    public static AppModule_ProvideNotificationAnalyticsFactory create(AppModule module, Provider<NotificationAnalyticsImpl> notificationAnalyticsImplProvider) {
        // Mirrors the public constructor and stores its arguments without checks.
        return new AppModule_ProvideNotificationAnalyticsFactory(module, notificationAnalyticsImplProvider);
    }

    public static NotificationAnalytics provideNotificationAnalytics(AppModule instance, NotificationAnalyticsImpl notificationAnalyticsImpl) {
        // Applies the same rule for callers that already have an implementation, throwing
        // NullPointerException with this message on null.
        return Preconditions.checkNotNull(instance.provideNotificationAnalytics(notificationAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
