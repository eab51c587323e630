package ru.cynetro.igooods.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.checkout.CheckoutSteps.confirm;
import static ru.cynetro.igooods.checkout.CheckoutSteps.field;
import static ru.cynetro.igooods.checkout.CheckoutSteps.openCheckout;
import static ru.cynetro.igooods.testing.AppDriver.find;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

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
import ru.cynetro.igooods.auth.support.AuthFlowFragment;
import ru.cynetro.igooods.checkout2.CheckoutFragment;
import ru.cynetro.igooods.payment2.PaymentFragment;
import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity;
import ru.cynetro.igooods.ui.checkout.payment.adapter.view.PaymentChooseView;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import stubs.server.StubStore;

/** D9: placing the order from the checkout sheet, and where each of the server's refusals leads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2400dp")
public class OrderErrorsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void d9_eachRefusalOfThePlacedOrderLeadsWhereItsCodeSays() {
        StubStore store = app.server.store();
        openCheckout(app);

        // 1401: the shop's zones no longer cover the address; the dialog's button closes checkout
        StubStore.Shop shop = store.shop(1);
        List<StubStore.Zone> zones = new ArrayList<>(shop.zones);
        synchronized (store) {
            shop.zones.clear();
        }
        place();
        answer("Адрес вне зоны доставки", "Магазин не доставляет по этому адресу", "Понятно");
        synchronized (store) {
            shop.zones.addAll(zones);
        }

        // 1402: the chosen slot is gone; the time sheet opens with the app's own message
        int lead = store.timeSlotConfig.get("lead_minutes").getAsInt();
        synchronized (store) {
            store.timeSlotConfig.addProperty("lead_minutes", 4 * 24 * 60);
        }
        place();
        app.until(a -> app.fragment(TimeSlotFragment.class) != null && app.fragment(TimeSlotFragment.class).getView() != null);
        assertTrue(texts(app.fragment(TimeSlotFragment.class).requireView()).contains("Выбранное время доставки больше недоступно"));
        synchronized (store) {
            store.timeSlotConfig.addProperty("lead_minutes", lead);
        }
        app.fragment(TimeSlotFragment.class).dismiss();

        // 1405: the promo code no longer applies to the cart; the server drops it
        synchronized (store) {
            store.users.get(1L).cart.promocode = "СКИДКА200";
        }
        place();
        answer("Неверный промокод", "Промокод больше не действует", "Открыть корзину");
        assertEquals(null, store.users.get(1L).cart.promocode);

        // 1404: the cart changed on the server since the app read it; the app reloads it, so the next placing
        // (as the ones after 1405's drop) is not refused as stale
        synchronized (store) {
            store.users.get(1L).cart.version++;
        }
        place();
        answer("Корзина устарела", "Корзина изменилась, проверьте её ещё раз", "Открыть корзину");

        // 1488: the shop stopped taking cash; the button opens the payment methods
        synchronized (store) {
            shop.paymentTypes.addProperty("cash", false);
        }
        place();
        answer("Выберите способ оплаты", "Этот способ оплаты недоступен в магазине", "Понятно");
        app.until(a -> app.fragment(PaymentFragment.class) != null && app.fragment(PaymentFragment.class).getView() != null);
        app.until(a -> texts(app.fragment(PaymentFragment.class).requireView()).contains("Картой курьеру"));
        assertTrue(!texts(app.fragment(PaymentFragment.class).requireView()).contains("Наличными"));
        // Each refusal left the orders as they were
        assertEquals(1, app.server.ordersOf(1).size());

        // 1101: paid online, the order waits for payment by the server's link, which the payment screen opens
        View pay = app.fragment(PaymentFragment.class).requireView();
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        app.until(a -> {
            if (online(methods) != null) return true;
            methods.scrollBy(0, 40);
            return false;
        });
        online(methods).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pay.findViewById(R.id.applyView).performClick();
        app.untilOn(OnlinePaymentActivity.class);
        StubStore.Order waiting = app.server.ordersOf(1).get(1);
        assertEquals("online", waiting.paymentType);
        assertEquals("created", waiting.status);
    }

    @Test
    public void d9_aNumberThatIsNotTheUsersOwnIsConfirmedBySmsFirst() {
        // Signed in by e-mail, without a phone: the form asks for one
        StubStore store = app.server.store();
        synchronized (store) {
            store.users.get(1L).phone = null;
        }
        openCheckout(app);

        // 1403: a phone number nobody has must be confirmed by SMS first
        phone("9160000001");
        place();
        app.until(a -> app.fragment(AuthFlowFragment.class) != null && app.fragment(AuthFlowFragment.class).getView() != null);
        assertNotNull(app.server.lastSmsCode("+79160000001"));
        app.until(a -> texts(app.fragment(AuthFlowFragment.class).requireView()).contains("+7 916 000 00 01"));
        app.fragment(AuthFlowFragment.class).dismiss();

        // 1406: another account's number: also confirmed by SMS
        StubStore.User other = new StubStore.User();
        other.id = 2;
        other.phone = "+79160000002";
        synchronized (store) {
            store.users.put(2L, other);
        }
        phone("9160000002");
        place();
        app.until(a -> app.fragment(AuthFlowFragment.class) != null && app.fragment(AuthFlowFragment.class).getView() != null);
        assertNotNull(app.server.lastSmsCode("+79160000002"));
        app.fragment(AuthFlowFragment.class).dismiss();

    }

    /** The radio button of the shown online payment row, or null. */
    private static View online(View methods) {
        for (PaymentChooseView row : find(methods, PaymentChooseView.class)) {
            if (row.isShown() && texts(row).contains("Картой онлайн")) return find(row, android.widget.CompoundButton.class).get(0);
        }
        return null;
    }

    private void openForm() {
        if (app.fragment(CheckoutFragment.class) == null || !app.fragment(CheckoutFragment.class).requireView().isShown()) {
            app.click(R.id.checkoutView);
            app.until(a -> app.fragment(CheckoutFragment.class) != null && app.fragment(CheckoutFragment.class).getView() != null
                    && field(app.fragment(CheckoutFragment.class).requireView(), R.id.confirmOrderView) != null);
        }
    }

    private void phone(String number) {
        ((EditText) field(app.fragment(CheckoutFragment.class).requireView(), R.id.personalPhoneView)).setText(number);
    }

    /** Opens checkout from the cart when it is closed, then confirms the form. */
    private void place() {
        openForm();
        confirm(app.fragment(CheckoutFragment.class).requireView());
    }

    /** The shown dialog has the title and message; its button is tapped. */
    private void answer(String title, String message, String button) {
        app.until(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(title));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<String> shown = texts(dialog);
        assertTrue(shown.toString(), shown.contains(message));
        for (TextView v : find(dialog, TextView.class)) {
            if (v.getText().toString().equals(button)) {
                v.performClick();
                break;
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
