/*
 * Provides PushTokenStore backed by PreferencesPushTokenStore: get() asks the provider for that
 * implementation, hands it to AppModule.providePushTokenStore and verifies that the module did not
 * return null. The two final fields are the only state, set once in the constructor and read on
 * each get().
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;

/**
 * Serves PushTokenStore from AppModule.providePushTokenStore, taking PreferencesPushTokenStore from the injected provider on every get().
 */
public final class AppModule_ProvidePushTokenStoreFactory implements Factory<PushTokenStore> {
    private final AppModule module;
    /**
     * Source of the PreferencesPushTokenStore passed to the module; it is called once per get().
     */
    private final Provider<PreferencesPushTokenStore> preferencesPushTokenStoreProvider;

    public AppModule_ProvidePushTokenStoreFactory(AppModule module, Provider<PreferencesPushTokenStore> preferencesPushTokenStoreProvider) {
        this.module = module;
        this.preferencesPushTokenStoreProvider = preferencesPushTokenStoreProvider;
    }

    @Override
    public PushTokenStore get() {
        // The provider runs first and then the module; an exception from the provider means the
        // module is never called.
        return providePushTokenStore(module, preferencesPushTokenStoreProvider.get());
    }

    public static AppModule_ProvidePushTokenStoreFactory create(AppModule module, Provider<PreferencesPushTokenStore> preferencesPushTokenStoreProvider) {
        return new AppModule_ProvidePushTokenStoreFactory(module, preferencesPushTokenStoreProvider);
    }

    public static PushTokenStore providePushTokenStore(AppModule instance, PreferencesPushTokenStore preferencesPushTokenStore) {
        // A null from the module throws NullPointerException.
        return Preconditions.checkNotNull(instance.providePushTokenStore(preferencesPushTokenStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
