/*
 * Supplies an OrderAnalyticsSender by fetching an OrderAnalyticsSenderImpl from serviceProvider
 * and returning that same object. The path runs from get() through provideService, which fetches
 * once per call, to proxyProvideService, which passes the value to the module's bindCardInteractor
 * and then null-checks it. Nothing is stored between calls, so repeated get() calls return
 * whatever serviceProvider yields each time.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderImpl;

public final class ProvidesServiceFactory implements Provider<OrderAnalyticsSender> {
    private final PresentationModule module;

    private final Provider<OrderAnalyticsSenderImpl> serviceProvider;

    public ProvidesServiceFactory(PresentationModule module,
            Provider<OrderAnalyticsSenderImpl> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public OrderAnalyticsSender get() {
        return provideService(module, serviceProvider);
    }

    public static ProvidesServiceFactory create(PresentationModule module,
            Provider<OrderAnalyticsSenderImpl> serviceProvider) {
        return new ProvidesServiceFactory(module, serviceProvider);
    }

    public static OrderAnalyticsSender provideService(PresentationModule instance,
            Provider<OrderAnalyticsSenderImpl> serviceProvider) {
        return proxyProvideService(instance, serviceProvider.get());
    }

    public static OrderAnalyticsSender proxyProvideService(PresentationModule instance,
            OrderAnalyticsSenderImpl serviceProvider) {
        // The binding hands out the given implementation itself.
        instance.bindCardInteractor(serviceProvider);
        // A null sender is handed to bindCardInteractor before this check runs; if that call
        // returns normally, checkNotNull throws NullPointerException with the message shown.
        return Preconditions.checkNotNull(serviceProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
