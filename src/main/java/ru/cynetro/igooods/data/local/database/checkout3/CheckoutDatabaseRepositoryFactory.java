/*
 * Supplies CheckoutDatabaseRepositoryImpl objects through the javax.inject Provider interface.
 * Each get call pulls a DatabaseRepository from the stored provider and builds a new repository
 * around it; nothing is cached here.
 */
package ru.cynetro.igooods.data.local.database.checkout3;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class CheckoutDatabaseRepositoryFactory implements Provider {
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    public CheckoutDatabaseRepositoryFactory(Provider<DatabaseRepository> provider) {
        this.databaseRepositoryProvider = provider;
    }

    public static CheckoutDatabaseRepositoryFactory create(Provider<DatabaseRepository> provider) {
        return new CheckoutDatabaseRepositoryFactory(provider);
    }

    public static CheckoutDatabaseRepositoryImpl newCheckoutDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        return new CheckoutDatabaseRepositoryImpl(databaseRepository);
    }

    /**
     * Resolves the provider at call time, so each call asks it again for a DatabaseRepository.
     */
    public static CheckoutDatabaseRepositoryImpl provideInstance(Provider<DatabaseRepository> provider) {
        return new CheckoutDatabaseRepositoryImpl(provider.get());
    }

    @Override
    public CheckoutDatabaseRepositoryImpl get() {
        return provideInstance(databaseRepositoryProvider);
    }
}
