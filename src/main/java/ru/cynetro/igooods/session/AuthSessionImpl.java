package ru.cynetro.igooods.session;

import f.c.e0.b_2;
import f.c.l_2;
import f.c.p;

import h.r;
import app.reflect.collections.k_2;

import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.model.dto.registration.RegistrationDTO;
import ru.cynetro.igooods.data.mapper.auth.RegistrationDTOMapper;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.request.LogoutParams;
import ru.cynetro.igooods.request.RegisterDeviceParams;
import ru.cynetro.igooods.request.VerifyCodePostParams;
import ru.cynetro.igooods.api.EmptyHolder;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.cleanup.UserDataCleaner;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.data.user.ProfileStore;

/**
 * Login flag, user id and SMS code state are read from and written to preferencesHelper on every
 * call; no copy is kept in fields.
 */
public final class AuthSessionImpl implements AuthSession {
    private final ServerApi serverApi;
    private final PreferencesHelper preferencesHelper;
    private final PushTokenStore tokenRepository;
    private final ProfileStore userRepository;
    private final ResourceProvider resourceManager;
    private final UserDataCleaner logoutRepository;
    private final AppsFlyerTracker appsflyerTracker;
    private final UnitRelayHolder invalidateProductsRepository;
    /**
     * Fed only by onDeviceRegistered; created once per instance, so every caller of getUserUpdates
     * shares it.
     */
    private final b_2<r> userUpdateSubject;

    public AuthSessionImpl(
            ServerApi serverApi,
            PreferencesHelper preferencesHelper,
            PushTokenStore tokenRepository,
            ProfileStore userRepository,
            ResourceProvider resourceManager,
            UserDataCleaner logoutRepository,
            AppsFlyerTracker appsflyerTracker,
            UnitRelayHolder invalidateProductsRepository) {
        k_2.g(serverApi, "serverApi");
        k_2.g(preferencesHelper, "preferencesHelper");
        k_2.g(tokenRepository, "tokenRepository");
        k_2.g(userRepository, "userRepository");
        k_2.g(resourceManager, "resourceManager");
        k_2.g(logoutRepository, "logoutRepository");
        k_2.g(appsflyerTracker, "appsflyerTracker");
        k_2.g(invalidateProductsRepository, "invalidateProductsRepository");
        this.serverApi = serverApi;
        this.preferencesHelper = preferencesHelper;
        this.tokenRepository = tokenRepository;
        this.userRepository = userRepository;
        this.resourceManager = resourceManager;
        this.logoutRepository = logoutRepository;
        this.appsflyerTracker = appsflyerTracker;
        this.invalidateProductsRepository = invalidateProductsRepository;
        b_2<r> subject = b_2.T();
        k_2.f(subject, "create<Unit>()");
        this.userUpdateSubject = subject;
    }

    /**
     * Casts the payload to RegistrationDTO; any other payload type fails here with
     * ClassCastException before any state is stored.
     */
    private static final Registration mapCodeRegistration(WebResponse it) {
        k_2.g(it, "it");
        return RegistrationDTOMapper.toDAO((RegistrationDTO) it.getData());
    }

    /**
     * Order matters: push token and profile are written before the logged-in flag and before the
     * relay fires, so anything reacting to the relay already sees the new profile.
     */
    private static final void onCodeValidated(AuthSessionImpl session, Registration userDAO) {
        k_2.g(session, "this$0");
        PushTokenStore pushTokenStore = session.tokenRepository;
        pushTokenStore.setSavedPushToken(userDAO.getToken());
        ProfileStore profileStore = session.userRepository;
        User user = userDAO.getUser();
        k_2.e(user);
        profileStore.setProfile(user);
        session.setLoggedIn(true);
        session.invalidateProductsRepository.getRelay().f(r.a);
    }

    @Override
    public void logoutLocally() {
        this.logoutRepository.clearAll();
    }

