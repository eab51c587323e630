package ru.cynetro.igooods.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.find;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.slider.RangeSlider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.filter3.FilterFlowFragment;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.productlist.ProductsFragment;
import ru.cynetro.igooods.screens.sort.SortFragment;
import ru.cynetro.igooods.subcategories.SubcategoriesFragment;
import ru.cynetro.igooods.ui.flutter.FlutterHostFragment;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.category.CategoryFragment;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.products.adapter.ProductView;
import ru.cynetro.igooods.ui.search.container.SearchBottomSheet;
import stubs.server.StubServer;

/** Category jobs (C6-C10): the category screen, its product lists, subcategories, sort and filter. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
public class CategoryJobsTest {

    private final AppDriver app = new AppDriver();

    @After
    public void stopServer() {
        app.stop();
    }

    /**
     * C6, native (the catalog's "week discounts" title opens it; category tiles go to Flutter): the
     * title, one tab per category of the set, the sort bar, the first tab's products, and search.
     */
    @Test
    public void discountTitleOpensCategoryScreen() {
        openDiscounts();
        List<String> texts = app.texts();
        // The first page lists the set's vegetables in popularity order.
        assertTrue(texts.toString(), texts.containsAll(List.of("Скидки недели", "Овощи и фрукты", "Молочные продукты", "Напитки", "По популярности")));
        assertEquals("the first tab: the set's vegetables by popularity",
                List.of("Помидоры розовые", "Морковь мытая", "Яблоки Гала"), productNames(0));

        // Clicks the toolbar's search item through Robolectric's activity shadow; the check is
        // that the search sheet then shows.
        Shadows.shadowOf(app.current).clickMenuItem(R.id.action_search);
        app.until(a -> shownDialog(SearchBottomSheet.class) != null);
    }

    /** C6 with the app's flag on: a category tile opens the Flutter /category route with its children. */
    @Test
    public void categoryTileOpensFlutterCategoryRoute() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молочные продукты");
        clickText(app.current.getWindow().getDecorView(), "Молочные продукты");
        app.until(a -> fragment(FlutterHostFragment.class) != null);

        BinaryMessenger dart = fragment(FlutterHostFragment.class).getFlutterEngine().getDartExecutor().getBinaryMessenger();
        Map<?, ?> args = (Map<?, ?>) dart.deliver("ig_flutter/root", "getArgs", null).getResult();
        assertEquals("/category", args.get("initialRoute"));
        Map<?, ?> payload = (Map<?, ?>) args.get("payload");
        assertEquals(1L, ((Number) payload.get("shopId")).longValue());
        assertEquals(2L, ((Number) payload.get("categoryId")).longValue());
        assertEquals("Молочные продукты", payload.get("title"));
        List<String> children = new ArrayList<>();
        // Collects each child's name from the payload's list of maps.
        for (Object child : (List<?>) payload.get("categories")) children.add((String) ((Map<?, ?>) child).get("name"));
        assertEquals(List.of("Все категории", "Молоко и сливки", "Сыры", "Йогурты и творог"), children);
    }

    /** C7: a filter nothing matches shows the filtered-empty state; its reset brings the list back. */
    @Test
    public void filteredEmptyListOffersReset() {
        openDiscounts();
        openFilter(0);
        RangeSlider slider = find(filterSheet(), RangeSlider.class).get(0);
        // A price range of 60 to 160 matches none of the first list's products, so the
        // filtered-empty text must appear and the list must show nothing.
        slider.setValues(60f, 160f);
        // Idling lets the slider's change reach the sheet before apply is pressed.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        filterSheet().findViewById(R.id.applyView).performClick();
        app.until(a -> shownDialog(FilterFlowFragment.class) == null && app.texts().contains("Нет товаров с такими фильтрами"));
        // productNames gives an empty list when the RecyclerView is hidden, as it is in the empty
        // state.
        assertTrue(productNames(0).isEmpty());

        app.click(R.id.clearFilterView);
        // Resetting from the empty state brings back all three vegetables.
        app.until(a -> productNames(0).size() == 3);
    }

    /** C7: with no network the list shows the offline state; retry loads it once the network is back. */
    @Test
    public void offlineListShowsNoNetworkAndRetries() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");
        ConnectivityManager connectivity = (ConnectivityManager) app.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        app.server.stop();

        app.click(R.id.clickableTitleView);
        app.untilShows("Нет интернета");
        assertTrue(app.texts().contains("Повторить"));

        StubServer again = StubServer.start(app.server.port());
        try {
            Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
            clickText(app.current.getWindow().getDecorView(), "Повторить");
            app.untilShows("Помидоры розовые");
        } finally {
            again.stop();
        }
    }

    /** C8: the subcategory sheet ticks the shown tab; picking another moves the pager to it. */
    @Test
    public void subcategoryPickerMovesToTheChosenTab() {
        openDiscounts();
        app.click(R.id.subcategoriesView);
        app.until(a -> shownDialog(SubcategoriesFragment.class) != null);
        View sheet = shownDialog(SubcategoriesFragment.class).getDialog().getWindow().getDecorView();
        // The sheet lists all five categories of the set in pager order.
        assertEquals(List.of("Овощи и фрукты", "Молочные продукты", "Хлеб и выпечка", "Мясо и рыба", "Напитки"), texts(sheet));

        clickText(sheet, "Хлеб и выпечка");
        app.until(a -> shownDialog(SubcategoriesFragment.class) == null);
        // Bread is the third entry, so the pager moves to index 2, and that page must list its
        // loaf.
        app.until(a -> pager().getCurrentItem() == 2 && productNames(2).contains("Батон нарезной"));
    }

    /** C9: six orders; the chosen one is stored, shown on the bar, and the list reloads in that order. */
    @Test
    public void sortChoiceIsStoredAndReloadsTheList() {
        openDiscounts();
        app.click(R.id.sortTextFrameView);
        app.until(a -> shownDialog(SortFragment.class) != null);
        View sheet = shownDialog(SortFragment.class).getDialog().getWindow().getDecorView();
        // Six sort orders are offered, popularity first.
        assertEquals(List.of("По популярности", "Сначала дешёвые", "Сначала дорогие", "Дешевле за кг", "Дороже за кг", "По алфавиту"), texts(sheet));

        clickText(sheet, "Сначала дешёвые");
        app.until(a -> shownDialog(SortFragment.class) == null);
        // Cheapest first orders the vegetables as carrots, apples, then tomatoes.
        app.until(a -> productNames(0).equals(List.of("Морковь мытая", "Яблоки Гала", "Помидоры розовые")));
        assertTrue(app.texts().contains("Сначала дешёвые"));
        // The choice is saved in preferences, where the cheap order is stored as 1.
        assertEquals("CHEAP is stored as 1", 1, new PreferencesHelper(app.context).getSortType());
    }

    /**
     * C10: apply is enabled only while the selection differs from the stored one; applying filters
     * the list; reset and apply bring it back.
     */
    @Test
    public void filterAppliesOnlyChangedSelectionAndResets() {
        openDiscounts();
        clickText(app.current.getWindow().getDecorView(), "Молочные продукты");
        // Clicking the dairy tab moves the pager to page 1, and the wait lasts until its three
        // products show.
        app.until(a -> pager().getCurrentItem() == 1 && productNames(1).size() == 3);
        openFilter(1);
        TextView apply = filterSheet().findViewById(R.id.applyView);
        // With the selection equal to the stored one, the button reads Закрыть (close). One tick
        // on a brand turns it to Применить (apply), and unticking turns it back.
        assertEquals("nothing changed yet", "Закрыть", apply.getText().toString());
        clickText(filterSheet(), "Северная ферма");
        assertEquals("Применить", apply.getText().toString());
        clickText(filterSheet(), "Северная ферма");
        assertEquals("back to the stored selection", "Закрыть", apply.getText().toString());

        // Ticked again and applied, the brand filter leaves only Сыр Российский.
        clickText(filterSheet(), "Северная ферма");
        apply.performClick();
        app.until(a -> shownDialog(FilterFlowFragment.class) == null && productNames(1).equals(List.of("Сыр Российский")));

        openFilter(1);
        apply = filterSheet().findViewById(R.id.applyView);
        assertEquals("the stored selection again", "Закрыть", apply.getText().toString());
        // Reset clears the brand in the sheet. The selection then differs from the stored filter,
        // so apply is offered again.
        filterSheet().findViewById(R.id.clearFilterView).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the reset differs from the stored filter", "Применить", apply.getText().toString());
        apply.performClick();
        // Applying the reset brings the page back to its three products.
        app.until(a -> shownDialog(FilterFlowFragment.class) == null && productNames(1).size() == 3);
    }

    /** Opens the filter sheet from the list on the pager's page. */
    private void openFilter(int page) {
        // Clicks the filter view of the list on that page. It then waits until the sheet is
        // showing and has built its price slider, which later steps rely on.
        productsFragment(page).requireView().findViewById(R.id.filterView).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        app.until(a -> shownDialog(FilterFlowFragment.class) != null && !find(filterSheet(), RangeSlider.class).isEmpty());
    }


    /**
     * Throws a NullPointerException when no filter sheet is showing, so callers open one first.
     */
    private View filterSheet() {
        return shownDialog(FilterFlowFragment.class).getDialog().getWindow().getDecorView();
    }

    private ViewPager pager() {
        return fragment(CategoryFragment.class).requireView().findViewById(R.id.viewPager);
    }

    /**
     * Picks, among fragments with a view, the ProductsFragment whose "position" argument equals
     * the page. A page with no such fragment raises an AssertionError.
     */
    private ProductsFragment productsFragment(int page) {
        for (Fragment f : fragment(CategoryFragment.class).getChildFragmentManager().getFragments()) {
            if (f instanceof ProductsFragment && f.getView() != null && f.requireArguments().getInt("position") == page) return (ProductsFragment) f;
        }
        throw new AssertionError("no list on page " + page);
    }

    /** The product names on the pager's page (a ProductsFragment), in list order. */
    private List<String> productNames(int page) {
        List<String> out = new ArrayList<>();
        RecyclerView list = productsFragment(page).requireView().findViewById(R.id.productsRecyclerView);
        // A hidden list, as in the empty and offline states, counts as no products.
        if (list.getVisibility() != View.VISIBLE) return out;
        // Only rows laid out as child views are read, not every adapter item, so the tall screen
        // set in the config matters for longer lists.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ProductView) out.add(name((ProductView) list.getChildAt(i)));
        }
        return out;
    }

    private static String name(ProductView product) {
        try {
            // descriptionView is private in ProductView, so it is read by reflection. If that
            // field is missing, the lookup ends in an AssertionError.
            java.lang.reflect.Field f = ProductView.class.getDeclaredField("descriptionView");
            f.setAccessible(true);
            return ((TextView) f.get(product)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** From the catalog, the clickable discounts title to the native category screen with its first list loaded. */
    private void openDiscounts() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Молоко пастеризованное 3,2%");
        app.click(R.id.clickableTitleView);
        // Waits first for the category fragment's view, then for either product name that shows a
        // list has loaded.
        app.until(a -> fragment(CategoryFragment.class) != null && fragment(CategoryFragment.class).getView() != null);
        app.until(a -> app.texts().contains("Молоко пастеризованное 3,2%") || app.texts().contains("Помидоры розовые"));
    }

    /** The first added fragment of the type under the current activity, or null. */
    private <T extends Fragment> T fragment(Class<T> type) {
        return fragment(((FragmentActivity) app.current).getSupportFragmentManager(), type);
    }

    /**
     * Searches depth-first, each fragment before its children, and returns the first added
     * instance of the type.
     */
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T found = fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown dialog fragment of the type, or null. */
    private <T extends DialogFragment> T shownDialog(Class<T> type) {
        // Checks only the first added fragment of the type; it counts as shown only when its
        // dialog exists and is showing.
        T dialog = fragment(type);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing() ? dialog : null;
    }

    /** Clicks the nearest clickable view around the shown text under root. */
    private static void clickText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            if (!text.contentEquals(view.getText())) continue;
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            target.performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return;
        }
        // The match must be exact, and the failure message lists every text under root.
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }
}
