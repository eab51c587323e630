/*
 * Factory that builds AddressRepository from a ServerApi provider and a MapConfig provider; create
 * and the constructor only store the two providers.
 */
package ru.cynetro.igooods.ui.address;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.mapconfig.MapConfig;

public final class AddressRepositoryProvider implements Provider<AddressRepository> {
    private final Provider<ServerApi> serverApiProvider;

    private final Provider<MapConfig> mapRepositoryProvider;

    public AddressRepositoryProvider(Provider<ServerApi> serverApiProvider,
                                     Provider<MapConfig> mapRepositoryProvider) {
        this.serverApiProvider = serverApiProvider;
        this.mapRepositoryProvider = mapRepositoryProvider;
    }

    public static AddressRepositoryProvider create(Provider<ServerApi> serverApiProvider,
                                                   Provider<MapConfig> mapRepositoryProvider) {
        return new AddressRepositoryProvider(serverApiProvider, mapRepositoryProvider);
    }

    @Override
    public AddressRepository get() {
        // Nothing is cached: each call resolves both providers again through createInstance and
        // returns a new AddressRepository, passing ServerApi first and MapConfig second, in the
        // order its constructor takes them.
        return createInstance(serverApiProvider, mapRepositoryProvider);
    }

    public static AddressRepository createInstance(Provider<ServerApi> serverApiProvider,
                                                   Provider<MapConfig> mapRepositoryProvider) {
        return new AddressRepository(serverApiProvider.get(), mapRepositoryProvider.get());
    }
}
