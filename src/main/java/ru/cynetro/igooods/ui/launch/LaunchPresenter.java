/*
 * Runs the launch flow. On first attach it reads a busy flag, and when that flag is false or the
 * read fails it runs a login chain: remote config fetch, device registration if needed, then
 * launch plus a hard-update check. The result goes to routeAfterUpdateCheck, which either starts
 * the Play in-app update check or routes by the stored address, shop, login state and intro flag.
 * Failures render ErrorState values from viewStates. A retry reruns the same chain behind a
 * loading state and then starts a 5-second timer that swaps in the phone state. Subscriptions live
 * in compositeDisposable, the timer separately in hideExtraDisposable, and onDestroy disposes
 * both.
 */
package ru.cynetro.igooods.ui.launch;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import com.arellomobile.mvp.MvpPresenter;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.launch.LaunchInteractor;
import ru.cynetro.igooods.i.a.usecase.GetSupportPhoneUseCase;
import ru.cynetro.igooods.i.a.update.HardUpdateCheckUseCase;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.ui.launch.error.ErrorState;
import ru.cynetro.igooods.ui.launch.error.LaunchErrorStateFactory;
import ru.cynetro.igooods.util.Disposables;

public final class LaunchPresenter extends MvpPresenter<LaunchView> {
    /**
     * Handle of the pending hide-extra timer. It is kept out of compositeDisposable so
     * onRetryClick can cancel just the timer before a new attempt. It stays null until the first
     * retry ends.
     */
    private io.reactivex.disposables.Disposable hideExtraDisposable;
    private final LaunchInteractor launchInteractor;
    private final ListingAnalyticsTracker authAnalyticsInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final PushTokenStore tokenRepository;
    private final AuthSession authRepository;
    private final IdStore deepLinksRepository;
    /**
     * Holds the busy-check, first-login and retry subscriptions; only onDestroy clears it.
     */
    private final io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private final RemoteConfig remoteConfigProvider;
    private final MapStateController topicTechWorkRepository;
    /**
     * Builds the screen states: basic while a retry runs, phone after a first-login failure or
     * when the timer fires, extra after a failed retry.
     */
    private final LaunchErrorStateFactory viewStates;
    private final GetSupportPhoneUseCase supportPhoneInteractor;
    private final ExternalIntents externalNavigator;
    private final HardUpdateCheckUseCase hardUpdateInteractor;
    private final CurrentActivityProvider activityRepository;
    private final MainNavigator homeNavigator;
    private final ABTestRepository abTestRepository;
    private final PreferencesHelper preferencesHelper;
    /**
     * Counts decoration taps toward the 10-tap trigger in onDecorationTapped; it is reset to 0
     * when it reaches 10.
     */
    private int tapCount;

    /**
     * Rejects any null dependency before storing it. The composite is created here so it exists
     * before onFirstViewAttach subscribes.
     */
    public LaunchPresenter(LaunchInteractor launchInteractor, ListingAnalyticsTracker authAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor, PushTokenStore tokenRepository, AuthSession authRepository, IdStore deepLinksRepository, RemoteConfig remoteConfigProvider, MapStateController topicTechWorkRepository, LaunchErrorStateFactory viewStates, GetSupportPhoneUseCase getSupportPhoneInteractor, ExternalIntents externalNavigator, HardUpdateCheckUseCase isNeedHardUpdateInteractor, CurrentActivityProvider activityRepository, MainNavigator homeNavigator, ABTestRepository abTestRepository, PreferencesHelper preferencesHelper) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(launchInteractor, "launchInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authAnalyticsInteractor, "authAnalyticsInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deepLinksRepository, "deepLinksRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(remoteConfigProvider, "remoteConfigProvider");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topicTechWorkRepository, "topicTechWorkRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewStates, "viewStates");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(getSupportPhoneInteractor, "getSupportPhoneInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(externalNavigator, "externalNavigator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isNeedHardUpdateInteractor, "isNeedHardUpdateInteractor");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activityRepository, "activityRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeNavigator, "homeNavigator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        this.launchInteractor = launchInteractor;
        this.authAnalyticsInteractor = authAnalyticsInteractor;
        this.propertyAnalyticsInteractor = propertyAnalyticsInteractor;
        this.tokenRepository = tokenRepository;
        this.authRepository = authRepository;
        this.deepLinksRepository = deepLinksRepository;
        this.remoteConfigProvider = remoteConfigProvider;
        this.topicTechWorkRepository = topicTechWorkRepository;
        this.viewStates = viewStates;
        this.supportPhoneInteractor = getSupportPhoneInteractor;
        this.externalNavigator = externalNavigator;
        this.hardUpdateInteractor = isNeedHardUpdateInteractor;
        this.activityRepository = activityRepository;
        this.homeNavigator = homeNavigator;
        this.abTestRepository = abTestRepository;
        this.preferencesHelper = preferencesHelper;
        this.compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * The MVP library calls this on the first view attach, so the launch check starts once per
     * presenter instance.
     */
    @Override
    protected void onFirstViewAttach() {
        checkLoginStatus();
    }

