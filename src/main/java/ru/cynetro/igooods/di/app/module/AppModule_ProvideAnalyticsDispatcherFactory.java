/*
 * Builds the AnalyticsDispatcher from five trackers, each taken from its own provider, by calling
 * AppModule.provideAnalyticsDispatcher and null-checking what it returns. The value handed out is
 * the module's result, not any one of the trackers. The part to watch is the mapping between
 * constructor parameters and fields, whose numbered names do not line up.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;
import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;
import ru.cynetro.igooods.analytics2.FirebaseEventTracker;
import ru.cynetro.igooods.analytics2.YandexMetricaTracker;

public final class AppModule_ProvideAnalyticsDispatcherFactory implements Provider<AnalyticsDispatcher> {
    private final AppModule module;
    private final Provider<AmplitudeTracker> provider;
    private final Provider<AppsFlyerTracker> provider2;
    private final Provider<FacebookEventLogger> provider3;
    private final Provider<FirebaseEventTracker> provider4;
    private final Provider<YandexMetricaTracker> provider5;

    /**
     * Parameters arrive in the order Firebase, Facebook, Yandex Metrica, Amplitude, AppsFlyer, but
     * each is stored in the field of matching type. For example, the first parameter, the Firebase
     * provider, lands in provider4, and the fourth, the Amplitude provider, lands in provider.
     * When editing, keep each assignment matched to the field's declared type.
     */
    public AppModule_ProvideAnalyticsDispatcherFactory(AppModule appModule, Provider<FirebaseEventTracker> provider, Provider<FacebookEventLogger> provider2, Provider<YandexMetricaTracker> provider3, Provider<AmplitudeTracker> provider4, Provider<AppsFlyerTracker> provider5) {
        this.module = appModule;
        this.provider4 = provider;
        this.provider3 = provider2;
        this.provider5 = provider3;
        this.provider = provider4;
        this.provider2 = provider5;
    }

    public static AppModule_ProvideAnalyticsDispatcherFactory create(AppModule appModule, Provider<FirebaseEventTracker> provider, Provider<FacebookEventLogger> provider2, Provider<YandexMetricaTracker> provider3, Provider<AmplitudeTracker> provider4, Provider<AppsFlyerTracker> provider5) {
        return new AppModule_ProvideAnalyticsDispatcherFactory(appModule, provider, provider2, provider3, provider4, provider5);
    }

    public static AnalyticsDispatcher proxyProvide(AppModule appModule, FirebaseEventTracker firebaseEventTracker, FacebookEventLogger facebookEventLogger, YandexMetricaTracker yandexMetricaTracker, AmplitudeTracker amplitudeTracker, AppsFlyerTracker appsFlyerTracker) {
        AnalyticsDispatcher provideTrackers = appModule.provideAnalyticsDispatcher(firebaseEventTracker, facebookEventLogger, yandexMetricaTracker, amplitudeTracker, appsFlyerTracker);
        Preconditions.checkNotNull(provideTrackers, "Cannot return null from a non-@Nullable @Provides method");
        return provideTrackers;
    }

    @Override
    public AnalyticsDispatcher get() {
        // Fields are passed back as provider4, provider3, provider5, provider, provider2. This
        // restores the order Firebase, Facebook, Yandex Metrica, Amplitude, AppsFlyer that
        // provide() expects.
        return provide(this.module, this.provider4, this.provider3, this.provider5, this.provider, this.provider2);
    }

    public static AnalyticsDispatcher provide(AppModule appModule, Provider<FirebaseEventTracker> provider, Provider<FacebookEventLogger> provider2, Provider<YandexMetricaTracker> provider3, Provider<AmplitudeTracker> provider4, Provider<AppsFlyerTracker> provider5) {
        // All five providers are queried on every call, from left to right, before the module
        // method runs.
        return proxyProvide(appModule, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }
}
