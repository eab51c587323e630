package ru.cynetro.igooods.data.local.database.city3;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;

/**
 * Creates a new CityDatabaseRepositoryImpl on every get() and caches nothing.
 */
public final class CityDatabaseRepositoryFactory implements a_2 {
    private final a_2<DatabaseRepository> databaseRepositoryProvider;

    public CityDatabaseRepositoryFactory(a_2<DatabaseRepository> provider) {
        this.databaseRepositoryProvider = provider;
    }

    public static CityDatabaseRepositoryFactory create(a_2<DatabaseRepository> provider) {
        return new CityDatabaseRepositoryFactory(provider);
    }

    /**
     * Builds straight from a DatabaseRepository, without going through a provider.
     */
    public static CityDatabaseRepositoryImpl newCityDatabaseRepositoryImpl(DatabaseRepository databaseRepository) {
        return new CityDatabaseRepositoryImpl(databaseRepository);
    }

    public static CityDatabaseRepositoryImpl provideInstance(a_2<DatabaseRepository> provider) {
        return new CityDatabaseRepositoryImpl(provider.get());
    }

    @Override
    public CityDatabaseRepositoryImpl get() {
        return provideInstance(databaseRepositoryProvider);
    }
}
