/*
 * Supplies CityDatabaseRepositoryImpl objects through the javax.inject Provider interface. Each
 * get call resolves a DatabaseRepository from the stored provider and wraps it in a new
 * repository, so no instance is shared between calls.
 */
package ru.cynetro.igooods.data.local.database.city3;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

public final class CityDatabaseRepositoryFactory implements Provider {
    private final Provider<DatabaseRepository> databaseRepositoryProvider;

    public CityDatabaseRepositoryFactory(Provider<DatabaseRepository> provider) {
        this.databaseRepositoryProvider = provider;
    }

    public static CityDatabaseRepositoryFactory create(Provider<DatabaseRepository> provider) {
        return new CityDatabaseRepositoryFactory(provider);
    }

    /**
     * Builds directly from an already resolved DatabaseRepository, without going through a
     * provider.
     */
    public static CityDatabaseRepositoryImpl newCityDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        return new CityDatabaseRepositoryImpl(databaseRepository);
    }

    public static CityDatabaseRepositoryImpl provideInstance(Provider<DatabaseRepository> provider) {
        return new CityDatabaseRepositoryImpl(provider.get());
    }

    @Override
    public CityDatabaseRepositoryImpl get() {
        // Delegates to provideInstance using the provider given at construction.
        return provideInstance(databaseRepositoryProvider);
    }
}
