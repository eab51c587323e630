package ru.cynetro.igooods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.order.container.OrderContainerActivity;
import stubs.server.StubStore;

/** The orders jobs (E1, E2, E4) as a returning user does them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void ordersTabListsTheUsersOrder() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        app.untilShows("Доставлен");

        assertEquals(70001, app.server.ordersOf(1).get(0).id);
        RecyclerView list = app.current.findViewById(R.id.ordersRecyclerView);
        assertEquals("one row for the user's one order", 1, list.getAdapter().getItemCount());
        assertTrue(app.texts().contains("Доставил Продмаркет"));
    }

    @Test
    public void tappingTheOrderShowsItsStatusAndProducts() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        app.untilShows("Доставлен");

        app.click(R.id.clickView);
        app.untilOn(OrderContainerActivity.class);
        app.untilShows("Заказ №70001");
        for (long productId : app.server.ordersOf(1).get(0).items.keySet()) {
            String name = productName(productId);
            app.untilShows(name);
        }
        assertTrue(app.texts().contains("Доставлен"));
    }

    @Test
    public void cancellingAnOrderBeingFilledDeclinesIt() {
        // The seed's order is delivered; it is set back to FILLED, the state in which it can be cancelled.
        StubStore.Order order = app.server.ordersOf(1).get(0);
        order.status = "filled";
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        app.untilShows("Принят");

        app.click(R.id.clickView);
        app.untilOn(OrderContainerActivity.class);
        app.untilShows("Заказ №70001");
        clickText("Доставит Продмаркет");
        app.untilShows("Отменить заказ");
        app.click(R.id.cancelOrderView);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(find(confirm.getWindow().getDecorView(), "Отменить заказ?") != null);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        app.until(a -> "declined_by_user".equals(app.server.ordersOf(1).get(0).status));
        app.untilShows("Отменён вами");
    }

    @Test
    public void aDeliveredOrderOffersNoCancel() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        app.untilShows("Доставлен");

        app.click(R.id.clickView);
        app.untilOn(OrderContainerActivity.class);
        clickText("Доставил Продмаркет");
        app.untilShows("Претензия по заказу");
        assertFalse(app.texts().contains("Отменить заказ"));
        assertEquals("paid", app.server.ordersOf(1).get(0).status);
    }

    /** Clicks the row that shows the text, as a finger on it would. */
    private void clickText(String text) {
        app.until(a -> find(a.getWindow().getDecorView(), text) != null);
        View view = find(app.current.getWindow().getDecorView(), text);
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

    private String productName(long id) {
        for (StubStore.Product p : app.server.store().products) if (p.id == id) return p.name;
        throw new AssertionError("no product " + id);
    }
}
