package ru.cynetro.igooods.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.IntentFilter;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.ui.debug.DebugActivity;
import stubs.server.StubServer;

/** Jobs of the launch screen (A2, A9, A4), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    private final AppDriver app = new AppDriver();
    private StubServer restarted;

    @After
    public void stopServer() {
        app.stop();
        if (restarted != null) restarted.stop();
    }

    @Test
    public void serverDown_showsErrorState_callDialsSupport_retryWithServerBackReachesWelcome() throws Exception {
        int port = app.server.port();
        app.stop();
        app.launch();
        app.untilShows("Что-то пошло не так");
        assertTrue(app.texts().toString(), app.texts().contains("Мы уже исправляем ошибку"));
        assertTrue(app.texts().toString(), app.texts().contains("Телефон поддержки"));
        assertTrue(app.texts().toString(), app.texts().contains("Повторить"));

        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        IntentFilter dialFilter = new IntentFilter(Intent.ACTION_DIAL);
        dialFilter.addCategory(Intent.CATEGORY_DEFAULT);
        dialFilter.addDataScheme("tel");
        Shadows.shadowOf(app.context.getPackageManager()).addActivityIfNotPresent(dialer);
        Shadows.shadowOf(app.context.getPackageManager()).addIntentFilterForActivity(dialer, dialFilter);
        app.click(R.id.callView);
        Intent started = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel", started.getData().getScheme());

        restarted = StubServer.start(port);
        app.click(R.id.retryView);
        app.untilOn(WelcomeActivity.class);
    }

    @Test
    public void apiAnswers401WithStoredToken_logsOutLocally_toastsAndStartsOver() throws Exception {
        // LocalBroadcastManager keeps the first test's application in a static; one process runs one app.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        LocalBroadcastManager.getInstance(app.context);
        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        prefs.edit().putString("token", "revoked-token").putLong("user_id", 1).putBoolean("is_authenticated", true).commit();
        // The app's process lifecycle (which registers the 401 receiver on resume) starts from this
        // provider, which the build's manifest merge would declare.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.launch();
        app.until(a -> a instanceof WelcomeActivity && ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.context.getString(R.string.error_auth_401), ShadowToast.getTextOfLatestToast());
        String token = prefs.getString("token", "");
        assertNotEquals("revoked-token", token);
        assertNotNull("the fresh start registered the device again", app.server.userByToken(token));
    }

    @Test
    public void tenTapsOnLaunchDecorationOpenDebugScreen() {
        app.stop();
        app.launch();
        app.untilShows("Повторить");
        for (int i = 0; i < 9; i++) app.click(R.id.decorationView);
        assertNull(Shadows.shadowOf(app.current).peekNextStartedActivity());
        app.click(R.id.decorationView);
        // Checked by its intent: the debug screen itself needs a Firebase app, which tests lack.
        Intent debug = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), debug.getComponent().getClassName());
    }
}
