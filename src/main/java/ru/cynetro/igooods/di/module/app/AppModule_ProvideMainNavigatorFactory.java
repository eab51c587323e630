package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.navigation.NavigatorImpl;

/**
 * Exposes NavigatorImpl as MainNavigator, holding only the module and the impl provider.
 */
public final class AppModule_ProvideMainNavigatorFactory implements a_2<MainNavigator> {
    private final AppModule module;
    private final a_2<NavigatorImpl> provider;

    public AppModule_ProvideMainNavigatorFactory(AppModule appModule, a_2<NavigatorImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideMainNavigatorFactory create(AppModule appModule, a_2<NavigatorImpl> provider) {
        return new AppModule_ProvideMainNavigatorFactory(appModule, provider);
    }

    /**
     * provideMainNavigator is called, but its result is discarded. Callers always get the
     * navigatorImpl argument.
     */
    public static MainNavigator proxyProvide(AppModule appModule, NavigatorImpl navigatorImpl) {
        appModule.provideMainNavigator(navigatorImpl);
        b_2.b(navigatorImpl, "Cannot return null from a non-@Nullable @Provides method");
        return navigatorImpl;
    }

    @Override
    public MainNavigator get() {
        return provide(this.module, this.provider);
    }

    /**
     * provider.get() runs on each call, so no navigator is kept here.
     */
    public static MainNavigator provide(AppModule appModule, a_2<NavigatorImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
