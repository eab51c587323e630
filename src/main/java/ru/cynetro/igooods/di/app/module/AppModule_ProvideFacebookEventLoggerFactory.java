/*
 * Produces FacebookEventLogger by passing a Context from contextProvider to
 * AppModule.provideFacebookEventLogger, with the static helper enforcing a non-null logger.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import android.content.Context;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;

/**
 * Serves FacebookEventLogger from AppModule.provideFacebookEventLogger, taking Context from the injected provider on every get().
 */
public final class AppModule_ProvideFacebookEventLoggerFactory implements Factory<FacebookEventLogger> {
    private final AppModule module;
    /**
     * Only the provider is stored; the Context is obtained separately on each get() call.
     */
    private final Provider<Context> contextProvider;

    public AppModule_ProvideFacebookEventLoggerFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FacebookEventLogger get() {
        // Each call asks for a Context and calls the module again, so the factory adds no caching
        // of its own.
        return provideFacebookEventLogger(module, contextProvider.get());
    }

    public static AppModule_ProvideFacebookEventLoggerFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideFacebookEventLoggerFactory(module, contextProvider);
    }

    public static FacebookEventLogger provideFacebookEventLogger(AppModule instance, Context context) {
        // Throws NullPointerException with this message if the module returns null.
        return Preconditions.checkNotNull(instance.provideFacebookEventLogger(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
