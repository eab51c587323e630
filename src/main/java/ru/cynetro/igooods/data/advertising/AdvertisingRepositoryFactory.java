/*
 * Builds AdvertisingRepositoryImpl instances from a provider of ServerApi. Each get call asks the
 * provider for the api and constructs a new repository, so nothing is cached in this factory.
 */
package ru.cynetro.igooods.data.advertising;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;

public final class AdvertisingRepositoryFactory implements Provider<AdvertisingRepositoryImpl> {
    private final Provider<ServerApi> serverApiProvider;

    public AdvertisingRepositoryFactory(Provider<ServerApi> serverApiProvider) {
        this.serverApiProvider = serverApiProvider;
    }

    public static AdvertisingRepositoryFactory create(Provider<ServerApi> serverApiProvider) {
        return new AdvertisingRepositoryFactory(serverApiProvider);
    }

    /**
     * Resolves the api from the provider at call time, so the provider's own scoping decides
     * whether repositories share one api.
     */
    public static AdvertisingRepositoryImpl newInstance(Provider<ServerApi> serverApiProvider) {
        return new AdvertisingRepositoryImpl(serverApiProvider.get());
    }

    @Override
    public AdvertisingRepositoryImpl get() {
        return newInstance(this.serverApiProvider);
    }
}
