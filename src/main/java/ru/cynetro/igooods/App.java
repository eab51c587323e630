/*
 * Sets up process-wide services when the application starts and ties several listeners to whether
 * the app is in the foreground. onCreate stores the singleton, creates the Flutter engine group,
 * pins the default time zone to Moscow, starts the analytics, attribution and push libraries,
 * creates the marketing notification channel and adds a process lifecycle observer. That
 * observer's resume and pause handlers form a pair: resume subscribes to user updates, requests
 * the OneSignal ids and registers the 401 and time zone receivers, and pause disposes or
 * unregisters each of them. The dependency component is built on first use and shared by every
 * caller. App.getInstance throws until onCreate has run.
 */
package ru.cynetro.igooods;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amplitude.api.AmplitudeClient;

import com.appsflyer.AppsFlyerLib;
import com.onesignal.OneSignal;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;
import com.yandex.metrica.push.YandexMetricaPush;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.reactivestreams.Publisher;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.userprofile.UserProperty;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.di.AppComponent2;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.push.OneSignalNotificationHandler;
import ru.cynetro.igooods.ui.launch.LaunchActivity;
import ru.cynetro.igooods.util.DeviceUuidFactory;
import ru.cynetro.igooods.util.DisposableUtils;
import ru.cynetro.igooods.util.appsflyer.ConversionListener;

/**
 * Класс приложения
 */
