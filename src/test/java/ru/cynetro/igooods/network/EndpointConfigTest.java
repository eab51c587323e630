/*
 * Checks how EndpointConfig.Companion.create turns the endpoint kept by PreferencesHelper into the
 * server address, and that PreferencesHelper.reset clears other keys but keeps the endpoint and
 * the intro flag. Each test builds its own helper on the Robolectric application context, so
 * values are read back through the shared preferences file rather than through one object.
 */
package ru.cynetro.igooods.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cynetro.igooods.preferences.PreferencesHelper;

/** How the server address is chosen from the stored preference, and kept across a reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EndpointConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedEndpointIsUsedAsGivenAndMissingOneFallsBackToRelease() {
        PreferencesHelper prefs = new PreferencesHelper(context);
        // Nothing has been stored yet, yet create yields the grocery address rather than the shop
        // address it gives for "" and null below, so getEndpoint supplies a value of its own when
        // the key is unset.
        assertEquals("https://grocery.example/api/", EndpointConfig.Companion.create(prefs.getEndpoint()));

        prefs.setEndpoint("http://127.0.0.1:8080/api/");
        // A second helper reads the value back, which shows setEndpoint wrote it to the
        // preferences file and not only into the first object.
        assertEquals("http://127.0.0.1:8080/api/", EndpointConfig.Companion.create(new PreferencesHelper(context).getEndpoint()));

        assertEquals("https://shop.example/api/", EndpointConfig.Companion.create(""));
        assertEquals("https://shop.example/api/", EndpointConfig.Companion.create(null));
    }

    @Test
    public void resetKeepsEndpointAndIntroFlagOnly() {
        PreferencesHelper prefs = new PreferencesHelper(context);
        prefs.setEndpoint("http://127.0.0.1:9/api/");
        prefs.setIntroShown();
        prefs.setSortType(3);

        prefs.reset();

        assertEquals("http://127.0.0.1:9/api/", prefs.getEndpoint());
        assertEquals(true, prefs.isIntroShown());
        // The raw file is checked for the "sort_type" key, because a getter could return a default
        // and hide a key that reset left behind.
        assertFalse(context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).contains("sort_type"));
    }
}