    @Override
    public p<Registration> validateCode(String code, String firebaseAppInstanceId) {
        k_2.g(code, "code");
        k_2.g(firebaseAppInstanceId, "firebaseAppInstanceId");
        // Mapping runs before the store step, so a payload that fails to map leaves token, profile
        // and login flag untouched.
        p result = this.serverApi.validateCode(new VerifyCodePostParams(code, this.appsflyerTracker.getAppsFlyerUid(), firebaseAppInstanceId))
                .v(response -> mapCodeRegistration(response))
                .l(registration -> onCodeValidated(this, registration))
                .C(f.c.d0.a_2.b())
                .w(f.c.u.b.a_2.a());
        k_2.f(result, "serverApi\n            .v…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public void saveState(SmsCodeSentState smsCodeSentState) {
        k_2.g(smsCodeSentState, "state");
        this.preferencesHelper.setSmsCodeState(smsCodeSentState);
    }

    @Override
    public f.c.b_2 registerDevice(String pushToken, String deviceId) {
        k_2.g(pushToken, "pushToken");
        k_2.g(deviceId, "deviceId");
        // The payload is cast to EmptyHolder and then dropped by t(); the caller only learns
        // completion or failure.
        f.c.b_2 result = this.serverApi.registerDevice(new RegisterDeviceParams(pushToken, deviceId))
                .v(response -> toEmptyHolder(response))
                .C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).t();
        k_2.f(result, "serverApi\n            .r…         .ignoreElement()");
        return result;
    }

    private static final EmptyHolder toEmptyHolder(WebResponse it) {
        k_2.g(it, "it");
        return (EmptyHolder) it.getData();
    }

    @Override
    public f.c.b_2 sendCode() {
        f.c.b_2 result = this.serverApi.sendCode().C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).t();
        k_2.f(result, "serverApi.sendCode()\n   …         .ignoreElement()");
        return result;
    }

    @Override
    public f.c.b_2 logout() {
        // The device uuid is read while building the request, before any local data is cleared.
        f.c.b_2 result = this.serverApi.logout(new LogoutParams(this.resourceManager.getDeviceUuid()))
                .l(dataHolder -> onLoggedOut(this, dataHolder))
                .C(f.c.d0.a_2.b()).w(f.c.u.b.a_2.a()).t();
        k_2.f(result, "serverApi\n            .l…         .ignoreElement()");
        return result;
    }

    private static final void onLoggedOut(AuthSessionImpl session, EmptyHolder dataHolder) {
        k_2.g(session, "this$0");
        session.logoutLocally();
    }

    /**
     * Not part of AuthSession; here it is only called from onDeviceRegistered.
     */
    public void saveUserId(long userId) {
        this.preferencesHelper.setUserId(userId);
    }

    @Override
    public SmsCodeSentState getState() {
        return this.preferencesHelper.getSmsCodeState();
    }

    @Override
    public boolean isLoggedIn() {
        return this.preferencesHelper.isAuthenticated();
    }

    @Override
    public long getUserId() {
        return this.preferencesHelper.getUserId();
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        this.preferencesHelper.setAuthenticated(loggedIn);
    }

    @Override
    public l_2<r> getUserUpdates() {
        // Callers get the result of z(), not the subject field itself.
        l_2<r> updates = this.userUpdateSubject.z();
        k_2.f(updates, "userUpdateSubject.hide()");
        return updates;
    }

    @Override
    public p<Registration> registerUserByDevice() {
        // Schedulers are applied as w then C here, the reverse of the other methods in this class.
        p result = this.serverApi.registerUserByDevice()
                .v(response -> mapDeviceRegistration(response))
                .l(registration -> onDeviceRegistered(this, registration))
                .w(f.c.u.b.a_2.a()).C(f.c.d0.a_2.b());
        k_2.f(result, "serverApi\n            .r…scribeOn(Schedulers.io())");
        return result;
    }

    /**
     * Same mapping as mapCodeRegistration, kept as its own method.
     */
    private static final Registration mapDeviceRegistration(WebResponse it) {
        k_2.g(it, "it");
        return RegistrationDTOMapper.toDAO((RegistrationDTO) it.getData());
    }

    /**
     * Unlike onCodeValidated, this stores the user id but sets the logged-in flag to false and
     * leaves the profile alone; only here is userUpdateSubject signalled.
     */
    private static final void onDeviceRegistered(AuthSessionImpl session, Registration userDAO) {
        k_2.g(session, "this$0");
        PushTokenStore pushTokenStore = session.tokenRepository;
        pushTokenStore.setSavedPushToken(userDAO.getToken());
        User user = userDAO.getUser();
        k_2.e(user);
        session.saveUserId(user.getId());
        session.setLoggedIn(false);
        session.userUpdateSubject.f(r.a);
    }
}
