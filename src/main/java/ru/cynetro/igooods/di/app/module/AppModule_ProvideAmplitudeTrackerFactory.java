/*
 * Obtains the AmplitudeTracker directly from AppModule, which takes no other dependency to build
 * it. The factory only adds a non-null check.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;

public final class AppModule_ProvideAmplitudeTrackerFactory implements Provider<AmplitudeTracker> {
    private final AppModule module;

    public AppModule_ProvideAmplitudeTrackerFactory(AppModule appModule) {
        this.module = appModule;
    }

    public static AppModule_ProvideAmplitudeTrackerFactory create(AppModule appModule) {
        return new AppModule_ProvideAmplitudeTrackerFactory(appModule);
    }

    /**
     * Unlike the factories that bind an implementation, this one uses the module's own return
     * value. A null result throws NullPointerException with the quoted message.
     */
    public static AmplitudeTracker proxyProvide(AppModule appModule) {
        AmplitudeTracker provideAmplitudeTracker = appModule.provideAmplitudeTracker();
        Preconditions.checkNotNull(provideAmplitudeTracker, "Cannot return null from a non-@Nullable @Provides method");
        return provideAmplitudeTracker;
    }

    @Override
    public AmplitudeTracker get() {
        return provide(this.module);
    }

    /**
     * No caching: each call runs the module method again.
     */
    public static AmplitudeTracker provide(AppModule appModule) {
        return proxyProvide(appModule);
    }
}
