/*
 * Supplies the city3 CityDatabaseRepository by passing CityDatabaseRepositoryImpl, resolved from
 * its provider, into AppModule.provideCityDatabaseRepository. It is a separate binding from the
 * city3 CityRepository of the neighbouring factory; this one keeps only the module and the
 * unresolved provider and caches nothing between calls.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepositoryImpl;

/**
 * Serves CityDatabaseRepository from AppModule.provideCityDatabaseRepository, taking CityDatabaseRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCityDatabaseRepositoryFactory implements Factory<CityDatabaseRepository> {
    private final AppModule module;
    private final Provider<CityDatabaseRepositoryImpl> cityDatabaseRepositoryImplProvider;

    public AppModule_ProvideCityDatabaseRepositoryFactory(AppModule module, Provider<CityDatabaseRepositoryImpl> cityDatabaseRepositoryImplProvider) {
        this.module = module;
        this.cityDatabaseRepositoryImplProvider = cityDatabaseRepositoryImplProvider;
    }

    @Override
    public CityDatabaseRepository get() {
        // Resolving inside get() defers building CityDatabaseRepositoryImpl until something
        // actually injects the repository.
        return provideCityDatabaseRepository(module, cityDatabaseRepositoryImplProvider.get());
    }

    public static AppModule_ProvideCityDatabaseRepositoryFactory create(AppModule module, Provider<CityDatabaseRepositoryImpl> cityDatabaseRepositoryImplProvider) {
        return new AppModule_ProvideCityDatabaseRepositoryFactory(module, cityDatabaseRepositoryImplProvider);
    }

    public static CityDatabaseRepository provideCityDatabaseRepository(AppModule instance, CityDatabaseRepositoryImpl cityDatabaseRepositoryImpl) {
        // A null from the module ends in a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCityDatabaseRepository(cityDatabaseRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
