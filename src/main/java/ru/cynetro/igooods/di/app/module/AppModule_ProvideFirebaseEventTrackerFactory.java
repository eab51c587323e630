/*
 * Produces a FirebaseEventTracker by passing an Android Context from its provider to
 * AppModule.provideFirebaseEventTracker. The module's result is returned once it is known to be
 * non-null.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import android.content.Context;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics2.FirebaseEventTracker;

public final class AppModule_ProvideFirebaseEventTrackerFactory implements Provider<FirebaseEventTracker> {
    private final AppModule module;
    /**
     * Supplies the Context the module needs to build the tracker; it is read on every get().
     */
    private final Provider<Context> provider;

    public AppModule_ProvideFirebaseEventTrackerFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideFirebaseEventTrackerFactory create(AppModule appModule, Provider<Context> provider) {
        return new AppModule_ProvideFirebaseEventTrackerFactory(appModule, provider);
    }

    /**
     * Here the module's own return value is the result. If it is null, NullPointerException is
     * thrown with the quoted message.
     */
    public static FirebaseEventTracker proxyProvide(AppModule appModule, Context context) {
        FirebaseEventTracker provideFirebaseTracker = appModule.provideFirebaseEventTracker(context);
        Preconditions.checkNotNull(provideFirebaseTracker, "Cannot return null from a non-@Nullable @Provides method");
        return provideFirebaseTracker;
    }

    @Override
    public FirebaseEventTracker get() {
        return provide(this.module, this.provider);
    }

    public static FirebaseEventTracker provide(AppModule appModule, Provider<Context> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
