/*
 * Supplies the OrderRepository interface from the order2 database package by routing an
 * OrderDatabaseRepositoryImpl through the module's provideOrderDatabaseRepository. get() resolves
 * the implementation, the static helper calls the module and enforces a non-null result, and no
 * instance is held between calls.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.order2.OrderRepository;

/**
 * Serves OrderRepository from AppModule.provideOrderDatabaseRepository, taking OrderDatabaseRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideOrderDatabaseRepositoryFactory implements Factory<OrderRepository> {
    private final AppModule module;
    /**
     * Read on each get(); whether repeated calls yield one shared implementation depends entirely
     * on this provider.
     */
    private final Provider<OrderDatabaseRepositoryImpl> orderDatabaseRepositoryImplProvider;

    public AppModule_ProvideOrderDatabaseRepositoryFactory(AppModule module, Provider<OrderDatabaseRepositoryImpl> orderDatabaseRepositoryImplProvider) {
        this.module = module;
        this.orderDatabaseRepositoryImplProvider = orderDatabaseRepositoryImplProvider;
    }

    @Override
    public OrderRepository get() {
        // Two get() calls make two provider calls and two module calls.
        return provideOrderDatabaseRepository(module, orderDatabaseRepositoryImplProvider.get());
    }

    public static AppModule_ProvideOrderDatabaseRepositoryFactory create(AppModule module, Provider<OrderDatabaseRepositoryImpl> orderDatabaseRepositoryImplProvider) {
        return new AppModule_ProvideOrderDatabaseRepositoryFactory(module, orderDatabaseRepositoryImplProvider);
    }

    /**
     * Static, so the binding can be applied to an already-resolved implementation without a
     * factory instance; the null check still applies on that path.
     */
    public static OrderRepository provideOrderDatabaseRepository(AppModule instance, OrderDatabaseRepositoryImpl orderDatabaseRepositoryImpl) {
        return Preconditions.checkNotNull(instance.provideOrderDatabaseRepository(orderDatabaseRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
