/*
 * Supplies MapConfig by passing a MapConfigImpl from its provider to AppModule.provideMapConfig
 * and returning the result only if it is non-null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.mapconfig.MapConfig;
import ru.cynetro.igooods.mapconfig.MapConfigImpl;

/**
 * Serves MapConfig from AppModule.provideMapConfig, taking MapConfigImpl from the injected provider on every get().
 */
public final class AppModule_ProvideMapConfigFactory implements Factory<MapConfig> {
    private final AppModule module;
    /**
     * Resolved on each get(), so constructing the factory requests no MapConfigImpl.
     */
    private final Provider<MapConfigImpl> mapConfigImplProvider;

    public AppModule_ProvideMapConfigFactory(AppModule module, Provider<MapConfigImpl> mapConfigImplProvider) {
        this.module = module;
        this.mapConfigImplProvider = mapConfigImplProvider;
    }

    @Override
    public MapConfig get() {
        // The provider runs first and the module second; both repeat on every call.
        return provideMapConfig(module, mapConfigImplProvider.get());
    }

    public static AppModule_ProvideMapConfigFactory create(AppModule module, Provider<MapConfigImpl> mapConfigImplProvider) {
        // Same as the public constructor; the arguments are stored unchecked.
        return new AppModule_ProvideMapConfigFactory(module, mapConfigImplProvider);
    }

    public static MapConfig provideMapConfig(AppModule instance, MapConfigImpl mapConfigImpl) {
        // A null from the module throws NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideMapConfig(mapConfigImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
