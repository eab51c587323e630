package ru.cynetro.igooods.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.checkout.CheckoutSteps.confirm;
import static ru.cynetro.igooods.checkout.CheckoutSteps.field;
import static ru.cynetro.igooods.checkout.CheckoutSteps.openCheckout;
import static ru.cynetro.igooods.testing.AppDriver.find;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ru.cynetro.igooods.R;
import androidx.recyclerview.widget.RecyclerView;

import ru.cynetro.igooods.checkout2.CheckoutFlowBottomSheet;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedFragment;
import ru.cynetro.igooods.payment2.PaymentFragment;
import ru.cynetro.igooods.replacement.ReplacementProductFragment;
import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity;
import ru.cynetro.igooods.ui.checkout.payment.adapter.view.PaymentChooseView;
import stubs.server.StubStore;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.TimeSlotChildView;

/** The delivery time, checkout and payment jobs (D6, D8, D10, D11, D12) and the replacement rule (C17) as a signed-in user reaches them from the cart, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2400dp")
public class CheckoutJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void d6_aSlotOfTheNextDayIsChosenAndShownInTheCart() {
        app.openCart();
        // The cart's delivery text is read before any choice, so the final assertion can prove
        // that it changed.
        String before = ((TextView) app.current.findViewById(R.id.descriptionView)).getText().toString();
        app.click(R.id.deliveryInfoView);
        // Waits first for the sheet's view, then for at least one slot row, because the slots are
        // bound after the sheet appears.
        app.until(a -> app.fragment(TimeSlotFragment.class) != null && app.fragment(TimeSlotFragment.class).getView() != null);
        app.until(a -> !find(app.fragment(TimeSlotFragment.class).requireView(), TimeSlotChildView.class).isEmpty());
        View sheet = app.fragment(TimeSlotFragment.class).requireView();
        String firstDay = ((TextView) sheet.findViewById(R.id.dateView)).getText().toString();
        sheet.findViewById(R.id.rightView).performClick();
        // Both conditions are needed: the date label changes before the next day's slots are
        // bound.
        app.until(a -> !((TextView) sheet.findViewById(R.id.dateView)).getText().toString().equals(firstDay) && !find(sheet, TimeSlotChildView.class).isEmpty());
        String day = ((TextView) sheet.findViewById(R.id.dateView)).getText().toString();
        assertTrue(find(sheet, TimeSlotChildView.class).size() > 1);
        TimeSlotChildView slot = find(sheet, TimeSlotChildView.class).get(1);
        String time = ((TextView) slot.findViewById(R.id.timeView)).getText().toString();
        slot.findViewById(R.id.backgroundView).performClick();
        // Picking a slot closes the sheet, so its absence means the choice went through.
        app.until(a -> app.fragment(TimeSlotFragment.class) == null);
        String after = ((TextView) app.current.findViewById(R.id.descriptionView)).getText().toString();
        // The message carries both texts, the day and the time, so a failure shows what the cart
        // displayed.
        assertTrue(before + " -> " + after + " (" + day + ", " + time + ")", !after.equals(before) && after.contains(time));
    }

    @Test
    public void d8_theFormChecksAddressThenNameThenPhone() {
        // Signed in by e-mail, without a phone: the form asks for name and phone
        synchronized (app.server.store()) {
            // With no phone stored, the form must ask for one, and that is what the phone check
            // further on needs.
            app.server.store().users.get(1L).phone = null;
        }
        View form = openCheckout(app);
        List<String> shown = texts(form);
        // The form starts filled from the profile and the cart, with cash as the payment type.
        assertTrue(shown.toString(), shown.contains("Анна") && shown.contains("Тверская улица, 7") && shown.contains("Наличными"));
        ((EditText) field(form, R.id.apartmentView)).setText("");
        confirm(form);
        // Each step fixes the field that failed before and breaks the next one, so each error
        // shows that the earlier check now passes.
        app.until(a -> error(form, R.id.apartmentLayoutView) != null);
        ((EditText) field(form, R.id.apartmentView)).setText("12");
        ((EditText) field(form, R.id.personalNameView)).setText("");
        confirm(form);
        app.until(a -> error(form, R.id.personalNameLayoutView) != null);
        ((EditText) field(form, R.id.personalNameView)).setText("Анна");
        ((EditText) field(form, R.id.personalPhoneView)).setText("91612");
        confirm(form);
        app.until(a -> error(form, R.id.personalPhoneLayoutView) != null);
        assertEquals(1, app.server.ordersOf(1).size());
    }

    @Test
    public void d10_thePlacedOrderShowsItsTimeAndProducts() {
        View form = openCheckout(app);
        String time = ((TextView) field(form, R.id.deliveryTimeView)).getText().toString();
        confirm(form);
        app.until(a -> app.fragment(CheckoutCompletedFragment.class) != null && app.fragment(CheckoutCompletedFragment.class).getView() != null);
        // Index 1 is the order just placed, and index 0 is the order that already existed.
        StubStore.Order placed = app.server.ordersOf(1).get(1);
        assertEquals("Анна", placed.customerName);
        assertEquals("+79161234567", placed.customerPhone);
        // The quantity is 3 of product 1023, the amount that openCheckout put in the cart.
        assertEquals(Integer.valueOf(3), placed.items.get(1023L));
        assertTrue(app.server.cartOf(1).isEmpty());
        View done = app.fragment(CheckoutCompletedFragment.class).requireView();
        // Only the last 11 characters of the form's time text must appear on the completed screen.
        // A time text shorter than 11 characters would throw here.
        app.until(a -> texts(done).toString().contains(time.substring(time.length() - 11)));
        // The user has an e-mail already: no field asks for it
        assertEquals(View.GONE, done.findViewById(R.id.emailLayout).getVisibility());
        // The product list fills asynchronously, so the test waits for a non-empty adapter instead
        // of asserting at once.
        app.until(a -> ((RecyclerView) done.findViewById(R.id.productsList)).getAdapter() != null
                && ((RecyclerView) done.findViewById(R.id.productsList)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void d11_cardToCourierIsChosenShownAndSentWithTheOrder() {
        View form = openCheckout(app);
        View sheet = openPayments(form);
        RecyclerView list = sheet.findViewById(R.id.recyclerView);
        // The change field sits in the last row, so the list is scrolled there first and the test
        // waits for the row to bind.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        app.until(a -> field(sheet, R.id.shortChangeView) != null);
        ((EditText) field(sheet, R.id.shortChangeView)).setText("5000");
        // Lets 300 ms of main-looper time pass so that the typed amount is handled before
        // linearLayout is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(texts(sheet).toString(), sheet.findViewById(R.id.linearLayout).isShown());
        list.scrollToPosition(0);
        choose(sheet, "Картой курьеру");
        sheet.findViewById(R.id.applyView).performClick();
        // Waits until the sheet is gone and the form shows the new choice. Applying the choice
        // closes the sheet.
        app.until(a -> app.fragment(PaymentFragment.class) == null && texts(form).contains("Картой курьеру"));
        assertTrue(texts(form).toString(), !texts(form).contains("Наличными"));
        confirm(form);
        app.until(a -> app.fragment(CheckoutCompletedFragment.class) != null);
        assertEquals("card", app.server.ordersOf(1).get(1).paymentType);
        // The 5000 typed while cash was chosen is not sent with a card order.
        assertEquals(null, app.server.ordersOf(1).get(1).changeFrom);
    }

    @Test
    public void d12_onlinePaymentOpensThePageAndLeavesUnpaidByTheFailureUrl() {
        View form = openCheckout(app);
        View sheet = openPayments(form);
        choose(sheet, "Картой онлайн");
        sheet.findViewById(R.id.applyView).performClick();
        app.until(a -> app.fragment(PaymentFragment.class) == null && texts(form).contains("Картой онлайн"));
        confirm(form);
        // The server answers 1101 with the payment link: the payment page opens on it
        app.untilOn(OnlinePaymentActivity.class);
        StubStore.Order placed = app.server.ordersOf(1).get(1);
        assertEquals("online", placed.paymentType);
        WebView page = app.current.findViewById(R.id.webView);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().endsWith("pages/payment/" + placed.id));
        // The page's only way on is back to the failure URL the app sent with the order: billing leaves it unpaid
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, placed.failureUrl);
        // The payment activity finishes on that URL.
        app.until(Activity::isFinishing);
        assertEquals("created", placed.status);
    }

    @Test
    public void c17_theReplacementRuleIsChosenInItsSheetAndSentWithTheOrder() {
        // No rule stored yet: checkout asks for one in its own row
        View form = openCheckout(app);
        // Tapping the inline option stores the rule. The sheet is then closed, and the test waits
        // for it to go so that the next openCheckout builds a new form.
        field(form, R.id.removeFromOrderView).performClick();
        app.fragment(CheckoutFlowBottomSheet.class).dismiss();
        app.until(a -> app.fragment(CheckoutFlowBottomSheet.class) == null);
        // With a rule stored, the row shows it and opens the rule sheet
        form = openCheckout(app);
        // With a rule stored, the inline choices, callMeView among them, give way to one summary
        // row.
        assertTrue(texts(form).toString(), texts(form).contains("Убрать товар") && field(form, R.id.callMeView) == null);
        field(form, R.id.replacementClickView).performClick();
        app.until(a -> app.fragment(ReplacementProductFragment.class) != null && app.fragment(ReplacementProductFragment.class).getView() != null);
        View sheet = app.fragment(ReplacementProductFragment.class).requireView();
        // The sheet opens with the stored rule ticked.
        assertTrue(((RadioButton) sheet.findViewById(R.id.removeFromOrderView)).isChecked());
        sheet.findViewById(R.id.replaceToSimilarView).performClick();
        app.fragment(ReplacementProductFragment.class).dismiss();
        app.until(a -> app.fragment(ReplacementProductFragment.class) == null);
        // form was reassigned, so the lambda needs an effectively final copy.
        View shown = form;
        app.until(a -> texts(shown).contains("Заменить похожим"));
        confirm(form);
        app.until(a -> app.fragment(CheckoutCompletedFragment.class) != null);
        assertEquals("trust", app.server.ordersOf(1).get(1).behavior);
    }

    /** Taps the checkout's payment row and waits for the payment sheet's choices. */
    private View openPayments(View form) {
        field(form, R.id.paymentTypeClickView).performClick();
        // Waits for more than one choice, since the sheet can appear before its adapter is filled.
        app.until(a -> app.fragment(PaymentFragment.class) != null && app.fragment(PaymentFragment.class).getView() != null
                && ((RecyclerView) app.fragment(PaymentFragment.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 1);
        return app.fragment(PaymentFragment.class).requireView();
    }

    /** Ticks the radio button of the payment choice with the title, scrolling the list down to it. */
    private void choose(View sheet, String title) {
        // Makes up to 10 passes, scrolling 60 px after each miss, then fails with the texts it
        // saw.
        for (int tries = 0; tries < 10; tries++) {
            for (PaymentChooseView v : find(sheet, PaymentChooseView.class)) {
                // Only shown rows are matched, so a recycled row that is off screen is never
                // clicked.
                if (v.isShown() && ((TextView) v.findViewById(R.id.titleView)).getText().toString().equals(title)) {
                    v.findViewById(R.id.radioButton).performClick();
                    // Idles the looper so that the tick is handled before the caller taps apply.
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            sheet.findViewById(R.id.recyclerView).scrollBy(0, 60);
            // Three 100 ms idles let the scroll settle and the new rows bind before the next pass.
            for (int i = 0; i < 3; i++) Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError(title + " not in " + texts(sheet));
    }

    /** The views of the type under root, root included, shown or not: error reads each field layout, shown or not. */
    private static <T extends View> List<T> rows(View root, Class<T> type) {
        // Walks every child at any depth, whatever its visibility, so a field layout is reached
        // even when it is hidden.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(rows(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }

    private static CharSequence error(View form, int layoutId) {
        for (TextInputLayout v : rows(form, TextInputLayout.class)) {
            // Returns the first layout with that id that has an error. It returns null when there
            // is none, and the waits keep polling on null.
            if (v.getId() == layoutId && v.getError() != null) return v.getError();
        }
        return null;
    }
}
