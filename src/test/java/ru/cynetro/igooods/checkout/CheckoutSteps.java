package ru.cynetro.igooods.checkout;

import static ru.cynetro.igooods.testing.AppDriver.find;

import android.os.Looper;
import android.view.View;

import org.robolectric.Shadows;

import java.time.Duration;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.checkout2.CheckoutFragment;
import ru.cynetro.igooods.testing.AppDriver;

/** The checkout steps the checkout tests share: opening the form from the cart, its fields and its confirm button. */
final class CheckoutSteps {

    private CheckoutSteps() {
    }

    /** Raises user 1's cart over the shop's minimum (three chicken fillets), then opens checkout from the cart. */
    static View openCheckout(AppDriver app) {
        synchronized (app.server.store()) {
            app.server.store().users.get(1L).cart.items.put(1023L, 3);
        }
        app.openCart();
        app.click(R.id.checkoutView);
        app.until(a -> app.fragment(CheckoutFragment.class) != null && app.fragment(CheckoutFragment.class).getView() != null
                && app.fragment(CheckoutFragment.class).requireView().findViewById(R.id.confirmOrderView) != null);
        return app.fragment(CheckoutFragment.class).requireView();
    }

    /** Taps the form's confirm button and lets the rows' change animations end. */
    static void confirm(View form) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        field(form, R.id.confirmOrderView).performClick();
        for (int i = 0; i < 5; i++) Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The (last) shown view of the id: a row being rebound may stand twice while it animates. */
    static View field(View form, int id) {
        View found = null;
        for (View v : find(form, View.class)) if (v.getId() == id) found = v;
        return found;
    }
}
