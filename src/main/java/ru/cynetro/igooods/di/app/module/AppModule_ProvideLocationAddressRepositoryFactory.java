/*
 * Binds the AddressRepository interface to whatever AppModule.provideLocationAddressRepository
 * returns for a LocationAddressRepository taken from the provider, and null-checks the result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.data.repository.address.LocationAddressRepository;

/**
 * Serves AddressRepository from AppModule.provideLocationAddressRepository, taking LocationAddressRepository from the injected provider on every get().
 */
public final class AppModule_ProvideLocationAddressRepositoryFactory implements Factory<AddressRepository> {
    /**
     * The factory's output type is AddressRepository while its input is a
     * LocationAddressRepository, so the choice of implementation is made in the module, not here.
     */
    private final AppModule module;
    private final Provider<LocationAddressRepository> locationAddressRepositoryProvider;

    public AppModule_ProvideLocationAddressRepositoryFactory(AppModule module, Provider<LocationAddressRepository> locationAddressRepositoryProvider) {
        this.module = module;
        this.locationAddressRepositoryProvider = locationAddressRepositoryProvider;
    }

    @Override
    public AddressRepository get() {
        // Each call resolves the location repository and calls the module again; this class does
        // no caching.
        return provideLocationAddressRepository(module, locationAddressRepositoryProvider.get());
    }

    public static AppModule_ProvideLocationAddressRepositoryFactory create(AppModule module, Provider<LocationAddressRepository> locationAddressRepositoryProvider) {
        return new AppModule_ProvideLocationAddressRepositoryFactory(module, locationAddressRepositoryProvider);
    }

    public static AddressRepository provideLocationAddressRepository(AppModule instance, LocationAddressRepository locationAddressRepository) {
        // A null from the module throws NullPointerException with this message, so get() never
        // returns null.
        return Preconditions.checkNotNull(instance.provideLocationAddressRepository(locationAddressRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
