/*
 * Drives the objects the app's component builds (AuthSession, the profile repository and
 * ServerApi) against the server that AppDriver runs, with no screens involved. One test walks
 * sign-in from a device-only registration through a validated SMS code. The other changes the cart
 * through ServerApi and checks the total the server sends back. Chains that deliver on the main
 * thread go through await, which pumps the main looper until they finish, and the server is
 * stopped after each test.
 */
package ru.cynetro.igooods.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.observers.TestObserver;
import ru.cynetro.igooods.App;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.request.ChangeProduct;
import ru.cynetro.igooods.request.ChangeProducts;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.testing.AppDriver;

/** The app's own client, as the component builds it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {

    private final AppDriver app = new AppDriver();
    /**
     * The cast needs the driver's context to be the app's own App class; otherwise there would be
     * no component to take the session and repositories from.
     */
    private final AppComponent component = ((App) app.context).getComponent();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void signInFromDeviceRegistrationToValidatedCode() {
        AuthSession session = component.authSession();
        await(session.registerUserByDevice());
        // The token is read straight from the "igooods_pref_file" key, so the test sees what the
        // session stored and not a cached copy.
        String token = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", "");
        // Registering by device gives a token the server knows, but the session does not count as
        // logged in until a phone code is validated.
        assertTrue(!session.isLoggedIn() && app.server.userByToken(token) != null);

        // toSingleDefault(1) turns the Completable into a Single so await can wait on it; the
        // value 1 is never used.
        await(component.profileRepository().changePhone("+7 (999) 000-11-22").toSingleDefault(1));
        await(session.sendCode().toSingleDefault(1));
        // The code is looked up under the digits-only number, so the formatted "+7 (999)
        // 000-11-22" given above must reach the server as "+79990001122".
        String code = app.server.lastSmsCode("+79990001122");
        await(session.validateCode(code, ""));

        assertTrue(session.isLoggedIn());
        String signedIn = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", "");
        // Validation replaces the stored token, and the new one must map to the user carrying the
        // verified phone.
        assertEquals("+79990001122", app.server.userByToken(signedIn).phone);
    }

    @Test
    public void cartTotalIsRecomputedAfterAChange() {
        app.signedInAs(1);
        ServerApi api = component.serverApi();
        // blockingGet waits on this thread for the call, so the main looper is not pumped here,
        // unlike in await.
        double before = api.changeProducts(1, new ChangeProducts(Collections.singletonList(new ChangeProduct(1028, 1, "set"))))
                .blockingGet().getData().getItem().getTotalPrice();
        double after = api.changeProducts(1, new ChangeProducts(Collections.singletonList(new ChangeProduct(1010, 2, "set"))))
                .blockingGet().getData().getItem().getTotalPrice();

        // The "set" action leaves the cart holding exactly the given count of 2 for product 1010.
        assertEquals(Integer.valueOf(2), app.server.cartOf(1).get(1010L));
        assertTrue("total " + after + " after adding two of product 1010 to " + before, after > before);
    }

    /** Waits for a chain that delivers on the main thread, running the main looper meanwhile. */
    private static <T> T await(Single<T> single) {
        TestObserver<T> observer = single.test();
        // The wait is capped at 10 seconds from now; if no value or error arrives by then, the
        // loop ends and assertValueCount fails on zero values.
        long end = System.currentTimeMillis() + 10000;
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < end) {
            // Each pass runs whatever the chain posted to the main looper, then sleeps 10 ms so
            // work on other threads can go on.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure, because the helper does not declare
                // checked exceptions.
                throw new AssertionError(e);
            }
        }
        observer.assertNoErrors();
        // Exactly one value must have arrived with no error; the method then returns that value.
        observer.assertValueCount(1);
        return observer.values().get(0);
    }
}
