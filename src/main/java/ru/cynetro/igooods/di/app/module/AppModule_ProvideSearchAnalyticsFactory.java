/*
 * Serves SearchAnalytics by resolving SearchAnalyticsImpl through its provider and having
 * AppModule.provideSearchAnalytics return it under the interface. Every get() repeats the provider
 * lookup and the module call, then refuses a null result, so whether instances repeat depends on
 * the provider and module rather than on this class.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.c.search.SearchAnalytics;
import ru.cynetro.igooods.i.a.c.search.SearchAnalyticsImpl;

/**
 * Serves SearchAnalytics from AppModule.provideSearchAnalytics, taking SearchAnalyticsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideSearchAnalyticsFactory implements Factory<SearchAnalytics> {
    private final AppModule module;
    /**
     * Not resolved in the constructor; each get() calls it once.
     */
    private final Provider<SearchAnalyticsImpl> searchAnalyticsImplProvider;

    public AppModule_ProvideSearchAnalyticsFactory(AppModule module, Provider<SearchAnalyticsImpl> searchAnalyticsImplProvider) {
        this.module = module;
        this.searchAnalyticsImplProvider = searchAnalyticsImplProvider;
    }

    @Override
    public SearchAnalytics get() {
        // Routes through the static method so the null check lives in one place.
        return provideSearchAnalytics(module, searchAnalyticsImplProvider.get());
    }

    public static AppModule_ProvideSearchAnalyticsFactory create(AppModule module, Provider<SearchAnalyticsImpl> searchAnalyticsImplProvider) {
        return new AppModule_ProvideSearchAnalyticsFactory(module, searchAnalyticsImplProvider);
    }

    public static SearchAnalytics provideSearchAnalytics(AppModule instance, SearchAnalyticsImpl searchAnalyticsImpl) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.provideSearchAnalytics(searchAnalyticsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
