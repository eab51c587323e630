/*
 * Adapts AppModule.provideDeliveryAnalytics to Factory: create() or the constructor stores the
 * module and a provider, and get() resolves a DeliveryAnalyticsImpl and delegates to the static
 * helper, which enforces a non-null result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalyticsImpl;

/**
 * Serves DeliveryAnalytics from AppModule.provideDeliveryAnalytics, taking DeliveryAnalyticsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideDeliveryAnalyticsFactory implements Factory<DeliveryAnalytics> {
    private final AppModule module;
    /**
     * Held rather than resolved in the constructor, so the implementation is only requested when
     * get() runs.
     */
    private final Provider<DeliveryAnalyticsImpl> deliveryAnalyticsImplProvider;

    public AppModule_ProvideDeliveryAnalyticsFactory(AppModule module, Provider<DeliveryAnalyticsImpl> deliveryAnalyticsImplProvider) {
        this.module = module;
        this.deliveryAnalyticsImplProvider = deliveryAnalyticsImplProvider;
    }

    @Override
    public DeliveryAnalytics get() {
        // Nothing is cached; a second get() repeats both the provider lookup and the module call.
        return provideDeliveryAnalytics(module, deliveryAnalyticsImplProvider.get());
    }

    public static AppModule_ProvideDeliveryAnalyticsFactory create(AppModule module, Provider<DeliveryAnalyticsImpl> deliveryAnalyticsImplProvider) {
        return new AppModule_ProvideDeliveryAnalyticsFactory(module, deliveryAnalyticsImplProvider);
    }

    public static DeliveryAnalytics provideDeliveryAnalytics(AppModule instance, DeliveryAnalyticsImpl deliveryAnalyticsImpl) {
        // The static form lets callers that already hold a DeliveryAnalyticsImpl reach the same
        // null-checked module call without a factory instance.
        return Preconditions.checkNotNull(instance.provideDeliveryAnalytics(deliveryAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
