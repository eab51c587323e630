/*
 * Supplies ServerApi from AppModule.provideServerApi, which takes a PreferencesHelper fetched from
 * the provider on each get(). The static method wraps the module call in a non-null check, and
 * get() only passes it the stored module and a freshly resolved helper.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Serves ServerApi from AppModule.provideServerApi, taking PreferencesHelper from the injected provider on every get().
 */
public final class AppModule_ProvideServerApiFactory implements Factory<ServerApi> {
    private final AppModule module;
    /**
     * The PreferencesHelper source, asked once per get().
     */
    private final Provider<PreferencesHelper> preferencesHelperProvider;

    /**
     * Stores both references without checking them.
     */
    public AppModule_ProvideServerApiFactory(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.module = module;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    @Override
    public ServerApi get() {
        return provideServerApi(module, preferencesHelperProvider.get());
    }

    public static AppModule_ProvideServerApiFactory create(AppModule module, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new AppModule_ProvideServerApiFactory(module, preferencesHelperProvider);
    }

    public static ServerApi provideServerApi(AppModule instance, PreferencesHelper preferencesHelper) {
        // Throws NullPointerException if the module returns null, so it never returns null itself.
        return Preconditions.checkNotNull(instance.provideServerApi(preferencesHelper), "Cannot return null from a non-@Nullable @Provides method");
    }
}
