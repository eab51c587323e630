/*
 * Exposes the city3 CityRepository by passing CityRepositoryImpl from its provider through
 * AppModule.provideCityRepository. The static create and provideCityRepository let callers get the
 * factory or the repository without the constructor or get().
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.city3.CityRepositoryImpl;

/**
 * Serves CityRepository from AppModule.provideCityRepository, taking CityRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCityRepositoryFactory implements Factory<CityRepository> {
    private final AppModule module;
    private final Provider<CityRepositoryImpl> cityRepositoryImplProvider;

    public AppModule_ProvideCityRepositoryFactory(AppModule module, Provider<CityRepositoryImpl> cityRepositoryImplProvider) {
        this.module = module;
        this.cityRepositoryImplProvider = cityRepositoryImplProvider;
    }

    @Override
    public CityRepository get() {
        // Each call resolves the implementation again; sharing one repository depends on the
        // provider's scope.
        return provideCityRepository(module, cityRepositoryImplProvider.get());
    }

    public static AppModule_ProvideCityRepositoryFactory create(AppModule module, Provider<CityRepositoryImpl> cityRepositoryImplProvider) {
        return new AppModule_ProvideCityRepositoryFactory(module, cityRepositoryImplProvider);
    }

    public static CityRepository provideCityRepository(AppModule instance, CityRepositoryImpl cityRepositoryImpl) {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(instance.provideCityRepository(cityRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
