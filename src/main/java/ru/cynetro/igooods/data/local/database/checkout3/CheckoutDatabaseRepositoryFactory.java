package ru.cynetro.igooods.data.local.database.checkout3;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

/**
 * Builds a new CheckoutDatabaseRepositoryImpl on every get() and keeps no instance, so any sharing
 * must come from whoever holds this factory.
 */
public final class CheckoutDatabaseRepositoryFactory implements a_2 {
    private final a_2<DatabaseRepository> databaseRepositoryProvider;

    public CheckoutDatabaseRepositoryFactory(a_2<DatabaseRepository> provider) {
        this.databaseRepositoryProvider = provider;
    }

    public static CheckoutDatabaseRepositoryFactory create(a_2<DatabaseRepository> provider) {
        return new CheckoutDatabaseRepositoryFactory(provider);
    }

    public static CheckoutDatabaseRepositoryImpl newCheckoutDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        return new CheckoutDatabaseRepositoryImpl(databaseRepository);
    }

    /**
     * The provider is asked on every call, so each result wraps whatever DatabaseRepository the
     * provider gives at that moment.
     */
    public static CheckoutDatabaseRepositoryImpl provideInstance(a_2<DatabaseRepository> provider) {
        return new CheckoutDatabaseRepositoryImpl(provider.get());
    }

    @Override
    public CheckoutDatabaseRepositoryImpl get() {
        return provideInstance(databaseRepositoryProvider);
    }
}
