package ru.cynetro.igooods.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.appsflyer.AFLogger;
import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.yandex.metrica.YandexMetrica;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;

/** A8: a user action reaches every tracker, as each SDK keeps it before sending. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
public class AnalyticsJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /**
     * A8: the first add of a product from the catalog goes to every tracker: Amplitude keeps it unsent
     * in its SQLite store, the Facebook and AppMetrica stand-ins in their queues, and AppsFlyer (which
     * keeps no event before sending) logs that it is sending it. Firebase Analytics gets it too, but
     * measurement is off here (its AppMeasurementReceiver isn't in the build), so it keeps nothing.
     */
    @Test
    public void addingProductInCatalogReachesEveryTracker() {
        AppsFlyerLib.getInstance().setLogLevel(AFLogger.LogLevel.VERBOSE);
        app.signedInAs(1).startProviders().launch();
        app.untilOn(HomeActivity.class);
        String product = "Молоко пастеризованное 3,2%";
        app.untilShows(product);

        app.clickChild(app.productView(product), "incrementView");
        app.until(a -> Integer.valueOf(1).equals(app.server.cartOf(1).get(1010L)));

        app.until(a -> amplitudeEvent("shopping: add product") != null);
        JSONObject amplitude = amplitudeEvent("shopping: add product");
        assertEquals("1", amplitude.optString("user_id"));
        assertEquals(product, amplitude.optJSONObject("event_properties").optString("name"));
        assertEquals(89, amplitude.optJSONObject("event_properties").optInt("price"));

        app.until(a -> metricaEvent("shopping: add product") != null);
        assertEquals(product, metricaEvent("shopping: add product").get("name"));
        assertEquals(89, metricaEvent("shopping: add product").get("price"));
        assertTrue(AppEventsLogger.queuedEvents().toString(), AppEventsLogger.queuedEvents().contains("fb_mobile_add_to_cart"));
        app.until(a -> ShadowLog.getLogsForTag("AppsFlyer_5.4.3").stream().anyMatch(l -> l.msg.endsWith("sendTrackingWithEvent: af_add_to_cart")));
    }

    private static Map<String, Object> metricaEvent(String name) {
        for (Map.Entry<String, Map<String, Object>> event : YandexMetrica.queuedEvents()) {
            if (event.getKey().equals(name)) return event.getValue();
        }
        return null;
    }

    private JSONObject amplitudeEvent(String type) {
        for (JSONObject event : amplitudeEvents()) {
            if (type.equals(event.optString("event_type"))) return event;
        }
        return null;
    }

    /** The events Amplitude's SDK holds unsent in its own database, as stored: event type and properties. */
    private List<JSONObject> amplitudeEvents() {
        List<JSONObject> out = new ArrayList<>();
        File file = app.context.getDatabasePath("com.amplitude.api");
        if (!file.exists()) return out;
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT event FROM events ORDER BY id", null)) {
            while (c.moveToNext()) out.add(new JSONObject(c.getString(0)));
        } catch (JSONException e) {
            throw new AssertionError(e);
        } finally {
            db.close();
        }
        return out;
    }
}
