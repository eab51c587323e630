/*
 * Builds the RemoteConfig binding from a PreferencesHelper: get() obtains the helper from its
 * provider and passes it to AppModule.provideRemoteConfig, which yields the RemoteConfig, and a
 * null result is rejected. The factory holds only the module and the provider.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;

/**
 * Serves RemoteConfig from AppModule.provideRemoteConfig, taking PreferencesHelper from the injected provider on every get().
 */
public final class AppModule_ProvideRemoteConfigFactory implements Factory<RemoteConfig> {
    private final AppModule module;
    /**
     * Supplies the PreferencesHelper handed to the module on every get().
     */
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    /**
     * No argument checks happen here.
     */
    public AppModule_ProvideRemoteConfigFactory(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.module = module;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public RemoteConfig get() {
        // The helper is resolved before the module is called.
        return provideRemoteConfig(module, preferencesHelperProvider.get());
    }

    public static AppModule_ProvideRemoteConfigFactory create(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new AppModule_ProvideRemoteConfigFactory(module, preferencesHelperProvider);
    }

    public static RemoteConfig provideRemoteConfig(AppModule instance, PreferencesHelper preferencesHelper) {
        // Throws NullPointerException with the fixed message if the module returns null.
        return Preconditions.checkNotNull(instance.provideRemoteConfig(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
