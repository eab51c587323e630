/*
 * Supplies the OrderApi binding with an OrderApiImpl obtained from its provider, after routing it
 * through AppModule.provideOrderApi.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order2.OrderApiImpl;

public final class AppModule_ProvideOrderApiFactory implements Provider<OrderApi> {
    private final AppModule module;
    /**
     * Source of OrderApiImpl instances.
     */
    private final Provider<OrderApiImpl> provider;

    public AppModule_ProvideOrderApiFactory(AppModule appModule, Provider<OrderApiImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideOrderApiFactory create(AppModule appModule, Provider<OrderApiImpl> provider) {
        return new AppModule_ProvideOrderApiFactory(appModule, provider);
    }

    /**
     * Returns the argument rather than the module's result. The null check makes a missing
     * implementation fail with NullPointerException and the quoted message.
     */
    public static OrderApi proxyProvide(AppModule appModule, OrderApiImpl orderApiImpl) {
        appModule.provideOrderApi(orderApiImpl);
        Preconditions.checkNotNull(orderApiImpl, "Cannot return null from a non-@Nullable @Provides method");
        return orderApiImpl;
    }

    @Override
    public OrderApi get() {
        return provide(this.module, this.provider);
    }

    /**
     * No instance is kept, so every call goes back to the provider.
     */
    public static OrderApi provide(AppModule appModule, Provider<OrderApiImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
