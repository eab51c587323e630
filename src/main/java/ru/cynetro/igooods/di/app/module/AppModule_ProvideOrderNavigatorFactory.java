/*
 * Exposes OrderNavigator by resolving OrderNavigatorImpl through its provider and passing it to
 * AppModule.provideOrderNavigator. The static provide method does the real work and the null
 * check, while get() only supplies the arguments from the stored fields.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.order.navigation.OrderNavigatorImpl;

/**
 * Serves OrderNavigator from AppModule.provideOrderNavigator, taking OrderNavigatorImpl from the injected provider on every get().
 */
public final class AppModule_ProvideOrderNavigatorFactory implements Factory<OrderNavigator> {
    /**
     * The module whose provideOrderNavigator method defines the binding; the same instance serves
     * every get().
     */
    private final AppModule module;
    private final Provider<OrderNavigatorImpl> orderNavigatorImplProvider;

    public AppModule_ProvideOrderNavigatorFactory(AppModule module, Provider<OrderNavigatorImpl> orderNavigatorImplProvider) {
        this.module = module;
        this.orderNavigatorImplProvider = orderNavigatorImplProvider;
    }

    @Override
    public OrderNavigator get() {
        // The provider is resolved before the module runs, because Java evaluates arguments before
        // invoking the method.
        return provideOrderNavigator(module, orderNavigatorImplProvider.get());
    }

    public static AppModule_ProvideOrderNavigatorFactory create(AppModule module, Provider<OrderNavigatorImpl> orderNavigatorImplProvider) {
        return new AppModule_ProvideOrderNavigatorFactory(module, orderNavigatorImplProvider);
    }

    public static OrderNavigator provideOrderNavigator(AppModule instance, OrderNavigatorImpl orderNavigatorImpl) {
        // A null return throws NullPointerException carrying the fixed message.
        return Preconditions.checkNotNull(instance.provideOrderNavigator(orderNavigatorImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
