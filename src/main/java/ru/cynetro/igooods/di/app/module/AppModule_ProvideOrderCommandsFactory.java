/*
 * Wraps the module's OrderCommands binding as an injectable factory: each get() fetches an
 * OrderCommandsImpl, lets the module return it as OrderCommands, and fails fast on null. Both
 * fields are final, so no state changes after construction.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.i.a.c.order.OrderCommandsImpl;

/**
 * Serves OrderCommands from AppModule.provideOrderCommands, taking OrderCommandsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideOrderCommandsFactory implements Factory<OrderCommands> {
    private final AppModule module;
    private final Provider<OrderCommandsImpl> orderCommandsImplProvider;

    /**
     * Arguments are stored without a null check; a null module or provider shows up only as a
     * NullPointerException on the first get().
     */
    public AppModule_ProvideOrderCommandsFactory(AppModule module, Provider<OrderCommandsImpl> orderCommandsImplProvider) {
        this.module = module;
        this.orderCommandsImplProvider = orderCommandsImplProvider;
    }

    @Override
    public OrderCommands get() {
        return provideOrderCommands(module, orderCommandsImplProvider.get());
    }

    /**
     * Has the same effect as calling the constructor and gives callers a static entry point.
     */
    public static AppModule_ProvideOrderCommandsFactory create(AppModule module, Provider<OrderCommandsImpl> orderCommandsImplProvider) {
        return new AppModule_ProvideOrderCommandsFactory(module, orderCommandsImplProvider);
    }

    public static OrderCommands provideOrderCommands(AppModule instance, OrderCommandsImpl orderCommandsImpl) {
        return Preconditions.checkNotNull(instance.provideOrderCommands(orderCommandsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
