/*
 * Supplies FacebookEventLogger on demand: get() pulls a Context from the injected provider, passes
 * it to AppModule.provideFacebookTracker and rejects a null result through
 * Preconditions.checkNotNull. There is no caching, so each get() builds a fresh AppEventsLogger
 * and wrapper.
 */
package ru.cynetro.igooods.di.providers;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;

public final class FacebookTrackerFactory implements Provider<FacebookEventLogger> {
    private final AppModule module;

    private final Provider<Context> context;

    public FacebookTrackerFactory(AppModule module, Provider<Context> context) {
        this.module = module;
        this.context = context;
    }

    public static FacebookTrackerFactory create(AppModule module, Provider<Context> context) {
        return new FacebookTrackerFactory(module, context);
    }

    public static FacebookEventLogger provideInstance(AppModule module, Provider<Context> context) {
        // context.get() runs on every call, so the Context binding is consulted each time rather
        // than captured when the factory is created.
        return proxyProvideFacebookTracker(module, context.get());
    }

    public static FacebookEventLogger proxyProvideFacebookTracker(AppModule module, Context context) {
        FacebookEventLogger result = module.provideFacebookTracker(context);
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public FacebookEventLogger get() {
        return provideInstance(module, context);
    }
}
