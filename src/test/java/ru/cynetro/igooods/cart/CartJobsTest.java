package ru.cynetro.igooods.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;

/** The cart jobs (D1-D3) as a signed-in user reaches them from Home's cart tab, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /** Seed: user 1's cart holds one apple juice (product 1028, 129 ₽) at shop 1, zone 11 (delivery 149 ₽, minimum 1000 ₽). */
    private void openCart() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.cart_nav);
        app.untilOn(CartContainerActivity.class);
        app.untilShows("Сок яблочный");
    }

    @Test
    public void d1_cartTabShowsTheItemsAndTotal() {
        openCart();
        List<String> texts = shown();
        assertTrue(texts.toString(), texts.contains("129,00 ₽"));
        assertTrue("total = 129 + delivery 149: " + texts, texts.contains("278 ₽"));
        assertTrue(texts.toString(), texts.contains("До минимальной суммы заказа не хватает 871 ₽"));
        assertEquals(Map.of(1028L, 1), app.server.cartOf(1));
    }

    @Test
    public void d2_plusAndMinusChangeTheServerCartAndTheTotal() {
        openCart();
        app.click(R.id.incrementView);
        app.until(a -> Integer.valueOf(2).equals(app.server.cartOf(1).get(1028L)) && shown().contains("407 ₽"));

        app.click(R.id.decrementView);
        app.until(a -> Integer.valueOf(1).equals(app.server.cartOf(1).get(1028L)) && shown().contains("278 ₽"));
    }

    @Test
    public void d3_aWrongPromoCodeShowsTheServersError() {
        openCart();
        app.click(R.id.promoCodeFrameView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.editTextPromocode)).setText("НЕТТАКОГО");
        dialog.findViewById(android.R.id.button1).performClick();
        app.until(a -> {
            PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
            return popup != null && texts(popup.getContentView()).contains("Промокод не найден");
        });
        assertTrue(shown().contains("Промокод не применён"));
        assertTrue(app.server.cartOf(1).containsKey(1028L));
    }

    /** The screen's texts with no-break spaces as plain ones. */
    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (String text : app.texts()) out.add(text.replace('\u00a0', ' ').replace('\u202f', ' '));
        return out;
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
