/*
 * Exercises the menu tab for signed-in user 1 under Robolectric with a stub server. It covers the
 * tab's rows, the points and about screens, the support sheet and its mail intent, the profile
 * with logout, and a profile load that fails while the server is down and succeeds after a
 * restart. openMenu signs in, launches the app and switches to the menu tab. The dialog helpers
 * find text in the latest dialog, and untilExternalStart polls for an activity the app hands to
 * Android rather than to the driver.
 */
package ru.cynetro.igooods.ui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.launch.LaunchActivity;
import ru.cynetro.igooods.ui.promocode.PromoCodeActivity;
import stubs.server.StubServer;
import stubs.server.StubStore;

/** The menu tab and what it opens (B4, B5, B6), as the stand-in's user 1 does them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class MenuJobsTest {

    private final AppDriver app = new AppDriver();
    /**
     * The server started again on the old port in the retry test; it is null otherwise, so
     * teardown checks it.
     */
    private StubServer restarted;

    @After
    public void stopServer() {
        app.stop();
        if (restarted != null) restarted.stop();
    }

    private void openMenu() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.profile_nav);
        // The points amount view shows that the menu fragment's layout is in place.
        app.until(a -> a.findViewById(R.id.pointsAmountView) != null);
    }

    /** The texts of the latest shown dialog or sheet. */
    private static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing counts, so a dismissed dialog's texts cannot satisfy
        // a wait.
        if (dialog != null && dialog.isShowing()) out.addAll(texts(dialog.getWindow().getDecorView()));
        return out;
    }

    private static View dialogViewWithText(View view, String text) {
        // The match uses contentEquals, so the whole text must equal the given string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = dialogViewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void clickInDialog(String text) {
        app.until(a -> dialogTexts().contains(text));
        dialogViewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the app starts another app's activity, and returns its intent (AppDriver.until would take it). */
    private Intent untilExternalStart() throws InterruptedException {
        // The loop polls for up to 10 seconds, draining the looper and sleeping 20 ms between
        // checks.
        long end = System.currentTimeMillis() + 10000;
        // peekNextStartedActivity leaves the intent in place; getNextStartedActivity below removes
        // it, so a later call sees the next one.
        while (Shadows.shadowOf(app.current).peekNextStartedActivity() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("nothing started; on " + app.current + " showing " + app.texts());
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return Shadows.shadowOf(app.current).getNextStartedActivity();
    }


    @Test
    public void menuTab_showsMemberRowsPointsAndAddress_rowsOpenPointsAndAbout() {
        openMenu();
        app.until(a -> a.findViewById(R.id.pointsContainerView).isShown());
        assertEquals(View.GONE, app.current.findViewById(R.id.guestView).getVisibility());
        assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("Профиль", "Баллы", "О приложении")));
        assertTrue(app.texts().toString(), ((TextView) app.current.findViewById(R.id.pointsAmountView)).getText().toString().contains("300"));
        assertTrue(app.texts().toString(), ((TextView) app.current.findViewById(R.id.deliveryAddressView)).getText().toString().contains("Тверская"));

        app.click(R.id.pointsView);
        // Robolectric only records the intent the click starts, so the test reads it and launches
        // it through the driver itself.
        Intent points = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(PromoCodeActivity.class.getName(), points.getComponent().getClassName());
        app.start(points);
        app.untilShows("ANNA300");

        // The menu is opened again, because current is now the points screen.
        openMenu();
        app.click(R.id.aboutView);
        Intent about = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(IGFlutterActivity.class.getName(), about.getComponent().getClassName());
    }

    @Test
    public void supportRow_showsCityContacts_mailCarriesLastOrder() throws Exception {
        // An app for SENDTO with mailto data is registered before the menu opens, so the mail
        // action has somewhere to go.
        app.phoneHasAppFor(Intent.ACTION_SENDTO, "mailto");
        openMenu();
        app.click(R.id.supportView);
        app.until(a -> dialogTexts().contains("Telegram"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("ВКонтакте"));

        clickInDialog(app.context.getString(R.string.support_email_action));
        Intent mail = untilExternalStart();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mail body must carry the number of user 1's seeded last order.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("70001"));
        // The support sheet must be gone after the mail is sent.
        app.until(a -> ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ru.cynetro.igooods.support2.SupportFragment));
    }

    @Test
    public void profile_showsUser_logoutAfterConfirmationSignsOut() {
        StubStore store = app.server.store();
        synchronized (store) {
            // User 2 gets one order that used user 1's promocode, which is what makes the profile
            // show one friend.
            StubStore.User friend = new StubStore.User();
            friend.id = 2;
            StubStore.Order order = new StubStore.Order();
            order.promocode = store.users.get(1L).promocode;
            friend.orders.add(order);
            store.users.put(2L, friend);
        }
        openMenu();
        app.click(R.id.profileView);
        app.untilShows("Анна");
        assertTrue(app.texts().toString(), app.texts().contains("anna@mail.example") && app.texts().contains("1 друг"));
        // The token is read before logout, so it can be looked up on the server after sign-out.
        String token = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", "");

        app.click(R.id.logoutButton);
        clickInDialog(app.context.getString(R.string.profile_logout_dialog_confirm));
        app.untilOn(LaunchActivity.class);
        assertNull("the server dropped the token", app.server.userByToken(token));
    }

    /** B6: with the server down the profile shows the error; "retry" with the server back (same data) shows the profile. */
    @Test
    public void profile_loadFailsWhileServerDown_retryShowsProfile() {
        openMenu();
        // The port is kept so the restarted server can take the same address with the same store.
        int port = app.server.port();
        app.server.stop();
        app.click(R.id.profileView);
        // The profile shows its error layout while the request fails.
        app.until(a -> a.findViewById(R.id.layout_error) != null && a.findViewById(R.id.layout_error).isShown());
        assertFalse(app.texts().toString(), app.texts().contains("Анна"));

        restarted = StubServer.start(port, app.server.store());
        app.click(R.id.retryButton);
        app.untilShows("Анна");
        assertTrue(app.texts().toString(), app.texts().contains("anna@mail.example"));
        // After the retry succeeds, the error layout is hidden again.
        assertFalse(app.current.findViewById(R.id.layout_error).isShown());
    }
}
