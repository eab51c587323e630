/*
 * Exposes ShoppingTracker as the ShoppingTrackerImpl obtained from its provider. get() goes
 * through provide() and proxyProvide(), where the implementation is given to
 * AppModule.provideShoppingTracker and then returned unchanged.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerImpl;

public final class AppModule_ProvideShoppingTrackerFactory implements Provider<ShoppingTracker> {
    private final AppModule module;
    /**
     * Source of the concrete tracker, queried on every get().
     */
    private final Provider<ShoppingTrackerImpl> provider;

    public AppModule_ProvideShoppingTrackerFactory(AppModule appModule, Provider<ShoppingTrackerImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    /**
     * Static creation path, equivalent to the constructor.
     */
    public static AppModule_ProvideShoppingTrackerFactory create(AppModule appModule, Provider<ShoppingTrackerImpl> provider) {
        return new AppModule_ProvideShoppingTrackerFactory(appModule, provider);
    }

    /**
     * The module call's return value is discarded. A null tracker triggers NullPointerException
     * with the quoted message.
     */
    public static ShoppingTracker proxyProvide(AppModule appModule, ShoppingTrackerImpl shoppingTrackerImpl) {
        appModule.provideShoppingTracker(shoppingTrackerImpl);
        Preconditions.checkNotNull(shoppingTrackerImpl, "Cannot return null from a non-@Nullable @Provides method");
        return shoppingTrackerImpl;
    }

    @Override
    public ShoppingTracker get() {
        return provide(this.module, this.provider);
    }

    public static ShoppingTracker provide(AppModule appModule, Provider<ShoppingTrackerImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
