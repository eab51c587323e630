/*
 * Supplies YandexMetricaTracker straight from AppModule with no provider inputs. The factory keeps
 * only the module and asks it again on every get(), so any sharing of the tracker is decided by
 * the module.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.analytics2.YandexMetricaTracker;

/**
 * Serves YandexMetricaTracker from AppModule.provideYandexMetricaTracker, which takes no dependencies.
 */
public final class AppModule_ProvideYandexMetricaTrackerFactory implements Factory<YandexMetricaTracker> {
    private final AppModule module;

    public AppModule_ProvideYandexMetricaTrackerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public YandexMetricaTracker get() {
        return provideYandexMetricaTracker(module);
    }

    public static AppModule_ProvideYandexMetricaTrackerFactory create(AppModule module) {
        return new AppModule_ProvideYandexMetricaTrackerFactory(module);
    }

    /**
     * Static entry point for the same call; a null tracker from the module throws
     * NullPointerException with the message.
     */
    public static YandexMetricaTracker provideYandexMetricaTracker(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideYandexMetricaTracker(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
