/*
 * Drives the app's start under Robolectric with a stub server. A device with no account is
 * registered and lands on the welcome screen, whose address chooser opens the map. A signed-in
 * user lands on the home screen instead. Each test gets its own AppDriver, and the driver is
 * stopped after every test.
 */
package ru.cynetro.igooods.ui.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.map.MapActivity;

/** The start as Android runs it (jobs A1, A11, B1), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit 4 builds a new instance for each test method, so every test starts with a fresh driver
     * and server.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void freshDeviceRegistersAndReachesWelcome_thenChooseAddressOpensMap() {
        app.launch();
        app.untilOn(WelcomeActivity.class);

        // The token the app saved in its private preferences is looked up on the server, so the
        // check proves the server issued it to this device.
        String token = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", "");
        assertNotNull("the device got a token from POST v8/auth/device", app.server.userByToken(token));
        assertTrue(app.texts().toString(), app.texts().contains("Войти"));

        app.click(R.id.chooseAddressView);
        app.untilOn(MapActivity.class);
    }

    @Test
    public void returningUserWithShopReachesHomeWithFiveTabs() {
        app.signedInAs(1).launch();
        Activity home = app.untilOn(HomeActivity.class);

        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView);
        // The home screen must offer exactly five bottom tabs, with the catalog tab selected on
        // arrival.
        assertEquals(5, tabs.getMenu().size());
        assertEquals(R.id.catalog_nav, tabs.getSelectedItemId());
    }
}
