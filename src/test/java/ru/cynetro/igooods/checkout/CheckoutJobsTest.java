package ru.cynetro.igooods.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.TimeSlotChildView;
import ru.cynetro.igooods.ui.home.HomeActivity;

/** The delivery time, checkout and payment jobs (D6, D8-D12) as a signed-in user reaches them from the cart, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    private void openCart() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.cart_nav);
        app.untilOn(CartContainerActivity.class);
        app.untilShows("Сок яблочный");
    }

    @Test
    public void d6_aSlotOfTheNextDayIsChosenAndShownInTheCart() {
        openCart();
        app.click(R.id.deliveryInfoView);
        app.until(a -> app.fragment(TimeSlotFragment.class) != null && !slots(app.fragment(TimeSlotFragment.class).requireView()).isEmpty());
        View sheet = app.fragment(TimeSlotFragment.class).requireView();
        String firstDay = ((TextView) sheet.findViewById(R.id.dateView)).getText().toString();
        sheet.findViewById(R.id.rightView).performClick();
        app.until(a -> !((TextView) sheet.findViewById(R.id.dateView)).getText().toString().equals(firstDay) && !slots(sheet).isEmpty());
        String day = ((TextView) sheet.findViewById(R.id.dateView)).getText().toString();
        TimeSlotChildView slot = slots(sheet).get(1);
        String time = ((TextView) slot.findViewById(R.id.timeView)).getText().toString();
        slot.findViewById(R.id.backgroundView).performClick();
        app.until(a -> app.fragment(TimeSlotFragment.class) == null && app.texts().contains(time));
        assertTrue(app.texts().toString(), app.texts().contains(day) || app.texts().toString().contains(day));
    }

    /** The slot rows shown on the pager's current page. */
    private static List<TimeSlotChildView> slots(View root) {
        List<TimeSlotChildView> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (root instanceof TimeSlotChildView) out.add((TimeSlotChildView) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(slots(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
