/*
 * Robolectric tests that drive the app through one AppDriver per test and act as the push SDK
 * would, checking three paths. The first is the SDK ids handler the app registers, whose player id
 * must reach the server as the user's push token and be saved in preferences. The second is
 * received notifications passed to AppNotificationExtenderService, where only a typed order push
 * writes the order id, broadcasts it and shows a badge. The third is the opened-notification
 * handler, which must route each payload type to its own intent.
 */
package ru.cynetro.igooods.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.launch.LaunchActivity;
import stubs.server.StubStore;

/** The push jobs (A5, A6, A7): the push SDK's stand-in hands the app what the SDK would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class PushJobsTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets its own driver and
     * server.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
        app.endProcess();
    }

    @Test
    public void pushIdsOfASignedInUserAreRegisteredWithTheServerAndSaved() {
        app.signedInAs(1).startProviders().launch();
        app.untilOn(HomeActivity.class);
        // The handler exists only if the app has asked the SDK for its ids once it started.
        OneSignal.IdsAvailableHandler ids = OneSignal.getIdsAvailableHandler();
        assertNotNull("the app asks the push SDK for its ids once it runs", ids);

        // Calls the handler as the SDK would; only the first argument, the player id, is expected
        // to come back as the push token.
        ids.idsAvailable("4f1c2a7e-onesignal-player", "fcm-registration-id");
        StubStore.User user = app.server.store().users.get(1L);
        // Registration with the server runs asynchronously, so the test polls the stored user
        // instead of checking once.
        app.until(a -> "4f1c2a7e-onesignal-player".equals(user.pushToken));
        assertNotNull(user.deviceUid);
        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        // The "" default keeps an unset key from ever matching the token.
        app.until(a -> "4f1c2a7e-onesignal-player".equals(prefs.getString("push_token", "")));
    }

    @Test
    public void orderPushWritesTheOrderIdBroadcastsItAndHomeShowsTheOrdersBadge_marketingPushDoesNot() throws Exception {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        SharedPreferences prefs = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
        // setupService creates the service and runs its onCreate, so onNotificationProcessing can
        // be called directly.
        AppNotificationExtenderService service = Robolectric.setupService(AppNotificationExtenderService.class);

        OSNotificationReceivedResult marketing = new OSNotificationReceivedResult();
        marketing.payload = payload("Скидки недели", null);
        assertTrue(service.onNotificationProcessing(marketing));
        // A condition that holds at once gives pending work one pass before the negative checks,
        // which have nothing to wait for.
        app.until(a -> true);
        // A default of 0 means no order id was written for a push without data.
        assertEquals(0, prefs.getLong("updated_order_id", 0));
        assertFalse(ordersBadgeShown());

        OSNotificationReceivedResult delivering = new OSNotificationReceivedResult();
        // The order id arrives as a JSON string, and the check below expects it stored as the long
        // 70001.
        delivering.payload = payload("Курьер в пути", "{\"type\":\"delivering\",\"order_id\":\"70001\"}");
        assertTrue(service.onNotificationProcessing(delivering));
        app.until(a -> ordersBadgeShown());
        assertEquals(70001, prefs.getLong("updated_order_id", 0));
        // lastBroadcast keeps the latest intent with the action, so an earlier broadcast cannot
        // mask this one.
        Intent broadcast = lastBroadcast("ru.cynetro.igooods.action.ACTION_ORDER_CHANGED");
        assertEquals(70001, broadcast.getLongExtra("ru.cynetro.igooods.extras.EXTRA_ORDER_ID", 0));

        // The orders screen takes up the update.
        app.click(R.id.orders_nav);
        app.untilShows("Доставлен");
        // Opening the orders screen consumes the update, so the stored id goes back to the 0
        // default.
        app.until(a -> prefs.getLong("updated_order_id", 0) == 0);
    }

    @Test
    public void openedPushRoutesByType_order_rating_mail_launch() throws Exception {
        // The user's order is on its way (the seed's is delivered and waits for a rating, which the
        // launch would offer first).
        StubStore.Order delivering = app.server.ordersOf(1).get(0);
        delivering.status = "delivering";
        delivering.needEvaluation = false;
        app.signedInAs(1);
        // The push is opened while the app is not on screen: the handler the app gave the SDK
        // routes it.
        OneSignal.NotificationOpenedHandler handler = OneSignal.getBuilder().getNotificationOpenedHandler();
        ShadowApplication system = Shadows.shadowOf((Application) app.context);

        handler.notificationOpened(opened("{\"type\":\"delivering\",\"order_id\":\"70001\"}"));
        // getNextStartedActivity consumes one started intent per call, so each opened push is read
        // exactly once.
        Intent order = system.getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), order.getComponent().getClassName());
        app.start(order);
        app.until(a -> sheet("OrderFlowBottomSheet") != null);
        assertEquals(70001, sheet("OrderFlowBottomSheet").requireArguments().getLong("order_id"));
        assertEquals(R.id.orders_nav, ((BottomNavigationView) app.current.findViewById(R.id.bottomNavigationView)).getSelectedItemId());
        // A delivering order must open its order sheet on the orders tab and must not open the
        // rating sheet.
        assertNull(sheet("OrderRatingFlowBottomSheet"));

        handler.notificationOpened(opened("{\"type\":\"evaluation\",\"order_id\":\"70001\"}"));
        Intent rating = system.getNextStartedActivity();
        // The -1 default makes a missing ORDER_ID fail instead of matching.
        assertEquals(70001, rating.getLongExtra("ORDER_ID", -1));
        assertTrue(rating.getBooleanExtra("EXTRA_ORDER_EVALUATION_NEEDED", false));
        app.start(rating);
        app.until(a -> sheet("OrderRatingFlowBottomSheet") != null);

        handler.notificationOpened(opened("{\"type\":\"decline\",\"order_id\":\"70001\"}"));
        Intent chooser = system.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("help@shop.example", mail.getData().getSchemeSpecificPart());
        // The mail subject is checked only for containing the order id.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("70001"));

        // A push without data must fall back to a plain launch that carries no order.
        handler.notificationOpened(opened(null));
        Intent launch = system.getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(launch.hasExtra("ORDER_ID"));
    }

    /** The bottom sheet the current screen shows under the tag, or null. */
    private Fragment sheet(String tag) {
        // Without a fragment activity there is no fragment manager to ask, so the sheet counts as
        // absent.
        if (!(app.current instanceof FragmentActivity)) return null;
        return ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private boolean ordersBadgeShown() {
        // The navigation view's first child holds the menu items.
        ViewGroup menu = (ViewGroup) ((ViewGroup) app.current.findViewById(R.id.bottomNavigationView)).getChildAt(0);
        // Item index 3 is taken as the orders item, and a child count of exactly 3 is read as its
        // badge being attached.
        return ((ViewGroup) menu.getChildAt(3)).getChildCount() == 3;
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent intent : Shadows.shadowOf((Application) app.context).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) last = intent;
        }
        // Fails with the action's name when no matching broadcast was sent.
        assertNotNull("no broadcast " + action, last);
        return last;
    }

    private static OSNotificationPayload payload(String title, String data) throws Exception {
        OSNotificationPayload payload = new OSNotificationPayload();
        payload.title = title;
        payload.body = title;
        // Null data leaves additionalData null, the untyped case; malformed JSON text makes the
        // JSONObject constructor throw.
        payload.additionalData = data == null ? null : new JSONObject(data);
        return payload;
    }

    private static OSNotificationOpenResult opened(String data) throws Exception {
        OSNotificationOpenResult result = new OSNotificationOpenResult();
        // An opened push carries its payload inside a notification object, so the payload is
        // wrapped the same way.
        result.notification = new OSNotification();
        result.notification.payload = payload("Заказ", data);
        return result;
    }
}
