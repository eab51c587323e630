package ru.cynetro.igooods.rating;

import g.a.a_2;

import ru.cynetro.igooods.network.ServerApi;

/**
 * Holds only the provider; get() asks it for a ServerApi on every call.
 */
public final class RatingRepositoryImpl_Factory implements a_2<RatingRepositoryImpl> {
    private final a_2<ServerApi> serverApiProvider;

    public RatingRepositoryImpl_Factory(a_2<ServerApi> serverApiProvider) {
        this.serverApiProvider = serverApiProvider;
    }

    @Override
    public RatingRepositoryImpl get() {
        return newInstance(
                this.serverApiProvider
        );
    }

    public static RatingRepositoryImpl_Factory create(a_2<ServerApi> serverApiProvider) {
        return new RatingRepositoryImpl_Factory(serverApiProvider);
    }

    public static RatingRepositoryImpl newInstance(a_2<ServerApi> serverApiProvider) {
        return new RatingRepositoryImpl(
                serverApiProvider.get()
        );
    }
}
