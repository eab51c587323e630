/*
 * Contract for the user session: sending and validating the SMS code, registering the device and
 * its push token, server or local logout, and reading persisted state such as the logged-in flag,
 * the user id and the SMS code state. It also exposes a stream of user updates and extends
 * Clearable.
 */
package ru.cynetro.igooods.session;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Unit;

import java.util.concurrent.TimeUnit;

import ru.cynetro.igooods.registration.Registration;
import ru.cynetro.igooods.registration.SmsCodeSentState;
import ru.cynetro.igooods.data.Clearable;

public interface AuthSession extends Clearable {

    /**
     * Initializing this constant touches Companion, so Companion's static block runs when the
     * interface itself is initialized.
     */
    boolean COMPANION_INITIALIZED = initCompanion();

    static boolean initCompanion() {
        // Touching the companion runs its static initializer.
        Companion companion = Companion.INSTANCE;
        return true;
    }

    final class Companion {

        static final Companion INSTANCE = new Companion();

        static {
            TimeUnit.MILLISECONDS.toSeconds(120000L);
        }

        private Companion() {
        }
    }

    void logoutLocally();

    Single<Registration> validateCode(String code, String firebaseAppInstanceId);

    void saveState(SmsCodeSentState state);

    io.reactivex.Completable registerDevice(String pushToken, String deviceId);

    io.reactivex.Completable sendCode();

    io.reactivex.Completable logout();

    SmsCodeSentState getState();

    boolean isLoggedIn();

    long getUserId();

    void setLoggedIn(boolean loggedIn);

    Observable<Unit> getUserUpdates();

    Single<Registration> registerUserByDevice();
}
