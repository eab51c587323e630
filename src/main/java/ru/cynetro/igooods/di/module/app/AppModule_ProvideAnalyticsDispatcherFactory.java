package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;
import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;
import ru.cynetro.igooods.analytics2.FirebaseEventTracker;
import ru.cynetro.igooods.analytics2.YandexMetricaTracker;

/**
 * Field numbers do not follow parameter numbers. provider holds Amplitude, provider2 AppsFlyer,
 * provider3 Facebook, provider4 Firebase and provider5 Yandex.
 */
public final class AppModule_ProvideAnalyticsDispatcherFactory implements a_2<AnalyticsDispatcher> {
    private final AppModule module;
    private final a_2<AmplitudeTracker> provider;
    private final a_2<AppsFlyerTracker> provider2;
    private final a_2<FacebookEventLogger> provider3;
    private final a_2<FirebaseEventTracker> provider4;
    private final a_2<YandexMetricaTracker> provider5;

    /**
     * Parameters arrive as Firebase, Facebook, Yandex, Amplitude, AppsFlyer, matching
     * provideAnalyticsDispatcher. The assignments below remap them onto the fields.
     */
    public AppModule_ProvideAnalyticsDispatcherFactory(AppModule appModule, a_2<FirebaseEventTracker> provider, a_2<FacebookEventLogger> provider2, a_2<YandexMetricaTracker> provider3, a_2<AmplitudeTracker> provider4, a_2<AppsFlyerTracker> provider5) {
        this.module = appModule;
        this.provider4 = provider;
        this.provider3 = provider2;
        this.provider5 = provider3;
        this.provider = provider4;
        this.provider2 = provider5;
    }

    public static AppModule_ProvideAnalyticsDispatcherFactory create(AppModule appModule, a_2<FirebaseEventTracker> provider, a_2<FacebookEventLogger> provider2, a_2<YandexMetricaTracker> provider3, a_2<AmplitudeTracker> provider4, a_2<AppsFlyerTracker> provider5) {
        return new AppModule_ProvideAnalyticsDispatcherFactory(appModule, provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Unlike most factories in this package, the dispatcher is the module's own return value,
     * built from all five trackers.
     */
    public static AnalyticsDispatcher proxyProvide(AppModule appModule, FirebaseEventTracker firebaseEventTracker, FacebookEventLogger facebookEventLogger, YandexMetricaTracker yandexMetricaTracker, AmplitudeTracker amplitudeTracker, AppsFlyerTracker appsFlyerTracker) {
        AnalyticsDispatcher provideTrackers = appModule.provideAnalyticsDispatcher(firebaseEventTracker, facebookEventLogger, yandexMetricaTracker, amplitudeTracker, appsFlyerTracker);
        b_2.b(provideTrackers, "Cannot return null from a non-@Nullable @Provides method");
        return provideTrackers;
    }

    @Override
    public AnalyticsDispatcher get() {
        // Fields are passed back in parameter order: provider4, provider3, provider5, provider,
        // provider2. All five types differ, so a misplaced field fails to compile.
        return provide(this.module, this.provider4, this.provider3, this.provider5, this.provider, this.provider2);
    }

    public static AnalyticsDispatcher provide(AppModule appModule, a_2<FirebaseEventTracker> provider, a_2<FacebookEventLogger> provider2, a_2<YandexMetricaTracker> provider3, a_2<AmplitudeTracker> provider4, a_2<AppsFlyerTracker> provider5) {
        // The five providers are queried once per call, left to right in argument order.
        return proxyProvide(appModule, provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get());
    }
}
