/*
 * Injection provider that assembles a CategoryRepositoryImpl from a ServerApi provider and a
 * FilterRepository provider.
 */
package ru.cynetro.igooods.category;

import javax.inject.Provider;

import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.network.ServerApi;

public final class CategoryRepositoryProvider implements Provider {
    
    private final Provider<ServerApi> serverApiProvider;
    
    private final Provider<FilterRepository> filterRepositoryProvider;

    public CategoryRepositoryProvider(Provider<ServerApi> serverApiProvider, Provider<FilterRepository> filterRepositoryProvider) {
        this.serverApiProvider = serverApiProvider;
        this.filterRepositoryProvider = filterRepositoryProvider;
    }

    public static CategoryRepositoryProvider of(Provider<ServerApi> serverApiProvider, Provider<FilterRepository> filterRepositoryProvider) {
        return new CategoryRepositoryProvider(serverApiProvider, filterRepositoryProvider);
    }

    /**
     * Resolves both providers at call time and passes the results to the constructor, whose null
     * checks throw if either provider returns null.
     */
    public static CategoryRepositoryImpl create(Provider<ServerApi> serverApiProvider, Provider<FilterRepository> filterRepositoryProvider) {
        return new CategoryRepositoryImpl(serverApiProvider.get(), filterRepositoryProvider.get());
    }

    /**
     * Builds a new repository on every call and keeps no instance, so whether one repository is
     * shared depends on how this provider is scoped.
     */
    public CategoryRepositoryImpl get() {
        return create(serverApiProvider, filterRepositoryProvider);
    }
}
