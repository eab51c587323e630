package ru.cynetro.igooods.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.order.container.OrderContainerActivity;
import stubs.server.StubStore;

/** The rating job E11 as a returning user does them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RatingJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /** E11: from the order info, one employee gets stars and a tip; the tip goes to the tip page. */
    @Test
    public void aPickerIsRatedWithStarsAndATip() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        order.status = "filled";
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        app.untilShows("Принят");
        app.click(R.id.clickView);
        app.untilOn(OrderContainerActivity.class);
        clickText("Доставит Продмаркет");
        app.untilShows("Оценить");
        app.click(R.id.pickerRateView);
        app.until(a -> sheet() != null && sheet().findViewById(R.id.ratingBar) != null);
        View rate = sheet();
        assertTrue(textsOf(rate).contains("Ольга"));
        RatingBar stars = rate.findViewById(R.id.ratingBar);
        stars.requestFocus();
        for (int i = 0; i < 4; i++) stars.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        rate.findViewById(R.id.middleTipsView).performClick();
        String tipPage = app.server.baseUrl() + "pages/tips/901?amount=59&currency=rub";
        phoneHasAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(tipPage)));
        rate.findViewById(R.id.applyView).performClick();

        assertEquals(tipPage, untilStarted().getDataString());
        assertEquals(4, order.picker.getAsJsonObject("evaluation").get("points").getAsInt());
        app.until(a -> sheet() == null);
    }

    /** E10: a delivered order that needs evaluation opens the rating sheet on Home; rates and a comment reach the server. */
    @Test
    public void aDeliveredOrderIsRatedFromTheSheetOnHome() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        order.needEvaluation = true;
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.until(a -> sheet() != null && textsOf(sheet()).contains("Оцените сборщика"));
        View flow = sheet();
        assertTrue(textsOf(flow).contains("Ольга"));
        flow.findViewById(R.id.ratingGoodButton).performClick();
        flow.findViewById(R.id.ratingCommentButton).performClick();
        app.until(a -> sheet() != flow && sheet() != null && sheet().findViewById(R.id.noteView) != null);
        View comment = sheet();
        ((EditText) comment.findViewById(R.id.noteView)).setText("Всё свежее");
        comment.findViewById(R.id.sendButton).performClick();
        app.until(a -> sheet() == flow && textsOf(flow).contains("Изменить комментарий"));

        clickIn(flow, "Продолжить");
        app.until(a -> textsOf(flow).contains("Сергей"));
        flow.findViewById(R.id.ratingSoSoButton).performClick();
        clickIn(flow, "Отправить");

        app.until(a -> order.courier.has("evaluation") && sheet() == null);
        assertEquals(5, order.picker.getAsJsonObject("evaluation").get("points").getAsInt());
        assertEquals("Всё свежее", order.picker.getAsJsonObject("evaluation").get("comment").getAsString());
        assertEquals(3, order.courier.getAsJsonObject("evaluation").get("points").getAsInt());
        assertTrue(!order.needEvaluation);
    }

    /** Waits for the app to start another app's activity (which AppDriver.until would pass over) and returns its intent. */
    private Intent untilStarted() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = Shadows.shadowOf(app.current).getNextStartedActivity();
            if (next != null) return next;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("nothing started");
    }

    /** Lets the phone answer an intent for another app (a browser), as a real phone would. */
    private void phoneHasAppFor(Intent intent) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.other";
        info.activityInfo.name = "com.example.other.Main";
        Shadows.shadowOf(app.context.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    /** The window of the dialog fragment (sheet) shown last, or null. */
    private View sheet() {
        DialogFragment shown = lastSheet(((FragmentActivity) app.current).getSupportFragmentManager());
        return shown == null ? null : shown.getDialog().getWindow().getDecorView();
    }

    private static DialogFragment lastSheet(FragmentManager fm) {
        DialogFragment last = null;
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) last = (DialogFragment) f;
            DialogFragment child = lastSheet(f.getChildFragmentManager());
            if (child != null) last = child;
        }
        return last;
    }

    private void clickText(String text) {
        app.until(a -> find(a.getWindow().getDecorView(), text) != null);
        clickIn(app.current.getWindow().getDecorView(), text);
    }

    /** Clicks the view that shows the text, as a finger on it would. */
    private static void clickIn(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no " + text + " in " + textsOf(root));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
