package ru.cynetro.igooods.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import ru.cynetro.igooods.ui.products.adapter.ProductView;
import ru.cynetro.igooods.ui.search.container.SearchContainerActivity;

/** Catalog jobs (C1, C3 removal, C11) through the app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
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
    }

    /**
     * The stand-in marks every product can_added_in_order, so the plus button opens the product
     * screen (Flutter /product) rather than adding; the minus button lowers the amount in the cart.
     */
    @Test
    public void removeCartProductFromDiscountCarousel() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1028L));

        clickChild(productView("Сок яблочный"), "decrementView");
        app.until(a -> !app.server.cartOf(1).containsKey(1028L));
    }

    @Test
    public void searchFromCatalogHeaderShowsMatchingProducts() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Поиск");
        app.click(R.id.searchHeaderView);
        app.untilOn(SearchContainerActivity.class);

        EditText query = find(app.current.getWindow().getDecorView(), EditText.class).get(0);
        query.setText("сыр");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.untilShows("Сыр Гауда");
        List<String> texts = app.texts();
        assertTrue(texts.contains("Сыр Российский"));
        assertFalse(texts.contains("Молоко пастеризованное 3,2%"));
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
        query.setText(" с ");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertFalse("\"с\" starts Сыр Гауда, so it must not have been sent", app.texts().contains("Сыр Гауда"));
            Thread.sleep(50);
        }

        query.setText("сыр");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.untilShows("Сыр Гауда");
    }

    /** The product's card, scrolling the carousels until it is laid out. */
    private ProductView productView(String name) {
        for (RecyclerView list : find(app.current.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                ProductView found = shownProductView(name);
                if (found != null) return found;
                list.scrollToPosition(i);
                Shadows.shadowOf(Looper.getMainLooper()).idle();
            }
        }
        ProductView found = shownProductView(name);
        if (found == null) throw new AssertionError("no product " + name + " in " + app.texts());
        return found;
    }

    private ProductView shownProductView(String name) {
        for (ProductView view : find(app.current.getWindow().getDecorView(), ProductView.class)) {
            for (TextView text : find(view, TextView.class)) {
                if (name.contentEquals(text.getText())) return view;
            }
        }
        return null;
    }

    private void clickChild(ProductView product, String field) {
        try {
            java.lang.reflect.Field f = ProductView.class.getDeclaredField(field);
            f.setAccessible(true);
            ((View) f.get(product)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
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
