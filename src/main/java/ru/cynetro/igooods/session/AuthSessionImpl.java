/*
 * Implements the session by turning ServerApi calls into RxJava streams that subscribe on the io
 * scheduler and deliver on the Android main thread, and by keeping session state in
 * PreferencesHelper. Two sign-in paths share one shape: the reply data is cast to RegistrationDTO,
 * mapped to a Registration, and a success side effect stores the token. Code validation then
 * stores the profile, sets the logged-in flag to true and fires the products relay. Device
 * registration stores the user id, sets the flag to false and emits on the user-update subject.
 * Logout clears local data only after the server call succeeds.
 */
package ru.cynetro.igooods.session;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.model.dto.registration.RegistrationDTO;
import ru.cynetro.igooods.data.mapper.registration.RegistrationMapper;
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
 * Apart from the subject, it keeps no mutable state of its own; everything it persists goes to the
 * injected stores.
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
     * A PublishSubject keeps no past values, so a subscriber sees only emissions made after it
     * subscribes; in this class only onDeviceRegistered calls onNext.
     */
    private final PublishSubject<Unit> userUpdateSubject;

    public AuthSessionImpl(
            ServerApi serverApi,
            PreferencesHelper preferencesHelper,
            PushTokenStore tokenRepository,
            ProfileStore userRepository,
            ResourceProvider resourceManager,
            UserDataCleaner logoutRepository,
            AppsFlyerTracker appsflyerTracker,
            UnitRelayHolder invalidateProductsRepository) {
        // Each dependency is checked for null before any field is assigned, so a null argument
        // fails construction outright.
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(tokenRepository, "tokenRepository");
        Intrinsics.checkNotNullParameter(userRepository, "userRepository");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(logoutRepository, "logoutRepository");
        Intrinsics.checkNotNullParameter(appsflyerTracker, "appsflyerTracker");
        Intrinsics.checkNotNullParameter(invalidateProductsRepository, "invalidateProductsRepository");
        this.serverApi = serverApi;
        this.preferencesHelper = preferencesHelper;
        this.tokenRepository = tokenRepository;
        this.userRepository = userRepository;
        this.resourceManager = resourceManager;
        this.logoutRepository = logoutRepository;
        this.appsflyerTracker = appsflyerTracker;
        this.invalidateProductsRepository = invalidateProductsRepository;
        // Created per instance, so each AuthSessionImpl has its own update stream.
        PublishSubject<Unit> subject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(subject, "create<Unit>()");
        this.userUpdateSubject = subject;
    }

    /**
     * Casts the response data to RegistrationDTO; a payload of another type throws
     * ClassCastException inside map, which RxJava delivers to the caller as an error.
     */
    private static final Registration mapCodeRegistration(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RegistrationMapper.toDAO((RegistrationDTO) it.getData());
    }

    /**
     * Order matters: auth token and profile are written before the logged-in flag and before the
     * relay fires, so anything reacting to the relay already sees the new profile.
     */
    private static final void onCodeValidated(AuthSessionImpl session, Registration userDAO) {
        Intrinsics.checkNotNullParameter(session, "this$0");
        PushTokenStore pushTokenStore = session.tokenRepository;
        pushTokenStore.setToken(userDAO.getToken());
        ProfileStore profileStore = session.userRepository;
        User user = userDAO.getUser();
        // A null user throws here, and doOnSuccess turns that into an error; by then the token is
        // already stored, but the profile, the flag and the relay stay unchanged.
        Intrinsics.checkNotNull(user);
        profileStore.setProfile(user);
        session.setLoggedIn(true);
        session.invalidateProductsRepository.getRelay().onNext(Unit.INSTANCE);
    }

    @Override
    public void logoutLocally() {
        // Clears local data through the cleaner only; no server request is made, unlike logout().
        this.logoutRepository.clearAll();
    }

    @Override
    public Single<Registration> validateCode(String code, String firebaseAppInstanceId) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(firebaseAppInstanceId, "firebaseAppInstanceId");
        // The request carries the code, the AppsFlyer UID read at call time and the Firebase id.
        // The doOnSuccess side effects sit before observeOn, so they run off the main thread and
        // finish before the caller's onSuccess runs.
        Single result = this.serverApi.validateCode(new VerifyCodePostParams(code, this.appsflyerTracker.getAppsFlyerUid(), firebaseAppInstanceId))
                .map(response -> mapCodeRegistration(response))
                .doOnSuccess(registration -> onCodeValidated(this, registration))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(result, "serverApi\n            .v…dSchedulers.mainThread())");
        return result;
    }

    @Override
    public void saveState(SmsCodeSentState smsCodeSentState) {
        Intrinsics.checkNotNullParameter(smsCodeSentState, "state");
        // Persisted through preferences; getState reads the same value back.
        this.preferencesHelper.setSmsCodeState(smsCodeSentState);
    }

    @Override
    public io.reactivex.Completable registerDevice(String pushToken, String deviceId) {
        Intrinsics.checkNotNullParameter(pushToken, "pushToken");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        // The payload is cast to EmptyHolder and then dropped by ignoreElement(); the caller only
        // learns completion or failure.
        io.reactivex.Completable result = this.serverApi.registerDevice(new RegisterDeviceParams(pushToken, deviceId))
                .map(response -> toEmptyHolder(response))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(result, "serverApi\n            .r…         .ignoreElement()");
        return result;
    }

    private static final EmptyHolder toEmptyHolder(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The cast is checked at runtime, so a payload of another type fails the stream with
        // ClassCastException.
        return (EmptyHolder) it.getData();
    }

    @Override
    public io.reactivex.Completable sendCode() {
        // No parameters are sent; the reply value is discarded, and only completion or an error
        // reaches the caller.
        io.reactivex.Completable result = this.serverApi.sendCode().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(result, "serverApi.sendCode()\n   …         .ignoreElement()");
        return result;
    }

    @Override
    public io.reactivex.Completable logout() {
        // Sends the device UUID from the resource provider. Local data is cleared only on a
        // successful reply; if the request fails, logoutLocally is not called and the stored
        // session stays.
        io.reactivex.Completable result = this.serverApi.logout(new LogoutParams(this.resourceManager.getDeviceUuid()))
                .doOnSuccess(dataHolder -> onLoggedOut(this, dataHolder))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).ignoreElement();
        Intrinsics.checkNotNullExpressionValue(result, "serverApi\n            .l…         .ignoreElement()");
        return result;
    }

    private static final void onLoggedOut(AuthSessionImpl session, EmptyHolder dataHolder) {
        Intrinsics.checkNotNullParameter(session, "this$0");
        session.logoutLocally();
    }

    /**
     * Not part of AuthSession; in this class only onDeviceRegistered calls it, and getUserId reads
     * the same preference.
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
        // Reads the authenticated flag from preferences; in this class it becomes true only after
        // code validation and false after device registration.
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
    public Observable<Unit> getUserUpdates() {
        // Callers get the result of hide(), not the subject field itself.
        Observable<Unit> updates = this.userUpdateSubject.hide();
        Intrinsics.checkNotNullExpressionValue(updates, "userUpdateSubject.hide()");
        return updates;
    }

    @Override
    public Single<Registration> registerUserByDevice() {
        // Schedulers are applied as observeOn then subscribeOn here, the reverse of the other
        // methods in this class.
        Single result = this.serverApi.registerUserByDevice()
                .map(response -> mapDeviceRegistration(response))
                .doOnSuccess(registration -> onDeviceRegistered(this, registration))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(result, "serverApi\n            .r…scribeOn(Schedulers.io())");
        return result;
    }

    /**
     * Same mapping as mapCodeRegistration, with the same ClassCastException outcome for a payload
     * that is not a RegistrationDTO.
     */
    private static final Registration mapDeviceRegistration(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RegistrationMapper.toDAO((RegistrationDTO) it.getData());
    }

    /**
     * Device registration stores the token and user id but marks the session as not logged in,
     * then notifies getUserUpdates subscribers. A null user throws after the token is stored, so
     * the id, the flag and the notification are skipped.
     */
    private static final void onDeviceRegistered(AuthSessionImpl session, Registration userDAO) {
        Intrinsics.checkNotNullParameter(session, "this$0");
        PushTokenStore pushTokenStore = session.tokenRepository;
        pushTokenStore.setToken(userDAO.getToken());
        User user = userDAO.getUser();
        Intrinsics.checkNotNull(user);
        session.saveUserId(user.getId());
        session.setLoggedIn(false);
        session.userUpdateSubject.onNext(Unit.INSTANCE);
    }
}
