/*
 * Binds PreferenceFlags through AppModule.providePreferenceFlags, feeding it a PreferenceFlagsImpl
 * obtained from the provider on each request. Control goes from get() to provider.get(), then to
 * the static provide method, which calls the module and refuses null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsImpl;

/**
 * Serves PreferenceFlags from AppModule.providePreferenceFlags, taking PreferenceFlagsImpl from the injected provider on every get().
 */
public final class AppModule_ProvidePreferenceFlagsFactory implements Factory<PreferenceFlags> {
    private final AppModule module;
    /**
     * Queried on each get(); any scoping or reuse of PreferenceFlagsImpl is decided by this
     * provider, not here.
     */
    private final Provider<PreferenceFlagsImpl> preferenceFlagsImplProvider;

    public AppModule_ProvidePreferenceFlagsFactory(AppModule module, Provider<PreferenceFlagsImpl> preferenceFlagsImplProvider) {
        this.module = module;
        this.preferenceFlagsImplProvider = preferenceFlagsImplProvider;
    }

    @Override
    public PreferenceFlags get() {
        // If the provider throws, the exception passes straight through and the module is not
        // called.
        return providePreferenceFlags(module, preferenceFlagsImplProvider.get());
    }

    public static AppModule_ProvidePreferenceFlagsFactory create(AppModule module, Provider<PreferenceFlagsImpl> preferenceFlagsImplProvider) {
        return new AppModule_ProvidePreferenceFlagsFactory(module, preferenceFlagsImplProvider);
    }

    public static PreferenceFlags providePreferenceFlags(AppModule instance, PreferenceFlagsImpl preferenceFlagsImpl) {
        // Fails with NullPointerException instead of returning null.
        return Preconditions.checkNotNull(instance.providePreferenceFlags(preferenceFlagsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
