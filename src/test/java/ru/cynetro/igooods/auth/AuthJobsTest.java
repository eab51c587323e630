package ru.cynetro.igooods.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.allTexts;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;

/** Sign-in by phone (jobs B2, B3), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private final AppDriver app = new AppDriver();

    /**
     * Runs after each test, a failed one included, so the driver is always stopped.
     */
    @After
    public void stopServer() {
        app.stop();
    }

    /**
     * Reads the session token from the app's private preferences. When none is stored the result
     * is an empty string, so the comparisons below never meet null.
     */
    private String token() {
        return app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", "");
    }

    /** Fresh device: Welcome → log in → the phone screen; types the digits one by one. */
    private void openPhoneEntry() {
        app.launch();
        app.untilOn(WelcomeActivity.class);
        app.click(R.id.loginView);
        app.until(a -> a instanceof AuthContainerActivity && a.findViewById(R.id.enterPhoneField) != null);
    }

    /**
     * Inserts each character at the cursor instead of setting the whole text, so the field's
     * watchers see it grow one character at a time. The always-true wait between inserts lets the
     * app handle each character before the next one goes in.
     */
    private void type(int id, String chars) {
        EditText field = app.current.findViewById(id);
        field.requestFocus();
        field.performClick();
        for (char c : chars.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
            app.until(a -> true);
        }
    }

    @Test
    public void phoneEntry_buttonWorksOnlyAtTenDigits_andRequestsCode() {
        openPhoneEntry();
        // An empty field leaves the button untappable. Nine digits still leave it off, and the
        // tenth, typed on its own, turns it on.
        assertFalse(app.current.findViewById(R.id.getCodeView).isClickable());
        type(R.id.enterPhoneField, "900111223");
        assertFalse("9 digits", app.current.findViewById(R.id.getCodeView).isClickable());
        type(R.id.enterPhoneField, "3");
        assertTrue("10 digits", app.current.findViewById(R.id.getCodeView).isClickable());

        app.click(R.id.getCodeView);
        app.until(a -> a.findViewById(R.id.codeView) != null);
        // The ten typed digits reach the server with a +7 prefix and are held as unconfirmed on
        // the guest user found by the stored token.
        assertEquals("+79001112233", app.server.userByToken(token()).unconfirmedPhone);
        assertNotNull("POST send_code made a code", app.server.lastSmsCode("+79001112233"));
    }

    private boolean popupShows(String text) {
        PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
        return popup != null && allTexts(popup.getContentView()).contains(text);
    }

    /** Fresh device: phone entry, then the code screen for +79001112233. */
    private void openCodeEntry() {
        // Firebase Analytics answers the app instance id through its in-process measurement service
        app.bindsOwnService(new Intent("com.google.android.gms.measurement.START")
                .setComponent(new ComponentName(app.context, "com.google.android.gms.measurement.AppMeasurementService")));
        openPhoneEntry();
        type(R.id.enterPhoneField, "9001112233");
        app.click(R.id.getCodeView);
        // Requires the code field to be shown, not merely present in the layout.
        app.until(a -> a.findViewById(R.id.codeView) != null && a.findViewById(R.id.codeView).isShown());
    }

    @Test
    public void codeConfirmation_fourCharactersSubmitTheCode_userIsSignedIn() {
        openCodeEntry();
        // Noted before typing, so that signing in shows up as a change of token.
        String guestToken = token();

        type(R.id.codeView, app.server.lastSmsCode("+79001112233"));
        app.until(a -> !token().equals(guestToken)
                && app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getBoolean("is_authenticated", false));
        assertEquals("+79001112233", app.server.userByToken(token()).phone);
        // From Welcome the app starts over from the launch screen, now signed in
        app.until(a -> !(a instanceof AuthContainerActivity));
    }

    @Test
    public void codeConfirmation_wrongCodeShowsTheMessage_resendAfterTheCountdown() {
        openCodeEntry();
        String guestToken = token();
        String code = app.server.lastSmsCode("+79001112233");
        // Picks whichever of two fixed codes differs from the sent one, so the typed code is
        // always wrong: a sent 1111 gets 2222, and anything else gets 1111.
        type(R.id.codeView, code.equals("1111") ? "2222" : "1111");
        app.until(a -> popupShows(app.context.getString(R.string.auth_wrong_code)));
        // A wrong code leaves the guest session in place, and the resend link stays hidden while
        // the countdown runs.
        assertEquals(guestToken, token());
        assertFalse(app.current.findViewById(R.id.resendView).isShown());

        // Advances the main looper's clock by 121 seconds, one past the countdown, with no real
        // waiting.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        app.until(a -> a.findViewById(R.id.resendView).isShown());
        app.click(R.id.resendView);
        app.until(a -> a.findViewById(R.id.auth_code_not_received).isShown());
        // After a resend the countdown starts over, so its text mentions 120 again.
        assertTrue(app.texts().toString(), ((TextView) app.current.findViewById(R.id.auth_code_not_received)).getText().toString().contains("120"));

        // The resent code signs in: the user erases the wrong one and types it
        EditText field = app.current.findViewById(R.id.codeView);
        // Four deletions from the end clear the four wrong characters before the resent code is
        // typed.
        for (int i = 0; i < 4; i++) field.getText().delete(field.length() - 1, field.length());
        type(R.id.codeView, app.server.lastSmsCode("+79001112233"));
        app.until(a -> !token().equals(guestToken));
    }
}
