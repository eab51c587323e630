package ru.cynetro.igooods.city3;

import g.a.a_2;

import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;

public final class CityRepositoryFactory implements a_2<CityRepositoryImpl> {
    private final a_2<CityDatabaseRepository> cityDatabaseProvider;

    public CityRepositoryFactory(a_2<CityDatabaseRepository> provider) {
        this.cityDatabaseProvider = provider;
    }

    public static CityRepositoryFactory create(a_2<CityDatabaseRepository> provider) {
        return new CityRepositoryFactory(provider);
    }

    public static CityRepositoryImpl newInstance(a_2<CityDatabaseRepository> provider) {
        // The provider is asked for a database repository each time.
        return new CityRepositoryImpl(provider.get());
    }

    @Override
    public CityRepositoryImpl get() {
        // Every call builds a new CityRepositoryImpl, which reads the stored city again in its
        // constructor.
        return newInstance(this.cityDatabaseProvider);
    }
}
