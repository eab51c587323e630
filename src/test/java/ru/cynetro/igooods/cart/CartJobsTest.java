package ru.cynetro.igooods.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.allTexts;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.checkout2.CheckoutFlowBottomSheet;
import ru.cynetro.igooods.selectshop.SelectShopFragment;
import ru.cynetro.igooods.ui.cart.unavailable.UnavailableProductsFragment;

/** The cart jobs (D1-D5, D7) as a signed-in user reaches them from Home's cart tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void d1_cartTabShowsTheItemsAndTotal() {
        app.openCart();
        List<String> texts = shown();
        // The single line shows 129,00 ₽, and the total is 129 + 149 = 278.
        assertTrue(texts.toString(), texts.contains("129,00 ₽"));
        assertTrue("total = 129 + delivery 149: " + texts, texts.contains("278 ₽"));
        assertTrue(texts.toString(), texts.contains("До минимальной суммы заказа не хватает 871 ₽"));
        assertEquals(Map.of(1028L, 1), app.server.cartOf(1));
    }

    @Test
    public void d2_plusAndMinusChangeTheServerCartAndTheTotal() {
        app.openCart();
        app.click(R.id.incrementView);
        app.until(a -> Integer.valueOf(2).equals(app.server.cartOf(1).get(1028L)) && shown().contains("407 ₽"));

        app.click(R.id.decrementView);
        // Going back to one unit returns the total to 278.
        app.until(a -> Integer.valueOf(1).equals(app.server.cartOf(1).get(1028L)) && shown().contains("278 ₽"));
    }

    @Test
    public void d3_aWrongPromoCodeShowsTheServersError() {
        app.openCart();
        app.click(R.id.promoCodeFrameView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextPromocode)).setText("НЕТТАКОГО");
        // button1 is the dialog's positive button, which submits the typed code.
        dialog.findViewById(android.R.id.button1).performClick();
        app.until(a -> {
            PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
            return popup != null && allTexts(popup.getContentView()).contains("Промокод не найден");
        });
        // The row falls back to its not-applied text, and the product stays in the server cart.
        assertTrue(shown().contains("Промокод не применён"));
        assertTrue(app.server.cartOf(1).containsKey(1028L));
    }

    @Test
    public void d4_spendSomePointsThenRemoveThem() {
        app.openCart();
        // The points row sits at the end of the list, so the list is scrolled there and laid out
        // before the row is clicked.
        scrollToEnd();
        app.click(R.id.pointsFrameView);
        Dialog spend = ShadowDialog.getLatestDialog();
        ((SeekBar) spend.findViewById(R.id.seekBarPoints)).setProgress(100);
        ((AlertDialog) spend).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The expected row text comes from the app's own plural resource for 100, so the check
        // follows its wording.
        String spent = app.context.getResources().getQuantityString(R.plurals.cart_points_apply, 100, 100);
        app.until(a -> points() == 100 && shown().contains(spent) && shown().contains("178 ₽"));

        scrollToEnd();
        app.click(R.id.pointsFrameView);
        Dialog remove = ShadowDialog.getLatestDialog();
        assertTrue(allTexts(remove.getWindow().getDecorView()).contains(
                app.context.getResources().getQuantityString(R.plurals.cart_remove_points_title, 100, 100)));
        clickText(remove.getWindow().getDecorView(), "Убрать баллы");
        // Removing them brings spent points back to 0, the balance back to 300, and the total back
        // to 278.
        app.until(a -> points() == 0 && shown().contains("Баллов на счёте: 300") && shown().contains("278 ₽"));
    }

    @Test
    public void d5_unavailableProductsAreShownBeforeCheckout() {
        // The store is changed under the same lock points() reads with, before the app first loads
        // the cart.
        synchronized (app.server.store()) {
            // Adds three units of 1023 and marks 1028, the juice already in the cart, out of stock
            // in shop 1. Checkout therefore meets one unavailable item, and the sheet must list
            // the juice.
            app.server.store().users.get(1L).cart.items.put(1023L, 3);
            app.server.store().shop(1).outOfStock.add(1028L);
        }
        app.openCart();
        app.click(R.id.checkoutView);
        app.until(a -> app.fragment(UnavailableProductsFragment.class) != null);
        UnavailableProductsFragment sheet = app.fragment(UnavailableProductsFragment.class);
        app.until(a -> allTexts(sheet.requireView()).contains("Сок яблочный"));
        // Continuing past the sheet must open the checkout flow.
        sheet.requireView().findViewById(R.id.continueButton).performClick();
        app.until(a -> app.fragment(CheckoutFlowBottomSheet.class) != null);
    }

    @Test
    public void d7_withNoDeliverySlotCheckoutLeadsToShopChoice() {
        synchronized (app.server.store()) {
            app.server.store().users.get(1L).cart.items.put(1023L, 3);
            // The shop offers no delivery time in the coming days
            app.server.store().timeSlotConfig.addProperty("days", 0);
        }
        app.openCart();
        app.click(R.id.checkoutView);
        // With no slot, checkout shows a dialog instead of the checkout sheet. Its choose-shop
        // button leads to the shop list, and checkout stays closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(allTexts(dialog.getWindow().getDecorView()).contains(app.context.getString(R.string.cart_empty_time_slots_message)));
        clickText(dialog.getWindow().getDecorView(), app.context.getString(R.string.dialog_choose_shop));
        app.until(a -> app.fragment(SelectShopFragment.class) != null);
        assertEquals(null, app.fragment(CheckoutFlowBottomSheet.class));
    }

    private void scrollToEnd() {
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        // Scrolls to the adapter's last item, then idles the main looper so layout runs before any
        // view lookup.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private int points() {
        synchronized (app.server.store()) {
            // Read under the store's lock, the same one the tests take when they change the store.
            return app.server.store().users.get(1L).cart.points;
        }
    }

    /**
     * Clicks the first TextView whose whole text equals the given one. At each level it descends
     * into the first child that holds the text anywhere beneath it. A view that only contains the
     * text among other text does not match. If that first branch holds no matching TextView, the
     * walk ends in an AssertionError, and other branches are not tried.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            root.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                if (allTexts(child).contains(text)) {
                    clickText(child, text);
                    return;
                }
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The screen's texts with no-break spaces as plain ones. */
    private List<String> shown() {
        List<String> out = new ArrayList<>();
        // U+00A0 and U+202F, the no-break and narrow no-break spaces, become plain spaces, so
        // expected strings such as "278 ₽" can be written with an ordinary space.
        for (String text : app.texts()) out.add(text.replace('\u00a0', ' ').replace('\u202f', ' '));
        return out;
    }
}
