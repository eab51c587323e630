/*
 * Exposes EndpointStore through a Factory: get() takes a PreferencesEndpointStore from the held
 * provider and lets AppModule.provideEndpointStore turn it into the interface, with a null result
 * rejected.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.domain.repository.endpoint.PreferencesEndpointStore;

/**
 * Serves EndpointStore from AppModule.provideEndpointStore, taking PreferencesEndpointStore from the injected provider on every get().
 */
public final class AppModule_ProvideEndpointStoreFactory implements Factory<EndpointStore> {
    private final AppModule module;
    /**
     * Typed to the concrete PreferencesEndpointStore; the interface binding itself lives in the
     * module method.
     */
    private final Provider<PreferencesEndpointStore> preferencesEndpointStoreProvider;

    public AppModule_ProvideEndpointStoreFactory(AppModule module, Provider<PreferencesEndpointStore> preferencesEndpointStoreProvider) {
        this.module = module;
        this.preferencesEndpointStoreProvider = preferencesEndpointStoreProvider;
    }

    @Override
    public EndpointStore get() {
        // No result is stored between calls, so two get() calls run the provider and the module
        // twice.
        return provideEndpointStore(module, preferencesEndpointStoreProvider.get());
    }

    public static AppModule_ProvideEndpointStoreFactory create(AppModule module, Provider<PreferencesEndpointStore> preferencesEndpointStoreProvider) {
        return new AppModule_ProvideEndpointStoreFactory(module, preferencesEndpointStoreProvider);
    }

    public static EndpointStore provideEndpointStore(AppModule instance, PreferencesEndpointStore preferencesEndpointStore) {
        // checkNotNull returns its argument unchanged when it is non-null, and otherwise throws
        // NullPointerException with this text.
        return Preconditions.checkNotNull(instance.provideEndpointStore(preferencesEndpointStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
