/*
 * Supplies CheckoutDatabaseRepository from the checkout3 database package by passing
 * CheckoutDatabaseRepositoryImpl, taken from its provider, into
 * AppModule.provideCheckoutDatabaseRepository. The factory holds no database state of its own; it
 * keeps the module and the unresolved provider, and each get() repeats the resolve-then-delegate
 * step, so whether callers share one repository rests with the provider's scope and the module
 * method.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepositoryImpl;

/**
 * Serves CheckoutDatabaseRepository from AppModule.provideCheckoutDatabaseRepository, taking CheckoutDatabaseRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCheckoutDatabaseRepositoryFactory implements Factory<CheckoutDatabaseRepository> {
    private final AppModule module;
    private final Provider<CheckoutDatabaseRepositoryImpl> checkoutDatabaseRepositoryImplProvider;

    public AppModule_ProvideCheckoutDatabaseRepositoryFactory(AppModule module, Provider<CheckoutDatabaseRepositoryImpl> checkoutDatabaseRepositoryImplProvider) {
        this.module = module;
        this.checkoutDatabaseRepositoryImplProvider = checkoutDatabaseRepositoryImplProvider;
    }

    @Override
    public CheckoutDatabaseRepository get() {
        // Going through the static method keeps the null check in one place, used both by get()
        // and by callers that call provideCheckoutDatabaseRepository directly.
        return provideCheckoutDatabaseRepository(module, checkoutDatabaseRepositoryImplProvider.get());
    }

    public static AppModule_ProvideCheckoutDatabaseRepositoryFactory create(AppModule module, Provider<CheckoutDatabaseRepositoryImpl> checkoutDatabaseRepositoryImplProvider) {
        return new AppModule_ProvideCheckoutDatabaseRepositoryFactory(module, checkoutDatabaseRepositoryImplProvider);
    }

    public static CheckoutDatabaseRepository provideCheckoutDatabaseRepository(AppModule instance, CheckoutDatabaseRepositoryImpl checkoutDatabaseRepositoryImpl) {
        // If the module returns null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(instance.provideCheckoutDatabaseRepository(checkoutDatabaseRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
