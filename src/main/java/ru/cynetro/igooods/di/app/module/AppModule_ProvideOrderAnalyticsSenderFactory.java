/*
 * Produces an OrderAnalyticsSender on demand by pulling a fresh dependency from its provider,
 * passing it through the module's binding method, then rejecting a null result. Nothing is cached
 * here, so each call repeats both steps, and any sharing of instances depends only on the provider
 * and the module.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderImpl;

/**
 * Serves OrderAnalyticsSender from AppModule.provideOrderAnalyticsSender, taking OrderAnalyticsSenderImpl from the injected provider on every get().
 */
public final class AppModule_ProvideOrderAnalyticsSenderFactory implements Factory<OrderAnalyticsSender> {
    private final AppModule module;
    /**
     * Kept as a Provider rather than a resolved instance, so the implementation is fetched at each
     * get() and not when the factory is built.
     */
    private final Provider<OrderAnalyticsSenderImpl> orderAnalyticsSenderImplProvider;

    public AppModule_ProvideOrderAnalyticsSenderFactory(AppModule module, Provider<OrderAnalyticsSenderImpl> orderAnalyticsSenderImplProvider) {
        this.module = module;
        this.orderAnalyticsSenderImplProvider = orderAnalyticsSenderImplProvider;
    }

    @Override
    public OrderAnalyticsSender get() {
        return provideOrderAnalyticsSender(module, orderAnalyticsSenderImplProvider.get());
    }

    public static AppModule_ProvideOrderAnalyticsSenderFactory create(AppModule module, Provider<OrderAnalyticsSenderImpl> orderAnalyticsSenderImplProvider) {
        return new AppModule_ProvideOrderAnalyticsSenderFactory(module, orderAnalyticsSenderImplProvider);
    }

    public static OrderAnalyticsSender provideOrderAnalyticsSender(AppModule instance, OrderAnalyticsSenderImpl orderAnalyticsSenderImpl) {
        // Throws NullPointerException with the given message if the module method returns null, so
        // callers of get() never receive null.
        return Preconditions.checkNotNull(instance.provideOrderAnalyticsSender(orderAnalyticsSenderImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
