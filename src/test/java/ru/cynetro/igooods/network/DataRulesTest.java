package ru.cynetro.igooods.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import ru.cynetro.igooods.App;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.request.VerifyCodePostParams;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.util.error.ApiErrorConverter;
import ru.cynetro.igooods.util.error.ApiErrorResult;

/** The rules of the data layer that the jobs rest on: error bodies and local logout. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {

    private final AppDriver app = new AppDriver();
    /**
     * The Dagger component comes from the application context, so the test calls the same server
     * API and stores the app uses.
     */
    private final AppComponent component = ((App) app.context).getComponent();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void serverErrorBodyGivesItsMessageAndCode_otherFailuresTheDefaultText() {
        app.signedInAs(1);
        // With RxJava, Completable.blockingGet returns the error instead of throwing it, so
        // wrongCode holds the refusal of the code "000".
        Throwable wrongCode = component.serverApi().validateCode(new VerifyCodePostParams("000", "", "")).ignoreElement().blockingGet();
        ApiErrorResult result = ApiErrorConverter.INSTANCE.convert(wrongCode);

        // The code 10 is read from the server's error body.
        assertEquals(Integer.valueOf(10), result.getCode());
        // Passing false gives the server's own text, and passing true gives the app's default
        // text.
        String serverText = result.resolveMessage(false, null, null);
        assertFalse(serverText.isEmpty());
        String defaultText = app.context.getString(ru.cynetro.igooods.R.string.default_error_notification);
        assertEquals(defaultText, result.resolveMessage(true, null, null));
        // An IOException has no error body, so it gets the default text even when false is passed.
        assertEquals(defaultText, ApiErrorConverter.INSTANCE.convert(new IOException("reset")).resolveMessage(false, null, null));
    }

    @Test
    public void localLogoutForgetsTheUserButKeepsTheEndpoint() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        assertTrue(component.profileStore().isLoggedIn());

        component.authSession().logoutLocally();

        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        // After logout the stored token reads as the empty default.
        assertEquals("", prefs.getString("token", ""));
        assertFalse(component.profileStore().isLoggedIn());
        // The endpoint is read back through a new PreferencesHelper, so the check is made against
        // what is stored and not against a value held in memory.
        assertEquals(app.server.apiUrl(), new ru.cynetro.igooods.preferences.PreferencesHelper(app.context).getEndpoint());
    }
}
