package ru.cynetro.igooods.ui.launch;

import f.c.p;
import f.c.t;

import h.r;

import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.common.fragment.MvpFragment;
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

/**
 * Drives startup: login or device registration, hard-update check, then routing; also retry,
 * support call and a hidden ten-tap shortcut.
 */
public final class LaunchPresenter extends MvpFragment<LaunchView> {
    private f.c.v.b_2 hideExtraDisposable;
    private final LaunchInteractor launchInteractor;
    private final ListingAnalyticsTracker authAnalyticsInteractor;
    private final PropertyAnalytics propertyAnalyticsInteractor;
    private final PushTokenStore tokenRepository;
    private final AuthSession authRepository;
    private final IdStore deepLinksRepository;
    private final f.c.v.a_2 compositeDisposable;
    private final RemoteConfig remoteConfigProvider;
    private final MapStateController topicTechWorkRepository;
    private final LaunchErrorStateFactory viewStates;
    private final GetSupportPhoneUseCase supportPhoneInteractor;
    private final ExternalIntents externalNavigator;
    private final HardUpdateCheckUseCase hardUpdateInteractor;
    private final CurrentActivityProvider activityRepository;
    private final MainNavigator homeNavigator;
    private final ABTestRepository abTestRepository;
    private final PreferencesHelper preferencesHelper;
    /**
     * Counts decoration taps; reset to 0 on the tenth.
     */
    private int tapCount;

    public LaunchPresenter(LaunchInteractor launchInteractor, ListingAnalyticsTracker authAnalyticsInteractor, PropertyAnalytics propertyAnalyticsInteractor, PushTokenStore tokenRepository, AuthSession authRepository, IdStore deepLinksRepository, RemoteConfig remoteConfigProvider, MapStateController topicTechWorkRepository, LaunchErrorStateFactory viewStates, GetSupportPhoneUseCase getSupportPhoneInteractor, ExternalIntents externalNavigator, HardUpdateCheckUseCase isNeedHardUpdateInteractor, CurrentActivityProvider activityRepository, MainNavigator homeNavigator, ABTestRepository abTestRepository, PreferencesHelper preferencesHelper) {
        h.y.d.k_2.g(launchInteractor, "launchInteractor");
        h.y.d.k_2.g(authAnalyticsInteractor, "authAnalyticsInteractor");
        h.y.d.k_2.g(propertyAnalyticsInteractor, "propertyAnalyticsInteractor");
        h.y.d.k_2.g(tokenRepository, "tokenRepository");
        h.y.d.k_2.g(authRepository, "authRepository");
        h.y.d.k_2.g(deepLinksRepository, "deepLinksRepository");
        h.y.d.k_2.g(remoteConfigProvider, "remoteConfigProvider");
        h.y.d.k_2.g(topicTechWorkRepository, "topicTechWorkRepository");
        h.y.d.k_2.g(viewStates, "viewStates");
        h.y.d.k_2.g(getSupportPhoneInteractor, "getSupportPhoneInteractor");
        h.y.d.k_2.g(externalNavigator, "externalNavigator");
        h.y.d.k_2.g(isNeedHardUpdateInteractor, "isNeedHardUpdateInteractor");
        h.y.d.k_2.g(activityRepository, "activityRepository");
        h.y.d.k_2.g(homeNavigator, "homeNavigator");
        h.y.d.k_2.g(abTestRepository, "abTestRepository");
        h.y.d.k_2.g(preferencesHelper, "preferencesHelper");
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
        // Every long-lived subscription except the hide timer is collected here and disposed in
        // onDestroy.
        this.compositeDisposable = new f.c.v.a_2();
    }

    @Override
    protected void onFirstViewAttach() {
        checkLoginStatus();
    }

    /**
     * An error or a false value from observeBusy starts the login flow; true leaves the screen as
     * it is.
     */
    private final void checkLoginStatus() {
        f.c.c0.a_2.a(f.c.c0.c_2.f(this.topicTechWorkRepository.observeBusy(), new CheckLoginErrorHandler(this), new CheckLoginResultHandler(this)), this.compositeDisposable);
    }

