/*
 * Binds AnalyticsCommands through AppModule.provideMiscEventCommands: get() takes an
 * AnalyticsCommandsImpl from its provider, the module maps it to the interface, and Preconditions
 * rejects null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommands;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommandsImpl;

/**
 * Serves AnalyticsCommands from AppModule.provideMiscEventCommands, taking AnalyticsCommandsImpl from the injected provider on every get().
 */
public final class AppModule_ProvideMiscEventCommandsFactory implements Factory<AnalyticsCommands> {
    private final AppModule module;
    /**
     * Resolved per get(); the factory keeps no AnalyticsCommands instance of its own.
     */
    private final Provider<AnalyticsCommandsImpl> analyticsCommandsImplProvider;

    public AppModule_ProvideMiscEventCommandsFactory(AppModule module, Provider<AnalyticsCommandsImpl> analyticsCommandsImplProvider) {
        this.module = module;
        this.analyticsCommandsImplProvider = analyticsCommandsImplProvider;
    }

    @Override
    public AnalyticsCommands get() {
        // The provider lookup runs before the module call, and an exception from either leaves
        // get() unchanged.
        return provideMiscEventCommands(module, analyticsCommandsImplProvider.get());
    }

    public static AppModule_ProvideMiscEventCommandsFactory create(AppModule module, Provider<AnalyticsCommandsImpl> analyticsCommandsImplProvider) {
        // Same as the constructor; a null module or provider is not rejected here and fails on the
        // first get().
        return new AppModule_ProvideMiscEventCommandsFactory(module, analyticsCommandsImplProvider);
    }

    public static AnalyticsCommands provideMiscEventCommands(AppModule instance, AnalyticsCommandsImpl analyticsCommandsImpl) {
        // A null return becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideMiscEventCommands(analyticsCommandsImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
