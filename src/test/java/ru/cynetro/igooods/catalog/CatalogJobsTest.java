package ru.cynetro.igooods.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.find;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.flutter.plugin.common.BinaryMessenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.selectshop.SelectShopFragment;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.ui.catalog.adapter.advertising.CatalogAdvertisingView;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.search.container.SearchContainerActivity;

/** Catalog jobs (C1-C5, C11) through the app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
public class CatalogJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    @Test
    public void catalogTabShowsShopCarouselsAndCategories() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");
        List<String> texts = app.texts();
        assertTrue(texts.contains("Продмаркет"));
        assertTrue("advertising carousel", texts.contains("Всё для завтрака"));
        assertTrue("discount carousel", texts.contains("Молоко пастеризованное 3,2%"));
        assertTrue("categories from the stand-in", texts.contains("Молочные продукты"));
        // The fifth category has no partner in its row, yet it must still be shown.
        assertTrue("the fifth category, left without a pair", texts.contains("Напитки"));
    }

    /** C3: the minus button on a carousel card lowers the product's amount in the cart. */
    @Test
    public void removeCartProductFromDiscountCarousel() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");
        // User 1 starts with one unit of product 1028 in the cart.
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1028L));

        // The minus on the juice card takes away that one unit, so the product leaves the server
        // cart rather than staying at zero.
        app.clickChild(app.productView("Сок яблочный"), "decrementView");
        app.until(a -> !app.server.cartOf(1).containsKey(1028L));
    }

    /** C3: a product no open order can take goes straight into the cart from the plus button. */
    @Test
    public void addProductFromDiscountCarousel() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");
        assertFalse(app.server.cartOf(1).containsKey(1010L));

        app.clickChild(app.productView("Молоко пастеризованное 3,2%"), "incrementView");
        // Adding 1010 must leave the existing 1028 line untouched.
        app.until(a -> Integer.valueOf(1).equals(app.server.cartOf(1).get(1010L)));
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1028L));
    }

    /** C2: the slot in the header opens the delivery-time picker; the shop title opens the shop choice. */
    @Test
    public void headerSlotAndShopTitleOpenTheirPickers() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");

        app.click(R.id.timeSlotView);
        // More than three non-empty texts in the sheet means its slot rows have loaded.
        app.until(a -> shownDialog(TimeSlotFragment.class) != null && dialogTexts(shownDialog(TimeSlotFragment.class)).size() > 3);
        // The stand-in's slots follow the clock: take a row other than the chosen one (a slot row
        // takes taps on its background, which only the chosen row hides)
        View sheet = shownDialog(TimeSlotFragment.class).getDialog().getWindow().getDecorView();
        View other = null;
        // Keeps the first slot background met in the view walk and ignores any later ones.
        for (View background : find(sheet, View.class)) {
            if (background.getId() == R.id.backgroundView && other == null) other = background;
        }
        assertTrue("a slot to change to: " + dialogTexts(shownDialog(TimeSlotFragment.class)), other != null);
        // The row's time is read from the background's parent before the tap, so it can be matched
        // in the header afterwards.
        String slot = ((TextView) ((View) other.getParent()).findViewById(R.id.timeView)).getText().toString();
        other.performClick();
        // The header shows the slot after a comma. A text ending in ", " plus the chosen time
        // proves the change reached the header, and the picker must have closed as well.
        app.until(a -> shownDialog(TimeSlotFragment.class) == null && app.texts().stream().anyMatch(t -> t.endsWith(", " + slot)));

        app.click(R.id.shopTitleContentView);
        // The wait lasts until the shop list has loaded the second shop, before the first one is
        // asserted.
        app.until(a -> shownDialog(SelectShopFragment.class) != null && dialogTexts(shownDialog(SelectShopFragment.class)).contains("Зелёная лавка"));
        assertTrue(dialogTexts(shownDialog(SelectShopFragment.class)).contains("Продмаркет"));
    }

    /** C4: a tap on a product card opens the Flutter /product route with the product as its payload. */
    @Test
    public void productTapOpensFlutterProductRoute() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");

        app.productView("Молоко пастеризованное 3,2%").performClick();
        app.untilOn(IGFlutterActivity.class);
        // The answer to getArgs on the root channel carries the route the screen opened with and
        // its payload.
        Map<?, ?> args = (Map<?, ?>) dart().deliver("ig_flutter/root", "getArgs", null).getResult();
        assertEquals("/product", args.get("initialRoute"));
        Map<?, ?> payload = (Map<?, ?>) args.get("payload");
        assertEquals(1L, ((Number) payload.get("shopId")).longValue());
        // 90001 is the order behind the user's cart.
        assertEquals("the cart's order", 90001L, ((Number) payload.get("orderId")).longValue());
        Map<?, ?> product = (Map<?, ?>) payload.get("product");
        assertEquals(1010L, ((Number) product.get("id")).longValue());
        assertEquals(10L, ((Number) product.get("model_id")).longValue());
        assertEquals("Молоко пастеризованное 3,2%", product.get("name"));
    }

    /** C5: with the app's flag on, an advertising banner opens the Flutter set route with the set. */
    @Test
    public void advertisingBannerOpensFlutterSetRoute() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Всё для завтрака");

        // Taps the picture of the first banner whose texts include the set's title; the loop stops
        // there.
        for (CatalogAdvertisingView banner : find(app.current.getWindow().getDecorView(), CatalogAdvertisingView.class)) {
            if (find(banner, TextView.class).stream().anyMatch(t -> "Всё для завтрака".contentEquals(t.getText()))) {
                banner.findViewById(R.id.pictureView).performClick();
                break;
            }
        }
        app.untilOn(IGFlutterActivity.class);
        Map<?, ?> args = (Map<?, ?>) dart().deliver("ig_flutter/root", "getArgs", null).getResult();
        assertEquals("/advertising_product_set", args.get("initialRoute"));
        Map<?, ?> payload = (Map<?, ?>) args.get("payload");
        assertEquals(1L, ((Number) payload.get("shopId")).longValue());
        Map<?, ?> set = (Map<?, ?>) payload.get("productSet");
        assertEquals(601L, ((Number) set.get("id")).longValue());
        assertEquals("Всё для завтрака", set.get("name"));
        // The set reports seven products in its total.
        assertEquals("the set's seven products", 7, ((Number) set.get("total")).intValue());
        assertTrue(((Map<?, ?>) set.get("mobile_banner")).get("large").toString().endsWith("/img/banners/breakfast.png"));
    }

    @Test
    public void searchFromCatalogHeaderShowsMatchingProducts() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Поиск");
        app.click(R.id.searchHeaderView);
        app.untilOn(SearchContainerActivity.class);

        // The first EditText in the search screen is the query field.
        EditText query = find(app.current.getWindow().getDecorView(), EditText.class).get(0);
        query.setText("сыр");
        // Fires the search action the keyboard's search key would send.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.untilShows("Сыр Гауда");
        List<String> texts = app.texts();
        assertTrue(texts.contains("Сыр Российский"));
        assertFalse(texts.contains("Молоко пастеризованное 3,2%"));

        // Clicks the view whose text is that single character. The results then vanish, and
        // searching the same word again brings them back.
        app.clickText("\u2715");
        app.until(a -> !app.texts().contains("Сыр Гауда"));
        query.setText("сыр");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.untilShows("Сыр Гауда");
    }

    /** C11's rule: a query of one character (after trimming) is not searched. */
    @Test
    public void oneCharacterQueryIsNotSearched() throws InterruptedException {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Поиск");
        app.click(R.id.searchHeaderView);
        app.untilOn(SearchContainerActivity.class);

        EditText query = find(app.current.getWindow().getDecorView(), EditText.class).get(0);
        // Trimmed, " с " is a single character, below the length that gets searched.
        query.setText(" с ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Forty rounds of idling, checking and a real 50 ms sleep give background work at least
        // two seconds. A result that was requested could arrive in that time, and none may appear.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse("\"с\" starts Сыр Гауда, so it must not have been sent", app.texts().contains("Сыр Гауда"));
            Thread.sleep(50);
        }

        // A three-letter query right afterwards proves that search still works.
        query.setText("сыр");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.untilShows("Сыр Гауда");
    }

    /** The messenger through which the Dart side of the shown Flutter screen talks to the app. */
    private BinaryMessenger dart() {
        // Valid only while the current activity is the Flutter one; otherwise the cast fails.
        return ((IGFlutterActivity) app.current).getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** The shown dialog fragment of the type, anywhere under the current activity, or null. */
    private <T extends DialogFragment> T shownDialog(Class<T> type) {
        return shownDialog(((FragmentActivity) app.current).getSupportFragmentManager(), type);
    }

    /**
     * Searches the fragment tree depth-first, each fragment before its children. A match must be a
     * dialog fragment of the type whose dialog exists and is showing. Returns null when none
     * matches.
     */
    private static <T extends DialogFragment> T shownDialog(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) return type.cast(f);
            T found = shownDialog(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Lists the non-empty texts of every TextView in the dialog's window. Dropping empty labels
     * keeps counts, such as the slot check's more-than-three, tied to real content.
     */
    private static List<String> dialogTexts(DialogFragment dialog) {
        List<String> out = new ArrayList<>();
        for (TextView text : find(dialog.getDialog().getWindow().getDecorView(), TextView.class)) {
            if (text.getText().length() > 0) out.add(text.getText().toString());
        }
        return out;
    }
}
