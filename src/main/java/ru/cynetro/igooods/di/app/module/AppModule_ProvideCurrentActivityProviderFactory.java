/*
 * Resolves the CurrentActivityProvider binding to a CurrentActivityProviderImpl drawn from its
 * provider. get() delegates to the static provide(), which fetches the implementation and hands it
 * to proxyProvide() for the module call and a null check.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.analytics.CurrentActivityProviderImpl;

public final class AppModule_ProvideCurrentActivityProviderFactory implements Provider<CurrentActivityProvider> {
    private final AppModule module;
    /**
     * Provider of the concrete implementation. This class keeps no instance of its own, so each
     * lookup reaches this provider.
     */
    private final Provider<CurrentActivityProviderImpl> provider;

    public AppModule_ProvideCurrentActivityProviderFactory(AppModule appModule, Provider<CurrentActivityProviderImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideCurrentActivityProviderFactory create(AppModule appModule, Provider<CurrentActivityProviderImpl> provider) {
        return new AppModule_ProvideCurrentActivityProviderFactory(appModule, provider);
    }

    /**
     * The value returned is the argument itself. A null argument throws NullPointerException with
     * the quoted message, after the module method has run.
     */
    public static CurrentActivityProvider proxyProvide(AppModule appModule, CurrentActivityProviderImpl currentActivityProviderImpl) {
        appModule.provideCurrentActivityProvider(currentActivityProviderImpl);
        Preconditions.checkNotNull(currentActivityProviderImpl, "Cannot return null from a non-@Nullable @Provides method");
        return currentActivityProviderImpl;
    }

    @Override
    public CurrentActivityProvider get() {
        return provide(this.module, this.provider);
    }

    public static CurrentActivityProvider provide(AppModule appModule, Provider<CurrentActivityProviderImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
