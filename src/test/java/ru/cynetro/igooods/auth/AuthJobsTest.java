package ru.cynetro.igooods.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;

/** Sign-in by phone (job B2), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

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

    private void type(int id, String chars) {
        android.widget.EditText field = app.current.findViewById(id);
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
        assertFalse(app.current.findViewById(R.id.getCodeView).isClickable());
        type(R.id.enterPhoneField, "900111223");
        assertFalse("9 digits", app.current.findViewById(R.id.getCodeView).isClickable());
        type(R.id.enterPhoneField, "3");
        assertTrue("10 digits", app.current.findViewById(R.id.getCodeView).isClickable());

        app.click(R.id.getCodeView);
        app.until(a -> a.findViewById(R.id.codeView) != null);
        assertEquals("+79001112233", app.server.userByToken(token()).unconfirmedPhone);
        assertNotNull("POST send_code made a code", app.server.lastSmsCode("+79001112233"));
    }
}
