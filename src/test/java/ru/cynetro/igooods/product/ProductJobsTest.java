package ru.cynetro.igooods.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.products.adapter.ProductView;

/** Favourites and product jobs (C12-C18) through the app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class ProductJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /** Seed: user 1 marked milk (category 21), Borodinsky bread (31) and Gala apples (12) as favourites. */
    private void openFavourites() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.favorite_nav);
        app.untilShows("Яблоки Гала");
    }

    @Test
    public void c12_favouritesTabShowsFavouriteCategoriesAndTheirProducts() {
        openFavourites();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("Овощи и фрукты", "Молочные продукты", "Хлеб и выпечка")));
        assertFalse("no category without favourites: " + texts, texts.contains("Мясо и рыба"));
        assertFalse("only favourite products: " + texts, texts.contains("Бананы"));
    }

    /** C13 from the Flutter product screen: its favoriteTap call unmarks the apples on the server, and the tab reloads. */
    @Test
    public void c13_favouriteTapOnTheProductScreenChangesTheServersFavourites() {
        openFavourites();
        Activity home = app.current;
        find(home.getWindow().getDecorView(), ProductView.class).stream()
                .filter(v -> texts(v).contains("Яблоки Гала")).findFirst().get().performClick();
        app.untilOn(IGFlutterActivity.class);

        BinaryMessenger dart = ((IGFlutterActivity) app.current).getFlutterEngine().getDartExecutor().getBinaryMessenger();
        Map<?, ?> args = (Map<?, ?>) reply(dart.deliver("ig_flutter/root", "getArgs", null)).getResult();
        assertEquals("/product", args.get("initialRoute"));
        Map<?, ?> product = (Map<?, ?>) ((Map<?, ?>) args.get("payload")).get("product");
        assertEquals("Яблоки Гала", product.get("name"));

        // The button now shows "not favourite"
        BinaryMessenger.Reply tap = reply(dart.deliver("ig_flutter/product", "favoriteTap", Map.of("favButtonValue", false, "product", product)));
        assertEquals(Boolean.TRUE, tap.getResult());
        assertFalse(app.server.store().users.get(1L).favorites.contains(7L));

        app.current.finish();
        app.current = home;
        app.until(a -> !app.texts().contains("Яблоки Гала") && app.texts().contains("Молоко пастеризованное 3,2%"));
        assertFalse(app.texts().contains("Овощи и фрукты"));
    }

    /** C16 from the cart row; the save button takes a tap only once the text differs from the stored one. */
    @Test
    public void c16_productCommentFromTheCartIsSavedOnTheServer() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.cart_nav);
        app.untilOn(CartContainerActivity.class);
        app.untilShows("Сок яблочный");
        app.click(R.id.commentView);

        Dialog sheet = ShadowDialog.getLatestDialog();
        app.until(a -> sheet.findViewById(R.id.saveView) != null && texts(sheet.getWindow().getDecorView()).contains("Сок яблочный"));
        EditText comment = sheet.findViewById(R.id.commentView);
        View save = sheet.findViewById(R.id.saveView);
        assertFalse("nothing changed yet", save.isClickable());
        comment.setText("Без пакета");
        idle();
        assertTrue(save.isClickable());
        save.performClick();
        app.until(a -> "Без пакета".equals(app.server.store().users.get(1L).cart.comments.get(1028L)));
        app.until(a -> !sheet.isShowing());
    }

    private BinaryMessenger.Reply reply(BinaryMessenger.Reply reply) {
        app.until(a -> reply.isReplied());
        if (reply.isError()) throw new AssertionError(reply.getErrorCode() + " " + reply.getErrorMessage());
        return reply;
    }

    private void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        for (TextView view : find(root, TextView.class)) out.add(view.getText().toString());
        return out;
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