    /**
     * Subscribes to observeBusy: a false result or an error starts the login flow, while true
     * leaves the screen as it is and routes nowhere.
     */
    private final void checkLoginStatus() {
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(this.topicTechWorkRepository.observeBusy(), new CheckLoginErrorHandler(this), new CheckLoginResultHandler(this)), this.compositeDisposable);
    }

    /**
     * First login attempt: success routes by the hard-update flag and failure shows the phone
     * state. Unlike onRetryClick, it shows no loading state and starts no timer.
     */
    private final void startLoginFlow() {
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(doLogin(), new LoginErrorHandler(this), new LoginResultHandler(this)), this.compositeDisposable);
    }

    // Registers the device user unless an auth token and user id already exist, then launches and checks for a hard update.
    private final Single<Boolean> doLogin() {
        // A failed remote config fetch becomes a completion, so it never stops login.
        // toSingleDefault then emits a placeholder, which filter drops when the user is not
        // registered. That switches the chain to registerUserByDevice, which is resubscribed up to
        // 3 more times on error (4 attempts in all). Work runs on the io scheduler and results
        // arrive on the main thread. Example: a token is present but the user id is 0, so
        // registration runs, then launch and the update check.
        Single<Boolean> login = RemoteConfig.DefaultImpls.fetch(this.remoteConfigProvider, false, 1, null).doOnComplete(() -> noOp()).onErrorComplete().toSingleDefault(new Object()).filter(it -> isUserRegistered(this, it)).switchIfEmpty(this.authRepository.registerUserByDevice().retry(3L).doOnSuccess(registration -> onUserRegistered(this, registration))).flatMap(it -> launchWithUpdateCheck(this, it)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(login, "remoteConfigProvider\n   \u2026dSchedulers.mainThread())");
        return login;
    }

    /**
     * Completion callback of the config fetch; it does nothing.
     */
    private static final void noOp() {
    }

    /**
     * True only when a non-empty auth token exists and the stored user id is not 0; either missing
     * triggers device registration.
     */
    private static final boolean isUserRegistered(LaunchPresenter presenter, Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        // The placeholder argument plays no part; only the stored token and user id decide.
        CharSequence token = presenter.tokenRepository.getToken();
        return !(token == null || token.length() == 0) && presenter.authRepository.getUserId() != 0L;
    }

    /**
     * Runs after a successful device registration and sends the registered user to both analytics
     * trackers. checkNotNull throws when the registration has no user, and inside doOnSuccess that
     * turns into an error of the login chain.
     */
    private static final void onUserRegistered(LaunchPresenter presenter, Registration it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
        PropertyAnalytics propertyAnalytics = presenter.propertyAnalyticsInteractor;
        propertyAnalytics.trackPropertyDetails(it.getUser(), null, null, null);
        ListingAnalyticsTracker listingAnalyticsTracker = presenter.authAnalyticsInteractor;
        User user = it.getUser();
        kotlin.jvm.internal.Intrinsics.checkNotNull(user);
        listingAnalyticsTracker.trackProductOpened(user.getId());
    }

    /**
     * Ignores the upstream value. It zips the launch completion, mapped to Unit, with the
     * hard-update check, so both must succeed; an error in either fails the login. The emitted
     * value is the hard-update flag alone.
     */
    private static final SingleSource launchWithUpdateCheck(LaunchPresenter presenter, Object it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return Single.zip(presenter.launchInteractor.launch().toSingle(() -> toUnit()), presenter.observeHardUpdate(), (unit, hardUpdate) -> combineLaunchResult(unit, (boolean) hardUpdate));
    }

    private static final Unit toUnit() {
        return Unit.INSTANCE;
    }

    /**
     * Drops the launch Unit and passes the hard-update flag through.
     */
    private static final Boolean combineLaunchResult(Unit unit, boolean hardUpdate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(unit, "unit");
        return hardUpdate;
    }

    /**
     * After 5000 ms, on the main thread, replaces the current screen state with the phone state.
     * Timer errors go to IgnoreErrorHandler and are dropped. The disposable is kept so a later
     * retry can cancel a pending switch.
     */
    private final void startHideExtraTimer() {
        io.reactivex.Completable timer = io.reactivex.Completable.timer(5000L, TimeUnit.MILLISECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timer, "timer(HIDE_EXTRA_DESCRIP\u2026dSchedulers.mainThread())");
        this.hideExtraDisposable = io.reactivex.rxkotlin.SubscribersKt.subscribeBy(timer, IgnoreErrorHandler.INSTANCE, new HideExtraTimerHandler(this));
    }

    /**
     * Runs when the retry chain is subscribed and shows the basic state while login runs.
     */
    private final void showLoading(io.reactivex.disposables.Disposable it) {
        renderState(this.viewStates.createBasicState());
    }

    private final void renderState(ErrorState state) {
        getViewState().redraw(state);
    }

    /**
     * true means a hard update is required: the Play update check runs and routing waits for its
     * answer. false routes straight away.
     */
    private final void routeAfterUpdateCheck(boolean hardUpdate) {
        if (hardUpdate) {
            checkAppUpdate();
        } else {
            routeByAuthState();
        }
    }

    /**
     * Needs a current activity to host the update flow; when there is none, nothing further
     * happens and no screen is chosen.
     */
    private final void checkAppUpdate() {
        androidx.appcompat.app.AppCompatActivity activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(App.Companion.getInstance());
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appUpdateManager, "create(App.instance)");
            com.google.android.play.core.tasks.Task appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
            appUpdateInfoTask.addOnSuccessListener((com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>) appUpdateInfo -> onAppUpdateInfo(appUpdateManager, appUpdateInfoTask, activity, this, appUpdateInfo));
        }
    }

    /**
     * Traced by updateAvailability. With 2, it starts the update flow using the info read again
     * from the task, with type and request code both 1, and finishes the activity. With 1 or 0, it
     * routes as if no hard update were needed. With 3, any other value or a null info, the screen
     * stays unrouted.
     */
    private static final void onAppUpdateInfo(com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager, com.google.android.play.core.tasks.Task appUpdateInfoTask, androidx.appcompat.app.AppCompatActivity activity, LaunchPresenter presenter, com.google.android.play.core.appupdate.AppUpdateInfo appUpdateInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUpdateManager, "$appUpdateManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUpdateInfoTask, "$appUpdateInfoTask");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "$activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(presenter, "this$0");
        Integer num = null;
        Integer q = appUpdateInfo == null ? null : Integer.valueOf(appUpdateInfo.updateAvailability());
        if (q != null && q.intValue() == 2) {
            // A SendIntentException is rethrown as IllegalStateException, so in that case the
            // activity is not finished.
            try { appUpdateManager.startUpdateFlowForResult((com.google.android.play.core.appupdate.AppUpdateInfo) appUpdateInfoTask.getResult(), 1, activity, 1); } catch (android.content.IntentSender.SendIntentException e) { throw new IllegalStateException(e); }
            activity.finish();
        } else if (q != null && q.intValue() == 1) {
            presenter.routeAfterUpdateCheck(false);
        } else {
            if (!(q != null && q.intValue() == 3)) {
                num = q;
            }
            if (num != null && num.intValue() == 0) {
                presenter.routeAfterUpdateCheck(false);
            }
        }
    }

    /**
     * A null stored address goes straight to the map, intro or auth choice; when an address is
     * stored, the shop decides.
     */
    private final void routeByAuthState() {
        if (this.launchInteractor.getAddress() == null) {
            routeToNextScreen();
        } else {
            routeByLaunchState();
        }
    }

    /**
     * Logged-in users go to the map. Otherwise the intro is shown when the A/B flag is on and the
     * intro-shown preference is unset; setting the preference before navigating means a later
     * launch skips it. Everyone else goes to auth.
     */
    private final void routeToNextScreen() {
        if (this.authRepository.isLoggedIn()) {
            getViewState().navigateToMapScreen();
        } else if (this.abTestRepository.isAddIntroEnabled() && !this.preferencesHelper.isIntroShown()) {
            this.preferencesHelper.setIntroShown();
            getViewState().navigateToIntro();
        } else {
            getViewState().navigateToAuth();
        }
    }

    /**
     * The home screen is reached only when both an address and a shop are stored.
     */
    private final void routeByLaunchState() {
        if (this.launchInteractor.getShop() == null) {
            routeToNextScreen();
        } else {
            getViewState().navigateToHomeScreen();
        }
    }

    /**
     * Runs the hard-update use case on the io scheduler and delivers its flag on the main thread.
     */
    private final Single<Boolean> observeHardUpdate() {
        Single<Boolean> hardUpdate = this.hardUpdateInteractor.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hardUpdate, "isNeedHardUpdateInteract\u2026dSchedulers.mainThread())");
        return hardUpdate;
    }

    /**
     * Starts a new timer without disposing the stored one; onRetryClick has already disposed the
     * previous timer before the retry that leads here.
     */
    private final void restartHideExtraTimer() {
        startHideExtraTimer();
    }

    /**
     * Dials the number the support-phone use case returns at the time of the call.
     */
    public void callSupport() {
        this.externalNavigator.dial(this.supportPhoneInteractor.invoke());
    }

    /**
     * Example: taps 1 to 9 only raise the count; the 10th resets it to 0 and opens the main
     * screen; an 11th tap starts again from 1.
     */
    public void onDecorationTapped() {
        int i = this.tapCount + 1;
        this.tapCount = i;
        if (i == 10) {
            this.tapCount = 0;
            this.homeNavigator.openMain();
        }
    }

    /**
     * Stores the order id as the second id when an evaluation is needed, otherwise as the first
     * id. LaunchActivity calls this only for ids other than -1.
     */
    public void handleOrderEvaluation(long orderId, boolean evaluationNeeded) {
        if (evaluationNeeded) {
            this.deepLinksRepository.setSecondId(orderId);
        } else {
            this.deepLinksRepository.setFirstId(orderId);
        }
    }

    /**
     * Cancels any pending timer first, so it cannot replace the loading state, then reruns
     * doLogin. The chain shows the basic state on subscribe, the extra state on failure and routes
     * on success. After either outcome it starts the 5-second timer. Example: a failed retry shows
     * the extra state, then the phone state 5 seconds later.
     */
    public void onRetryClick() {
        Disposables.dispose(this.hideExtraDisposable);
        Single<Boolean> retry = doLogin().doOnSubscribe(it -> showLoading(it)).doAfterTerminate(() -> restartHideExtraTimer());
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(retry, "doLoginCompletable()\n   \u2026Terminate { hideExtra() }");
        io.reactivex.rxkotlin.DisposableKt.addTo(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(retry, new RetryErrorHandler(this), new RetryResultHandler(this)), this.compositeDisposable);
    }

    /**
     * Disposes the composite and the timer before the base teardown, so pending work stops
     * delivering states to the view.
     */
    @Override
    public void onDestroy() {
        Disposables.disposeAll(this.compositeDisposable);
        Disposables.dispose(this.hideExtraDisposable);
        super.onDestroy();
    }

    /**
     * Error path of the first login: shows the phone state, with no timer.
     */
    static final class LoginErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
        final LaunchPresenter presenter;

        LoginErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Throwable it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            this.presenter.renderState(this.presenter.viewStates.createPhoneState());
        }
    }

    /**
     * Success path of the first login: routes by the hard-update flag.
     */
    static final class LoginResultHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Boolean, Unit> {
        final LaunchPresenter presenter;

        LoginResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Boolean it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(final boolean it) {
            this.presenter.routeAfterUpdateCheck(it);
        }
    }

    /**
     * An error from observeBusy falls back to starting login.
     */
    static final class CheckLoginErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
        final LaunchPresenter presenter;

        CheckLoginErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Throwable it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            this.presenter.startLoginFlow();
        }
    }

    /**
     * Result of observeBusy: only false starts login.
     */
    static final class CheckLoginResultHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Boolean, Unit> {
        final LaunchPresenter presenter;

        CheckLoginResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Boolean it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(boolean it) {
            if (!it) {
                this.presenter.startLoginFlow();
            }
        }
    }

    /**
     * Error path of a retry: shows the extra state, which the timer replaces 5 seconds later.
     */
    static final class RetryErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
        final LaunchPresenter presenter;

        RetryErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Throwable it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(Throwable it) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
            this.presenter.renderState(this.presenter.viewStates.createExtraState());
        }
    }

    /**
     * Success path of a retry: the not-null check on the boxed flag comes before it is unboxed for
     * routing.
     */
    static final class RetryResultHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Boolean, Unit> {
        final LaunchPresenter presenter;

        RetryResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public Unit invoke(Boolean it) {
            handle(it);
            return Unit.INSTANCE;
        }

        public final void handle(Boolean it) {
            LaunchPresenter launchPresenter = this.presenter;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(it, "it");
            launchPresenter.routeAfterUpdateCheck(it.booleanValue());
        }
    }

    /**
     * Fires when the timer completes and shows the phone state.
     */
    static final class HideExtraTimerHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        final LaunchPresenter presenter;

        HideExtraTimerHandler(LaunchPresenter launchPresenter) {
            super(0);
            this.presenter = launchPresenter;
        }

        public final void handle() {
            this.presenter.renderState(this.presenter.viewStates.createPhoneState());
        }

        @Override
        public Unit invoke() {
            handle();
            return Unit.INSTANCE;
        }
    }
}
