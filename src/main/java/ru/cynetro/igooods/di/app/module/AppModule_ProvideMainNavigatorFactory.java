/*
 * Serves MainNavigator by taking a NavigatorImpl from its provider and returning that object after
 * AppModule.provideMainNavigator has been called with it. The flow runs get(), then provide(),
 * then proxyProvide().
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.navigation.NavigatorImpl;

public final class AppModule_ProvideMainNavigatorFactory implements Provider<MainNavigator> {
    private final AppModule module;
    private final Provider<NavigatorImpl> provider;

    public AppModule_ProvideMainNavigatorFactory(AppModule appModule, Provider<NavigatorImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideMainNavigatorFactory create(AppModule appModule, Provider<NavigatorImpl> provider) {
        return new AppModule_ProvideMainNavigatorFactory(appModule, provider);
    }

    /**
     * Null-checks the navigator after the module call and returns it unchanged. A null navigator
     * throws NullPointerException with the quoted message.
     */
    public static MainNavigator proxyProvide(AppModule appModule, NavigatorImpl navigatorImpl) {
        appModule.provideMainNavigator(navigatorImpl);
        Preconditions.checkNotNull(navigatorImpl, "Cannot return null from a non-@Nullable @Provides method");
        return navigatorImpl;
    }

    @Override
    public MainNavigator get() {
        // Delegates to the static provide(), which reads the provider once per call.
        return provide(this.module, this.provider);
    }

    public static MainNavigator provide(AppModule appModule, Provider<NavigatorImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
