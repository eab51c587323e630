/*
 * Supplies EndpointStore on demand: get() takes a PreferencesEndpointStore from the injected
 * provider, passes it through AppModule.bindUserRepository and rejects null with
 * Preconditions.checkNotNull. Nothing is cached, so each get() calls the provider anew and sharing
 * depends on how that provider is scoped.
 */
package ru.cynetro.igooods.di.providers;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.domain.repository.endpoint.PreferencesEndpointStore;

public final class UserRepositoryFactory implements Provider<EndpointStore> {
    private final AppModule module;

    private final Provider<PreferencesEndpointStore> provider;

    public UserRepositoryFactory(AppModule module, Provider<PreferencesEndpointStore> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static UserRepositoryFactory create(AppModule module, Provider<PreferencesEndpointStore> provider) {
        return new UserRepositoryFactory(module, provider);
    }

    public static EndpointStore provideInstance(AppModule module, Provider<PreferencesEndpointStore> provider) {
        return proxyProvide(module, provider.get());
    }

    /**
     * Named proxyProvide rather than proxyBind, but it plays the same role: the module call plus
     * the non-null check, usable without a Provider.
     */
    public static EndpointStore proxyProvide(AppModule module, PreferencesEndpointStore instance) {
        EndpointStore result = module.bindUserRepository(instance);
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EndpointStore get() {
        return provideInstance(module, provider);
    }
}
