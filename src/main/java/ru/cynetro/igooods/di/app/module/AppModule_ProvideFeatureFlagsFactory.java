/*
 * Binds FeatureFlags by running an AllFeaturesEnabled from its provider through
 * AppModule.provideFeatureFlags and rejecting a null result.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.repository.features.AllFeaturesEnabled;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;

/**
 * Serves FeatureFlags from AppModule.provideFeatureFlags, taking AllFeaturesEnabled from the injected provider on every get().
 */
public final class AppModule_ProvideFeatureFlagsFactory implements Factory<FeatureFlags> {
    private final AppModule module;
    /**
     * This is the only input the module receives for FeatureFlags here; which flags apply is
     * decided by that object and the module, not by this class.
     */
    private final Provider<AllFeaturesEnabled> allFeaturesEnabledProvider;

    public AppModule_ProvideFeatureFlagsFactory(AppModule module, Provider<AllFeaturesEnabled> allFeaturesEnabledProvider) {
        this.module = module;
        this.allFeaturesEnabledProvider = allFeaturesEnabledProvider;
    }

    @Override
    public FeatureFlags get() {
        // Nothing is memoised, so each get() resolves AllFeaturesEnabled and calls the module
        // again.
        return provideFeatureFlags(module, allFeaturesEnabledProvider.get());
    }

    public static AppModule_ProvideFeatureFlagsFactory create(AppModule module, Provider<AllFeaturesEnabled> allFeaturesEnabledProvider) {
        return new AppModule_ProvideFeatureFlagsFactory(module, allFeaturesEnabledProvider);
    }

    public static FeatureFlags provideFeatureFlags(AppModule instance, AllFeaturesEnabled allFeaturesEnabled) {
        // If the module returns null, checkNotNull throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFeatureFlags(allFeaturesEnabled), "Cannot return null from a non-@Nullable @Provides method");
    }
}
