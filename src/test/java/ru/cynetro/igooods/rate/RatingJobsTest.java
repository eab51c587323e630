/*
 * Robolectric tests of rating flows that read their results from the order kept in the StubStore.
 * One flow starts from the order info: the courier is rated, then the picker with stars and a tip
 * that must open an outside tip page. The other starts from the rating sheet Home shows for an
 * order needing evaluation. rateWith drives a rating sheet through key events and clicks, and
 * untilStarted polls for an outside activity start.
 */
package ru.cynetro.igooods.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.clickIn;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;
import stubs.server.StubStore;

/** The rating job E11 as a returning user does them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class RatingJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /** E11: from the order info, the courier is rated, then the picker with stars and a tip; the tip goes to the picker's tip page. */
    @Test
    public void aPickerIsRatedWithStarsAndATip() {
        // The returned order is the store's own, so evaluations the app sends appear on it.
        StubStore.Order order = app.toFilledOrderInfo();
        app.untilShows("Оценить");
        app.click(R.id.courierRateView);
        View courier = rateWith(2, "Нет");
        assertTrue(texts(courier).contains("Сергей"));
        // Waiting for both the stored evaluation and the closed sheet makes sure the picker's
        // sheet is a new one.
        app.until(a -> order.courier.has("evaluation") && app.sheet() == null);

        app.click(R.id.pickerRateView);
        // The expected page's amount matches the "99 ₽" tip chosen below.
        String tipPage = app.server.baseUrl() + "pages/tips/901?amount=99&currency=rub";
        // Makes the view intent resolvable so the app can start it.
        app.phoneHasAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(tipPage)));
        View picker = rateWith(5, "99 ₽");
        assertTrue(texts(picker).contains("Ольга"));

        // untilStarted is used because AppDriver.until would pass over the start of another app's
        // activity.
        assertEquals(tipPage, untilStarted().getDataString());
        assertEquals(5, order.picker.getAsJsonObject("evaluation").get("points").getAsInt());
        assertEquals(2, order.courier.getAsJsonObject("evaluation").get("points").getAsInt());
        app.until(a -> app.sheet() == null);
    }

    /** In the employee's rating sheet: gives the stars, picks the tip and sends; returns the sheet. */
    private View rateWith(int points, String tip) {
        // The sheet loads its employee asynchronously, so both the sheet and its rating bar are
        // waited for.
        app.until(a -> app.sheet() != null && app.sheet().findViewById(R.id.ratingBar) != null);
        View rate = app.sheet();
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        // The bar takes key events only while focused.
        stars.requestFocus();
        // Each right-arrow press raises the rating one step from the start, so 2 presses give the
        // courier's asserted 2 points and 5 give the picker's 5.
        for (int i = 0; i < points; i++) stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        clickIn(rate, tip);
        rate.findViewById(R.id.applyView).performClick();
        return rate;
    }

    /** E10: a delivered order that needs evaluation opens the rating sheet on Home; rates and a comment reach the server. */
    @Test
    public void aDeliveredOrderIsRatedFromTheSheetOnHome() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        // Set before launch, so Home finds the order needing evaluation and opens the sheet
        // itself.
        order.needEvaluation = true;
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.until(a -> app.sheet() != null && texts(app.sheet()).contains("Оцените сборщика"));
        View flow = app.sheet();
        assertTrue(texts(flow).contains("Ольга"));
        // The good button yields the picker's 5 points asserted below.
        flow.findViewById(R.id.ratingGoodButton).performClick();
        flow.findViewById(R.id.ratingCommentButton).performClick();
        // The comment opens as a different sheet, recognised by its note field.
        app.until(a -> app.sheet() != flow && app.sheet() != null && app.sheet().findViewById(R.id.noteView) != null);
        View comment = app.sheet();
        ((EditText) comment.findViewById(R.id.noteView)).setText("Всё свежее");
        comment.findViewById(R.id.sendButton).performClick();
        // After sending, the first sheet returns with its comment label changed.
        app.until(a -> app.sheet() == flow && texts(flow).contains("Изменить комментарий"));

        clickIn(flow, "Продолжить");
        app.until(a -> texts(flow).contains("Сергей"));
        // The so-so button yields the courier's 3 points.
        flow.findViewById(R.id.ratingSoSoButton).performClick();
        clickIn(flow, "Отправить");

        app.until(a -> order.courier.has("evaluation") && app.sheet() == null);
        assertEquals(5, order.picker.getAsJsonObject("evaluation").get("points").getAsInt());
        assertEquals("Всё свежее", order.picker.getAsJsonObject("evaluation").get("comment").getAsString());
        assertEquals(3, order.courier.getAsJsonObject("evaluation").get("points").getAsInt());
        // The store clears needEvaluation once the ratings are sent.
        assertTrue(!order.needEvaluation);
    }

    /** Waits for the app to start another app's activity (which AppDriver.until would pass over) and returns its intent. */
    private Intent untilStarted() {
        // Ten-second deadline, after which the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idling the main looper each turn runs the work the app has posted.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(app.current).getNextStartedActivity();
            if (next != null) return next;
            try {
                // A short sleep lets background threads progress between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing started");
    }
}
