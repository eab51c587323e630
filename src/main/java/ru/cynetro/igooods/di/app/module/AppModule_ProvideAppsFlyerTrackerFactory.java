/*
 * Builds the AppsFlyer tracker binding by handing a Context from its provider to
 * AppModule.provideAppsFlyerTracker. Each get() resolves the Context afresh and calls the module
 * again; whether that yields one tracker or many is decided by the module and the binding's scope,
 * not here.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import android.content.Context;
import ru.cynetro.igooods.analytics2.AppsFlyerTracker;

/**
 * Serves AppsFlyerTracker from AppModule.provideAppsFlyerTracker, taking Context from the injected provider on every get().
 */
public final class AppModule_ProvideAppsFlyerTrackerFactory implements Factory<AppsFlyerTracker> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideAppsFlyerTrackerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppsFlyerTracker get() {
        // The Context is fetched per call, so the tracker is built with whatever Context the
        // provider gives at that moment.
        return provideAppsFlyerTracker(module, contextProvider.get());
    }

    public static AppModule_ProvideAppsFlyerTrackerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideAppsFlyerTrackerFactory(module, contextProvider);
    }

    public static AppsFlyerTracker provideAppsFlyerTracker(AppModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideAppsFlyerTracker(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