public final class App extends Application {
    /**
     * Holds the static getInstance accessor; the argument is only a constructor marker.
     */
    public static final AppCompanion Companion = new AppCompanion(null);
    /**
     * Set as the first step of onCreate; reading it through the companion before then throws.
     */
    public static App instance;
    /**
     * Replaced by each onResume and disposed by onPause.
     */
    private Disposable authSubscription;
    /**
     * Built lazily by getComponent2 and then reused.
     */
    private AppComponent component;
    /**
     * Assigned in onCreate; getFlutterEngine throws while it is still null.
     */
    public io.flutter.embedding.engine.FlutterEngineGroup flutterEngine;
    /**
     * The device registration in progress; it is disposed before a new one starts and on every
     * pause.
     */
    private Disposable pushSubscription;
    // Logs the user out when the API answers 401 while a token is stored.
    private BroadcastReceiver authErrorReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Only the stored auth token is checked: a null or empty token leaves hasToken false
            // and the broadcast is ignored.
            boolean hasToken = true;
            // getComponent2 builds the component here if nothing has built it yet.
            CharSequence token = App.this.getComponent2().pushTokenStore().getToken();
            if (token == null || token.length() <= 0) {
                hasToken = false;
            }
            if (hasToken) {
                App.this.getComponent2().authSession().logoutLocally();
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, R.string.error_auth_401, 0).show();
                if (context != null) {
                    // Opens the launch screen after the local logout so the user can sign in
                    // again.
                    context.startActivity(LaunchActivity.Companion.createIntent(context));
                }
            }
        }
    };
    /**
     * Re-applies the Moscow default whenever the system reports a device time zone change while
     * the app is resumed.
     */
    private BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // The null-safe read of the action also covers a null intent.
            if (Intrinsics.areEqual(intent == null ? null : intent.getAction(), "android.intent.action.TIMEZONE_CHANGED")) {
                App.access$forceMoscowTimeZone(App.this);
            }
        }
    };

    private final void initVkSdk() {
        VKSdk.initialize(this);
    }

    private final void registerAuthReceiver() {
        // Registered on LocalBroadcastManager, so it only receives broadcasts with this action
        // sent inside this process.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.authErrorReceiver, new IntentFilter("ru.cynetro.igooods.401broadcast"));
    }

    private final void registerTimeZoneReceiver() {
        // Registered on the Context because the time zone change comes from the system, not from
        // inside the app.
        registerReceiver(this.timeZoneReceiver, new IntentFilter("android.intent.action.TIMEZONE_CHANGED"));
    }

    // The app always works in Moscow time, whatever the device time zone is.
    private final void forceMoscowTimeZone() {
        TimeZone timeZone = TimeZone.getTimeZone("Europe/Moscow");
        // The default is only set again when it differs from Moscow.
        if (!Intrinsics.areEqual(TimeZone.getDefault(), timeZone)) {
            TimeZone.setDefault(timeZone);
        }
    }

    private final void unregisterAuthReceiver() {
        // Any exception is swallowed, so a pause runs through even when the receiver is not
        // registered.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.authErrorReceiver);
        } catch (Exception unused) {
        }
    }

    private final void unregisterTimeZoneReceiver() {
        // Context.unregisterReceiver throws for a receiver that is not registered; the catch keeps
        // onPause from failing.
        try {
            unregisterReceiver(this.timeZoneReceiver);
        } catch (Exception unused) {
        }
    }

    /**
     * These static forwarders let the observer and the receivers reach App's private fields and
     * methods.
     */
    public static final App access$getInstance$cp() {
        return instance;
    }

    public static final Disposable access$getPushSubscription$p(App app) {
        return app.pushSubscription;
    }

    public static final Disposable access$getAuthSubscription$p(App app) {
        return app.authSubscription;
    }

    public static final void access$registerOneSignal(App app) {
        app.registerOneSignal();
    }

    public static final void access$subscribeAuthEvents(App app) {
        app.subscribeAuthEvents();
    }

    public static final void access$registerAuthReceiver(App app) {
        app.registerAuthReceiver();
    }

    public static final void access$registerTimeZoneReceiver(App app) {
        app.registerTimeZoneReceiver();
    }

    public static final void access$forceMoscowTimeZone(App app) {
        app.forceMoscowTimeZone();
    }

    public static final void access$unregisterAuthReceiver(App app) {
        app.unregisterAuthReceiver();
    }

    public static final void access$unregisterTimeZoneReceiver(App app) {
        app.unregisterTimeZoneReceiver();
    }

    private final void registerLifecycleObserver() {
        // ProcessLifecycleOwner reports events for the whole process rather than for a single
        // activity, so the observer sees one start and one stop for the app as a whole.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new OnStartListener());
    }

    private final void createMarketingChannel() {
        // Notification channels only exist from API 26, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= 26) {
            String string = getString(R.string.marketing_channel_name);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.marketing_channel_name)");
            ((NotificationManager) getSystemService(NotificationManager.class)).createNotificationChannel(new NotificationChannel("marketing_channel_id", string, 3));
        }
    }

    private final void initAnalytics() {
        AmplitudeClient client = com.amplitude.api.Amplitude.getInstance();
        client.initialize(this, "YOUR_ANALYTICS_API_KEY");
        // Foreground tracking is enabled on this Application so the client sees activity changes
        // across the app.
        client.enableForegroundTracking(this);
    }

    private final void initThirdPartySdks() {
        // Runs AppsFlyer, then AppMetrica, then Amplitude.
        initAppsFlyer();
        initYandexMetrica();
        initAnalytics();
    }

    private final void initYandexMetrica() {
        YandexMetricaConfig build = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        Intrinsics.checkNotNullExpressionValue(build, "newConfigBuilder(BuildCo\u2026PMETRICA_API_KEY).build()");
        // The config must be activated before activity auto-tracking and the push module are set
        // up on the next lines.
        YandexMetrica.activate(this, build);
        YandexMetrica.enableActivityAutoTracking(this);
        YandexMetricaPush.init(this);
    }

    private final void initAppsFlyer() {
        if (Intrinsics.areEqual("release", "release")) {
            // Initialised with a ConversionListener and the application context, then tracking is
            // started for this Application.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", new ConversionListener(), getApplicationContext());
            AppsFlyerLib.getInstance().startTracking(this);
        }
    }

    private final void registerOneSignal() {
        // Only the OneSignal user id is passed on as the push token; the registration id is
        // unused.
        OneSignal.idsAvailable((userId, registrationId) -> onIdsAvailable(this, userId, registrationId));
    }

    // Sends the OneSignal id to the backend when it differs from the saved one and a user is signed in.
    private static final void onIdsAvailable(App app, String pushToken, String registrationId) {
        Intrinsics.checkNotNullParameter(app, "this$0");
        // Example: if the saved token equals the new id, or the profile id is 0 (no signed-in
        // user), nothing is sent.
        String savedPushToken = app.getComponent2().pushTokenStore().getSavedPushToken();
        long id = app.getComponent2().profileStore().getProfile().getId();
        if (!Intrinsics.areEqual(savedPushToken, pushToken) && id > 0) {
            String uuid = new DeviceUuidFactory(app).getDeviceUuid().toString();
            Intrinsics.checkNotNullExpressionValue(uuid, "deviceUuidFactory.deviceUuid.toString()");
            // Disposing the previous registration means only one request is ever in flight.
            DisposableUtils.disposeQuietly(app.pushSubscription);
            AuthSession authRepository = app.getComponent2().authSession();
            Intrinsics.checkNotNullExpressionValue(pushToken, "pushToken");
            // A failed request is retried after 10 seconds, again and again, until it succeeds or
            // the subscription is disposed.
            Completable registration = authRepository.registerDevice(pushToken, uuid).retryWhen(errors -> retryWithDelay(errors));
            Intrinsics.checkNotNullExpressionValue(registration, "getComponent().authRepos\u2026imeUnit.MILLISECONDS) } }");
            app.pushSubscription = SubscribersKt.subscribeBy(registration, PushErrorIgnorer.INSTANCE, () -> {
                PushTokenStore pushTokenStore = app.getComponent2().pushTokenStore();
                Intrinsics.checkNotNullExpressionValue(pushToken, "pushToken");
                // The token is saved only after success, so a failed attempt is sent again the
                // next time the ids arrive.
                pushTokenStore.setPushToken(pushToken);
                return Unit.INSTANCE;
            });
        }
    }

    // Each error is answered with a retry after 10 seconds.
    private static final Publisher<Long> retryWithDelay(Flowable<Throwable> errors) {
        Intrinsics.checkNotNullParameter(errors, "it");
        // flatMap gives each error its own timer; the timer's emission makes retryWhen subscribe
        // to the request again.
        return errors.flatMap(error -> delayRetry(error));
    }

    private static final Publisher<Long> delayRetry(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        // Emits a single 0L after 10000 ms.
        return Flowable.timer(10000L, TimeUnit.MILLISECONDS);
    }

    private final void initFlutterEngine() {
        // Created first in onCreate, so getFlutterEngine works for any code that runs after
        // onCreate.
        setFlutterEngine(new io.flutter.embedding.engine.FlutterEngineGroup(this));
    }

    private final void initPushNotifications() {
        OneSignal.Builder builder = OneSignal.startInit(this);
        // Opened notifications are passed to OneSignalNotificationHandler, and notifications that
        // arrive while the app is in focus are still shown as system notifications.
        builder.setNotificationOpenedHandler(new OneSignalNotificationHandler(this));
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        builder.init();
    }

    private final void initLogging() {
        if (!Intrinsics.areEqual("release", "release")) {
            timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        }
    }

    // Re-registers the push id every time the user data changes.
    private final void subscribeAuthEvents() {
        // The stream is subscribed on the io scheduler and observed on the main thread, so
        // registerOneSignal runs on the main thread.
        Observable<Unit> userUpdates = getComponent2().authSession().getUserUpdates().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(userUpdates, "getComponent().authRepos\u2026dSchedulers.mainThread())");
        // Each update asks OneSignal for the ids again; onIdsAvailable then skips ids that are
        // already saved. Errors and completion are swallowed.
        this.authSubscription = SubscribersKt.subscribeBy(userUpdates, AuthErrorIgnorer.INSTANCE, () -> Unit.INSTANCE, unit -> {
            App.access$registerOneSignal(App.this);
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates to the companion, which throws before onCreate has run.
     */
    public static App getInstance() {
        return Companion.getInstance();
    }

    /**
     * getComponent, getAppComponent and getComponent2 all return the same cached component.
     */
    public final AppComponent getComponent() {
        return getComponent2();
    }

    public final AppComponent getAppComponent() {
        return getComponent2();
    }

    public final AppComponent getComponent2() {
        // On the first call the component is built with an AppModule wrapping this Application;
        // later calls return the same object.
        if (this.component == null) {
            AppComponent2.Builder builder = AppComponent2.builder();
            builder.appModule(new AppModule(this));
            this.component = builder.build();
        }
        AppComponent appComponent = this.component;
        Intrinsics.checkNotNull(appComponent);
        return appComponent;
    }

    public final io.flutter.embedding.engine.FlutterEngineGroup getFlutterEngine() {
        io.flutter.embedding.engine.FlutterEngineGroup engine = this.flutterEngine;
        if (engine != null) {
            return engine;
        }
        // Throws UninitializedPropertyAccessException, so the throw null on the next line is never
        // reached.
        Intrinsics.throwUninitializedPropertyAccessException("engines");
        throw null;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        // Set first so later setup steps can already call App.getInstance.
        instance = this;
        initFlutterEngine();
        initLogging();
        // Pinned before the libraries start, so they all see Moscow as the default time zone.
        forceMoscowTimeZone();
        initThirdPartySdks();
        initVkSdk();
        initPushNotifications();
        createMarketingChannel();
        // Receivers and subscriptions are not started here; the first ON_RESUME starts them.
        registerLifecycleObserver();
    }

    public final void setFlutterEngine(io.flutter.embedding.engine.FlutterEngineGroup engine) {
        // Rejects null, so once set the engine can only be replaced, never cleared.
        Intrinsics.checkNotNullParameter(engine, "<set-?>");
        this.flutterEngine = engine;
    }

    public static final class AppCompanion {
        private AppCompanion() {
        }

        public AppCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Throws UninitializedPropertyAccessException when instance is still null.
         */
        public final App getInstance() {
            App app = App.access$getInstance$cp();
            if (app != null) {
                return app;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            throw null;
        }
    }

    /**
     * Its pause and resume handlers undo each other, and its start and stop handlers set and clear
     * the foreground flag.
     */
    public final class OnStartListener implements LifecycleObserver {
        public OnStartListener() {
            Intrinsics.checkNotNullParameter(App.this, "this$0");
        }

        /**
         * Only records the FirstLaunch user property while preferences report a first launch. The
         * value is today in yyyyMMdd form, taken in the default time zone, which is Moscow once
         * forceMoscowTimeZone has run.
         */
        private final void trackDailyActivity() {
            if (App.this.getComponent2().preferencesHelper().isFirstLaunch()) {
                String format = new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime());
                AnalyticsDispatcher analyticsDispatcher = App.this.getComponent2().analyticsDispatcher();
                Intrinsics.checkNotNullExpressionValue(format, "formatter");
                analyticsDispatcher.trackProperty(new UserProperty.FirstLaunch(format));
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public final void onPause() {
            // Disposes the subscriptions and unregisters the receivers that onResume created.
            DisposableUtils.disposeQuietly(App.access$getPushSubscription$p(App.this));
            DisposableUtils.disposeQuietly(App.access$getAuthSubscription$p(App.this));
            App.access$unregisterAuthReceiver(App.this);
            App.access$unregisterTimeZoneReceiver(App.this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public final void onResume() {
            // Recreates the subscription and receivers that onPause released, and requests the ids
            // at once rather than waiting for a user update.
            App.access$subscribeAuthEvents(App.this);
            App.access$registerOneSignal(App.this);
            App.access$registerAuthReceiver(App.this);
            App.access$registerTimeZoneReceiver(App.this);
            // Forced again because no receiver was registered while the app was paused, so a time
            // zone change in that time went unseen.
            App.access$forceMoscowTimeZone(App.this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onStart() {
            // On every foreground start this tracks first launch, reports notification status,
            // refreshes map state and marks the app as in the foreground.
            trackDailyActivity();
            App.this.getComponent2().notificationAnalytics().trackNotificationsEnabled();
            App.this.getComponent2().mapStateController().refresh();
            App.this.getComponent2().currentActivityProvider().setInForeground(true);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public final void onStop() {
            // Clears the flag that onStart set.
            App.this.getComponent2().currentActivityProvider().setInForeground(false);
        }
    }
}
