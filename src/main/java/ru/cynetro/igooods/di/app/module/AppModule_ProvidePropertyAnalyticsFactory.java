/*
 * Makes PropertyAnalytics injectable by pulling PropertyAnalyticsImpl from its provider and
 * passing it to AppModule.providePropertyAnalytics on every get(). The result is checked for null
 * before it is returned; nothing is cached, so repeated calls repeat both the lookup and the
 * module call.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalyticsImpl;

/**
 * Serves PropertyAnalytics from AppModule.providePropertyAnalytics, taking PropertyAnalyticsImpl from the injected provider on every get().
 */
public final class AppModule_ProvidePropertyAnalyticsFactory implements Factory<PropertyAnalytics> {
    private final AppModule module;
    /**
     * Left unresolved until get(), so constructing the factory does not create a
     * PropertyAnalyticsImpl.
     */
    private final Provider<PropertyAnalyticsImpl> propertyAnalyticsImplProvider;

    public AppModule_ProvidePropertyAnalyticsFactory(AppModule module, Provider<PropertyAnalyticsImpl> propertyAnalyticsImplProvider) {
        this.module = module;
        this.propertyAnalyticsImplProvider = propertyAnalyticsImplProvider;
    }

    @Override
    public PropertyAnalytics get() {
        // Delegates to the static method so that both paths share one null check.
        return providePropertyAnalytics(module, propertyAnalyticsImplProvider.get());
    }

    public static AppModule_ProvidePropertyAnalyticsFactory create(AppModule module, Provider<PropertyAnalyticsImpl> propertyAnalyticsImplProvider) {
        return new AppModule_ProvidePropertyAnalyticsFactory(module, propertyAnalyticsImplProvider);
    }

    public static PropertyAnalytics providePropertyAnalytics(AppModule instance, PropertyAnalyticsImpl propertyAnalyticsImpl) {
        // The module's return value passes through unchanged when non-null; null raises
        // NullPointerException.
        return Preconditions.checkNotNull(instance.providePropertyAnalytics(propertyAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
