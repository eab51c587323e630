/*
 * Builds RatingRepositoryImpl from a stored ServerApi provider. get() delegates to the static
 * newInstance, which calls the provider's get() and passes the result to the constructor, so each
 * get() call returns a new instance.
 */
package ru.cynetro.igooods.rating;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;

public final class RatingRepositoryImpl_Factory implements Provider<RatingRepositoryImpl> {
    private final Provider<ServerApi> serverApiProvider;

    public RatingRepositoryImpl_Factory(Provider<ServerApi> serverApiProvider) {
        this.serverApiProvider = serverApiProvider;
    }

    @Override
    public RatingRepositoryImpl get() {
        return newInstance(
                this.serverApiProvider
        );
    }

    /**
     * Only wraps the provider in a new factory; nothing is resolved until get() is called.
     */
    public static RatingRepositoryImpl_Factory create(Provider<ServerApi> serverApiProvider) {
        return new RatingRepositoryImpl_Factory(serverApiProvider);
    }

    public static RatingRepositoryImpl newInstance(Provider<ServerApi> serverApiProvider) {
        return new RatingRepositoryImpl(
                serverApiProvider.get()
        );
    }
}