    private final void startLoginFlow() {
        f.c.c0.a_2.a(f.c.c0.c_2.f(doLogin(), new LoginErrorHandler(this), new LoginResultHandler(this)), this.compositeDisposable);
    }

    // Registers the device user unless a push token and user id already exist, then launches and checks for a hard update.
    private final p<Boolean> doLogin() {
        p<Boolean> login = RemoteConfig.DefaultImpls.fetch(this.remoteConfigProvider, false, 1, null).g(() -> noOp()).n().A(new Object()).o(it -> isUserRegistered(this, it)).e(this.authRepository.registerUserByDevice().y(3L).l(registration -> onUserRegistered(this, registration))).p(it -> launchWithUpdateCheck(this, it)).C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a());
        h.y.d.k_2.f(login, "remoteConfigProvider\n   \u2026dSchedulers.mainThread())");
        return login;
    }

    private static final void noOp() {
    }

    /**
     * True only when a non-empty push token exists and the stored user id is not 0; either missing
     * triggers device registration.
     */
    private static final boolean isUserRegistered(LaunchPresenter presenter, Object it) {
        h.y.d.k_2.g(presenter, "this$0");
        h.y.d.k_2.g(it, "it");
        CharSequence pushToken = presenter.tokenRepository.getPushToken();
        return !(pushToken == null || pushToken.length() == 0) && presenter.authRepository.getUserId() != 0L;
    }

    /**
     * The user id is read from the registration's user, so that user must be present.
     */
    private static final void onUserRegistered(LaunchPresenter presenter, Registration it) {
        h.y.d.k_2.g(presenter, "this$0");
        PropertyAnalytics propertyAnalytics = presenter.propertyAnalyticsInteractor;
        propertyAnalytics.trackPropertyDetails(it.getUser(), null, null, null);
        ListingAnalyticsTracker listingAnalyticsTracker = presenter.authAnalyticsInteractor;
        User user = it.getUser();
        h.y.d.k_2.e(user);
        listingAnalyticsTracker.trackProductOpened(user.getId());
    }

    /**
     * The emitted value is only the hard-update flag; the launch result contributes nothing but
     * its arrival.
     */
    private static final t launchWithUpdateCheck(LaunchPresenter presenter, Object it) {
        h.y.d.k_2.g(presenter, "this$0");
        h.y.d.k_2.g(it, "it");
        return p.L(presenter.launchInteractor.launch().z(() -> toUnit()), presenter.observeHardUpdate(), (unit, hardUpdate) -> combineLaunchResult(unit, (boolean) hardUpdate));
    }

    private static final r toUnit() {
        return r.a;
    }

    private static final Boolean combineLaunchResult(r unit, boolean hardUpdate) {
        h.y.d.k_2.g(unit, "unit");
        return hardUpdate;
    }

    /**
     * After 5000 ms renders the phone state; errors are dropped. The handle is kept so retry and
     * onDestroy can cancel it.
     */
    private final void startHideExtraTimer() {
        f.c.b_2 timer = f.c.b_2.v(5000L, TimeUnit.MILLISECONDS).u(f.c.d0.a_2.b()).m(f.c.u.b.a_2.a());
        h.y.d.k_2.f(timer, "timer(HIDE_EXTRA_DESCRIP\u2026dSchedulers.mainThread())");
        this.hideExtraDisposable = f.c.c0.c_2.d(timer, IgnoreErrorHandler.INSTANCE, new HideExtraTimerHandler(this));
    }

    private final void showLoading(f.c.v.b_2 it) {
        renderState(this.viewStates.createBasicState());
    }

    private final void renderState(ErrorState state) {
        getView().redraw(state);
    }

    /**
     * true goes through the update check, which routes on its own only for some results; false
     * routes straight away.
     */
    private final void routeAfterUpdateCheck(boolean hardUpdate) {
        if (hardUpdate) {
            checkAppUpdate();
        } else {
            routeByAuthState();
        }
    }

    /**
     * Without a current activity nothing happens and the screen stays as rendered.
     */
    private final void checkAppUpdate() {
        androidx.appcompat.app.c_2 activity = this.activityRepository.getCurrentActivity();
        if (activity != null) {
            c.e.a.f.a.a.b_2 appUpdateManager = c.e.a.f.a.a.c_2.a(App.Companion.getInstance());
            h.y.d.k_2.f(appUpdateManager, "create(App.instance)");
            c.e.a.f.a.f.d_2 appUpdateInfoTask = appUpdateManager.a();
            h.y.d.k_2.f(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");
            appUpdateInfoTask.b((c.e.a.f.a.f.b_2<c.e.a.f.a.a.a_2>) appUpdateInfo -> onAppUpdateInfo(appUpdateManager, appUpdateInfoTask, activity, this, appUpdateInfo));
        }
    }

    /**
     * Value 2 starts the update flow on the manager and finishes the activity; 1 and 0 continue
     * routing without update; 3, null or any other value leave the screen unchanged.
     */
    private static final void onAppUpdateInfo(c.e.a.f.a.a.b_2 appUpdateManager, c.e.a.f.a.f.d_2 appUpdateInfoTask, androidx.appcompat.app.c_2 activity, LaunchPresenter presenter, c.e.a.f.a.a.a_2 appUpdateInfo) {
        h.y.d.k_2.g(appUpdateManager, "$appUpdateManager");
        h.y.d.k_2.g(appUpdateInfoTask, "$appUpdateInfoTask");
        h.y.d.k_2.g(activity, "$activity");
        h.y.d.k_2.g(presenter, "this$0");
        Integer num = null;
        Integer q = appUpdateInfo == null ? null : Integer.valueOf(appUpdateInfo.q());
        if (q != null && q.intValue() == 2) {
            appUpdateManager.b((c.e.a.f.a.a.a_2) appUpdateInfoTask.e(), 1, activity, 1);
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
     * Without a launch config the shop selection is not consulted.
     */
    private final void routeByAuthState() {
        if (this.launchInteractor.getLaunchConfig() == null) {
            routeToNextScreen();
        } else {
            routeByLaunchState();
        }
    }

    /**
     * Login wins over intro. The intro is marked shown before navigating, so with the test enabled
     * it appears at most once, then auth follows.
     */
    private final void routeToNextScreen() {
        if (this.authRepository.isLoggedIn()) {
            getView().navigateToMapScreen();
        } else if (this.abTestRepository.isAddIntroEnabled() && !this.preferencesHelper.isIntroShown()) {
            this.preferencesHelper.setIntroShown();
            getView().navigateToIntro();
        } else {
            getView().navigateToAuth();
        }
    }

    /**
     * A present shop selection goes to home even if the user is not logged in.
     */
    private final void routeByLaunchState() {
        if (this.launchInteractor.getShopSelection() == null) {
            routeToNextScreen();
        } else {
            getView().navigateToHomeScreen();
        }
    }

    private final p<Boolean> observeHardUpdate() {
        p<Boolean> hardUpdate = this.hardUpdateInteractor.invoke().C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a());
        h.y.d.k_2.f(hardUpdate, "isNeedHardUpdateInteract\u2026dSchedulers.mainThread())");
        return hardUpdate;
    }

    private final void restartHideExtraTimer() {
        startHideExtraTimer();
    }

    public void callSupport() {
        this.externalNavigator.dial(this.supportPhoneInteractor.invoke());
    }

    /**
     * Example: taps one to nine only count; the tenth opens main and the count restarts, so the
     * twentieth opens it again.
     */
    public void onDecorationTapped() {
        int i = this.tapCount + 1;
        this.tapCount = i;
        if (i == 10) {
            this.tapCount = 0;
            this.homeNavigator.openMain();
        }
    }

    public void handleOrderEvaluation(long orderId, boolean evaluationNeeded) {
        if (evaluationNeeded) {
            this.deepLinksRepository.openOrderEvaluation(orderId);
        } else {
            this.deepLinksRepository.openOrder(orderId);
        }
    }

    /**
     * The old timer is disposed first, so only the latest one can render the phone state. Unlike
     * the first attempt, a failed retry renders the extra state, which the timer later replaces
     * with the phone state.
     */
    public void onRetryClick() {
        Disposables.dispose(this.hideExtraDisposable);
        p<Boolean> retry = doLogin().k(it -> showLoading(it)).i(() -> restartHideExtraTimer());
        h.y.d.k_2.f(retry, "doLoginCompletable()\n   \u2026Terminate { hideExtra() }");
        f.c.c0.a_2.a(f.c.c0.c_2.f(retry, new RetryErrorHandler(this), new RetryResultHandler(this)), this.compositeDisposable);
    }

    @Override
    public void onDestroy() {
        // Both the collected subscriptions and the separate timer are disposed before the base
        // class tears down.
        Disposables.disposeAll(this.compositeDisposable);
        Disposables.dispose(this.hideExtraDisposable);
        super.onDestroy();
    }

    /**
     * First-login failure shows the phone state directly, with no timer.
     */
    static final class LoginErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
        final LaunchPresenter presenter;

        LoginErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Throwable it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(Throwable it) {
            h.y.d.k_2.g(it, "it");
            this.presenter.renderState(this.presenter.viewStates.createPhoneState());
        }
    }

    /**
     * Routes on the hard-update flag from doLogin.
     */
    static final class LoginResultHandler extends h.y.d.l_2 implements h.y.c.l_2<Boolean, r> {
        final LaunchPresenter presenter;

        LoginResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Boolean it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(final boolean it) {
            this.presenter.routeAfterUpdateCheck(it);
        }
    }

    static final class CheckLoginErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
        final LaunchPresenter presenter;

        CheckLoginErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Throwable it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(Throwable it) {
            h.y.d.k_2.g(it, "it");
            this.presenter.startLoginFlow();
        }
    }

    /**
     * Only false starts login; true does nothing further.
     */
    static final class CheckLoginResultHandler extends h.y.d.l_2 implements h.y.c.l_2<Boolean, r> {
        final LaunchPresenter presenter;

        CheckLoginResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Boolean it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(boolean it) {
            if (!it) {
                this.presenter.startLoginFlow();
            }
        }
    }

    /**
     * Retry failure shows the extra state; the timer restarted in onRetryClick later swaps it for
     * the phone state.
     */
    static final class RetryErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
        final LaunchPresenter presenter;

        RetryErrorHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Throwable it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(Throwable it) {
            h.y.d.k_2.g(it, "it");
            this.presenter.renderState(this.presenter.viewStates.createExtraState());
        }
    }

    /**
     * Same routing as the first login; a null value would fail on unboxing.
     */
    static final class RetryResultHandler extends h.y.d.l_2 implements h.y.c.l_2<Boolean, r> {
        final LaunchPresenter presenter;

        RetryResultHandler(LaunchPresenter launchPresenter) {
            super(1);
            this.presenter = launchPresenter;
        }

        @Override
        public r c(Boolean it) {
            invoke(it);
            return r.a;
        }

        public final void invoke(Boolean it) {
            LaunchPresenter launchPresenter = this.presenter;
            h.y.d.k_2.f(it, "it");
            launchPresenter.routeAfterUpdateCheck(it.booleanValue());
        }
    }

    /**
     * Timer completion handler: reverts to the phone state.
     */
    static final class HideExtraTimerHandler extends h.y.d.l_2 implements h.y.c.a_2<r> {
        final LaunchPresenter presenter;

        HideExtraTimerHandler(LaunchPresenter launchPresenter) {
            super(0);
            this.presenter = launchPresenter;
        }

        public final void handle() {
            this.presenter.renderState(this.presenter.viewStates.createPhoneState());
        }

        @Override
        public r invoke() {
            handle();
            return r.a;
        }
    }
}
