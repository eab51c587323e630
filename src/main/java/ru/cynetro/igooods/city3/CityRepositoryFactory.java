/*
 * Supplies CityRepositoryImpl for injection from a provider of the city database repository.
 */
package ru.cynetro.igooods.city3;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;

public final class CityRepositoryFactory implements Provider<CityRepositoryImpl> {
    private final Provider<CityDatabaseRepository> cityDatabaseProvider;

    public CityRepositoryFactory(Provider<CityDatabaseRepository> provider) {
        this.cityDatabaseProvider = provider;
    }

    public static CityRepositoryFactory create(Provider<CityDatabaseRepository> provider) {
        return new CityRepositoryFactory(provider);
    }

    /**
     * Resolves the database repository from the provider on each call and builds a fresh
     * repository, whose constructor immediately loads the stored city.
     */
    public static CityRepositoryImpl newInstance(Provider<CityDatabaseRepository> provider) {
        return new CityRepositoryImpl(provider.get());
    }

    /**
     * Creates a new instance every time, with no caching.
     */
    @Override
    public CityRepositoryImpl get() {
        return newInstance(this.cityDatabaseProvider);
    }
}
