package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerImpl;

/**
 * Exposes ShoppingTrackerImpl as ShoppingTracker, holding only the module and the impl provider.
 */
public final class AppModule_ProvideShoppingTrackerFactory implements a_2<ShoppingTracker> {
    private final AppModule module;
    private final a_2<ShoppingTrackerImpl> provider;

    public AppModule_ProvideShoppingTrackerFactory(AppModule appModule, a_2<ShoppingTrackerImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideShoppingTrackerFactory create(AppModule appModule, a_2<ShoppingTrackerImpl> provider) {
        return new AppModule_ProvideShoppingTrackerFactory(appModule, provider);
    }

    /**
     * provideShoppingTracker is called for its effect only. The shoppingTrackerImpl argument, not
     * the module's result, is returned.
     */
    public static ShoppingTracker proxyProvide(AppModule appModule, ShoppingTrackerImpl shoppingTrackerImpl) {
        appModule.provideShoppingTracker(shoppingTrackerImpl);
        b_2.b(shoppingTrackerImpl, "Cannot return null from a non-@Nullable @Provides method");
        return shoppingTrackerImpl;
    }

    @Override
    public ShoppingTracker get() {
        return provide(this.module, this.provider);
    }

    /**
     * Asks the provider on every call, so instance sharing depends entirely on that provider.
     */
    public static ShoppingTracker provide(AppModule appModule, a_2<ShoppingTrackerImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
