/*
 * Drives the app's start against a stub server, one scenario per test: each arranges a start state
 * (server stopped, a revoked token, a tech-work remote config, a changed time zone), launches the
 * manifest's launcher activity through AppDriver and waits for screens or texts. AppDriver follows
 * each activity the app starts, so a test can wait for a later screen after one click. After every
 * test the servers stop, the process-wide singletons are reset, and the exit-catching security
 * manager is removed. ExitCatcher lets a test watch the app end its own process without the JVM
 * ending.
 */
package ru.cynetro.igooods.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.allTexts;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.app.Application;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import android.widget.EditText;

import android.widget.PopupWindow;

import java.security.Permission;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.ui.debug.DebugActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.techwork.TechWorkActivity;
import stubs.server.StubServer;

/** Jobs of the launch screen and the app's start (A2, A3, A4, A9, A10), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * Built per test, so each test gets its own server on a free port with the stored endpoint
     * already pointing at it.
     */
    private final AppDriver app = new AppDriver();
    /**
     * Null unless a test starts a second server; started on the first one's port so the endpoint
     * the app stored reaches it again.
     */
    private StubServer restarted;

    @After
    public void stopServer() {
        app.stop();
        app.endProcess();
        if (restarted != null) restarted.stop();
        // Removed only when it is ours, so a later System.exit in the same JVM behaves normally
        // again.
        if (System.getSecurityManager() instanceof ExitCatcher) System.setSecurityManager(null);
    }


    /** Keeps the test's process when the app ends its own (System.exit), and notes that it tried. */
    private static final class ExitCatcher extends SecurityManager {
        /**
         * Null until the app calls System.exit; volatile because the exit may run on another
         * thread than the test's polling loop in until.
         */
        volatile Integer status;

        /**
         * Empty bodies grant every other permission, so only exits are intercepted.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            // Throwing stops Runtime.exit from ending the JVM; the app's exiting code sees a
            // SecurityException instead.
            throw new SecurityException("the test keeps its process");
        }
    }

    @Test
    public void serverDown_showsErrorState_callDialsSupport_retryWithServerBackReachesWelcome() throws Exception {
        // Kept so the server restarted below listens where the stored endpoint still points.
        int port = app.server.port();
        // With no server, the launch's first request fails and the error state appears.
        app.stop();
        app.launch();
        app.untilShows("Что-то пошло не так");
        assertTrue(app.texts().toString(), app.texts().contains("Мы уже исправляем ошибку"));
        assertTrue(app.texts().toString(), app.texts().contains("Телефон поддержки"));
        assertTrue(app.texts().toString(), app.texts().contains("Повторить"));

        // Registers an activity taking ACTION_DIAL for tel: URIs, so the call button's intent has
        // somewhere to go.
        app.phoneHasAppFor(Intent.ACTION_DIAL, "tel");
        app.click(R.id.callView);
        // Reads and removes the intent the call button recorded.
        Intent started = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel", started.getData().getScheme());

        restarted = StubServer.start(port);
        app.click(R.id.retryView);
        app.untilOn(WelcomeActivity.class);
    }

    @Test
    public void apiAnswers401WithStoredToken_logsOutLocally_toastsAndStartsOver() throws Exception {
        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        // The stub server does not know this token, so the first authenticated request answers
        // 401.
        prefs.edit().putString("token", "revoked-token").putLong("user_id", 1).putBoolean("is_authenticated", true).commit();
        // Providers are created first, as a real process start does before the launcher activity
        // runs.
        app.startProviders().launch();
        app.until(a -> a instanceof WelcomeActivity && ShadowToast.getTextOfLatestToast() != null);

        assertEquals(app.context.getString(R.string.error_auth_401), ShadowToast.getTextOfLatestToast());
        String token = prefs.getString("token", "");
        assertNotEquals("revoked-token", token);
        // A non-null user proves the stored token is one the server issued after the logout.
        assertNotNull("the fresh start registered the device again", app.server.userByToken(token));
    }

    @Test
    public void tenTapsOpenDebugScreen_endpointMustStartWithHttp_switchLogsOutStoresItAndRelaunches() {
        // Session and providers are set up while the server still answers; stopping it then sends
        // the launch to the error screen with its hidden tap target.
        app.signedInAs(1).startProviders();
        String oldEndpoint = app.server.apiUrl();
        app.stop();
        app.launch();
        app.untilShows("Повторить");
        for (int i = 0; i < 9; i++) app.click(R.id.decorationView);
        // peek leaves the record in place; nine taps must have started nothing, only the tenth
        // opens the debug screen.
        assertNull(Shadows.shadowOf(app.current).peekNextStartedActivity());
        app.click(R.id.decorationView);
        app.untilOn(DebugActivity.class);
        assertTrue(app.texts().toString(), app.texts().contains("5.3.1"));

        EditText endpoint = app.current.findViewById(R.id.editTextEndpoint);
        // A non-http scheme is refused: a popup with the wrong-url text, and the stored endpoint
        // unchanged.
        endpoint.setText("ftp://127.0.0.1/api/");
        app.click(R.id.buttonApply);
        app.until(a -> {
            // A popup's content never counts as shown in a test, so allTexts is used rather than
            // texts.
            PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
            return popup != null && allTexts(popup.getContentView()).contains(app.context.getString(R.string.debug_wrong_url));
        });
        assertEquals(oldEndpoint, new PreferencesHelper(app.context).getEndpoint());

        endpoint.setText("http://10.0.2.2:8080/api/");
        ExitCatcher exit = new ExitCatcher();
        // Installed just before the tap that makes the app end its process; @After removes it.
        System.setSecurityManager(exit);
        app.click(R.id.buttonApply);
        // The old server can't be reached, so the session is dropped on the device; the endpoint is
        // stored and the app starts again from its launcher in a new process.
        app.until(a -> exit.status != null && a instanceof LaunchActivity);
        // Status 0 is a normal exit, which the app uses to restart rather than to report a
        // failure.
        assertEquals(0, (int) exit.status);
        assertEquals("http://10.0.2.2:8080/api/", new PreferencesHelper(app.context).getEndpoint());
        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        // Empty token and zero user id show the session was dropped on the device only.
        assertEquals("", prefs.getString("token", ""));
        assertEquals(0, prefs.getLong("user_id", 0));
    }

    @Test
    public void remoteConfigTechWork_showsTechWorkScreen_retryWhileOnKeepsIt_callDials_retryAfterEndLaunches() {
        SharedPreferences config = app.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
        // Written before providers start and before launch: active for platform android and build
        // 886.
        config.edit().putString("tech_work_screen_config", "[{\"active\":\"true\",\"platform\":\"android\",\"build\":\"886\","
                + "\"title\":\"Технические работы\",\"description\":\"Магазин скоро вернётся\",\"extra_description\":\"Работы ещё идут\","
                + "\"button_title\":\"Проверить снова\",\"phone_title\":\"Позвонить нам\",\"phone\":\"+74951234567\"}]").commit();
        app.startProviders().launch();
        app.untilOn(TechWorkActivity.class);
        app.untilShows("Технические работы");
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Магазин скоро вернётся", "Проверить снова", "Позвонить нам")));

        app.click(R.id.retryView);
        // Retrying while the work is still active keeps the tech-work screen and swaps in the
        // extra description.
        app.untilShows("Работы ещё идут");
        assertTrue(app.current instanceof TechWorkActivity);

        app.phoneHasAppFor(Intent.ACTION_DIAL, "tel");
        app.click(R.id.callView);
        Intent started = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        // The dialled URI is tel: followed by the config's phone.
        assertEquals("tel:+74951234567", started.getData().toString());

        // The retry button may be disabled while a check runs, so the test waits for it before
        // clicking.
        config.edit().putString("tech_work_screen_config", "[{\"active\":\"false\",\"platform\":\"android\",\"build\":\"886\"}]").commit();
        app.until(a -> a.findViewById(R.id.retryView).isEnabled());
        app.click(R.id.retryView);
        app.untilOn(WelcomeActivity.class);
    }

    @Test
    public void afterTheDeviceTimeZoneChangesTheAppWorksInMoscowTimeAgain() {
        app.signedInAs(1).startProviders().launch();
        app.untilOn(HomeActivity.class);
        // The app forces Moscow time at start whatever the device zone.
        assertEquals("Europe/Moscow", TimeZone.getDefault().getID());

        // The system sets the new zone as the process default, then tells the apps.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        // The extra carries the new zone's id, as the system broadcast does.
        app.context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "America/New_York"));
        app.until(a -> "Europe/Moscow".equals(TimeZone.getDefault().getID()));

        // The stand-in's order is delivered from 11:00 to 13:00 Moscow time (03:00 to 05:00 in New York).
        app.click(R.id.orders_nav);
        // The range uses an en dash; times read in Moscow prove formatting uses the restored zone.
        app.until(a -> app.texts().stream().anyMatch(t -> t.contains("11:00\u201313:00")));

        // A change made while the app is in the background is undone when it comes back.
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // CREATED puts the process in the background; RESUMED below brings it back, which is when
        // the app restores its zone.
        process.setCurrentState(Lifecycle.State.CREATED);
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        app.context.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "America/New_York"));
        process.setCurrentState(Lifecycle.State.RESUMED);
        app.until(a -> "Europe/Moscow".equals(TimeZone.getDefault().getID()));
    }
}
