/*
 * Runs the order screens end to end as signed-in user 1, with the AppDriver clicking views and
 * waiting on both the screen and the StubStore data its server serves. Most tests open the seeded
 * order through toOrder or toFilledOrderInfo. Some first change the store's order or products so
 * that a given branch is reached, such as an order being filled, a sold-out product or no orders
 * at all. Success is then read back from the store, for example statuses, comments, claims, cart
 * contents or a slot time. The private helpers at the end find shown inputs, dialogs, popups, rows
 * and seeded product names. The "+h2000dp" qualifier gives a tall screen, so lists lay out more
 * rows as children, which getChildAt and rowShowing depend on.
 */
package ru.cynetro.igooods.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.allTexts;
import static ru.cynetro.igooods.testing.AppDriver.clickIn;
import static ru.cynetro.igooods.testing.AppDriver.find;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.timeslot2.TimeSlotFragment;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.search.container.SearchBottomSheet;
import ru.cynetro.igooods.ui.products.adapter.ProductView;
import ru.cynetro.igooods.ui.checkout.timeslot.adapter.child.view.TimeSlotChildView;
import ru.cynetro.igooods.ui.claimorder.ClaimOrderActivity;
import ru.cynetro.igooods.ui.claimorder.PhotosAdapter;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import stubs.server.StubStore;

/** The orders jobs (E1-E9, E12) as a returning user does them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class OrdersJobsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own driver and server.
     */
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

        // The seed gives user 1 one order with id 70001, and it is the first in the store's list.
        assertEquals(70001, app.server.ordersOf(1).get(0).id);
        RecyclerView list = app.current.findViewById(R.id.ordersRecyclerView);
        assertEquals("one row for the user's one order", 1, list.getAdapter().getItemCount());
        assertTrue(app.texts().contains("Доставил Продмаркет"));
    }

    @Test
    public void withNoOrdersTheTabShowsProductsAndLeadsToTheCatalog() {
        StubStore store = app.server.store();
        // The store is changed under its own lock, because the server's threads may read it; the
        // orders are cleared before launch, so the first load already finds none.
        synchronized (store) {
            store.users.get(1L).orders.clear();
        }
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.orders_nav);
        // The wait needs the list both shown and filled, because an empty or hidden list would
        // make the next click go to the wrong state.
        app.until(a -> a.findViewById(R.id.productsRecyclerView).isShown()
                && ((RecyclerView) a.findViewById(R.id.productsRecyclerView)).getAdapter().getItemCount() > 0);
        app.click(R.id.toCatalogView);
        app.until(a -> ((BottomNavigationView) a.findViewById(R.id.bottomNavigationView)).getSelectedItemId() == R.id.catalog_nav);
    }

    @Test
    public void tappingTheOrderShowsItsStatusAndProducts() {
        app.toOrder("Доставлен");
        // Every product id in the order's item map must have its seeded name on the screen.
        for (long productId : app.server.ordersOf(1).get(0).items.keySet()) {
            String name = productName(productId);
            app.untilShows(name);
        }
        assertTrue(app.texts().contains("Доставлен"));
        // The removed block lists the product left out and the one replaced, which is also struck out beside its replacement
        app.untilShows("Товар убран");
        List<String> removed = texts(app.current.findViewById(R.id.productsContainer));
        // Products 1018 and 1009 must both be listed inside the products container, not just
        // somewhere on the screen.
        assertTrue(removed.toString(), removed.contains(productName(1018)) && removed.contains(productName(1009)));
        assertEquals(productName(1009), ((TextView) app.current.findViewById(R.id.replacedProductTitleTextView)).getText().toString());
    }

    @Test
    public void cancellingAnOrderBeingFilledDeclinesIt() {
        // The seed's order is delivered; it is set back to FILLED, the state in which it can be cancelled.
        app.toFilledOrderInfo();
        app.untilShows("Отменить заказ");
        app.click(R.id.cancelOrderView);
        // The cancel click opens a confirmation dialog, and Robolectric's latest dialog is taken
        // to be it.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(find(confirm.getWindow().getDecorView(), "Отменить заказ?") != null);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The server must record "declined_by_user" before the screen is checked, so the screen
        // text has to come from the updated order.
        app.until(a -> "declined_by_user".equals(app.server.ordersOf(1).get(0).status));
        app.untilShows("Отменён вами");
    }

    @Test
    public void aDeliveredOrderOffersNoCancel() throws Exception {
        app.toOrder("Доставлен");
        app.clickText("Доставил Продмаркет");
        app.untilShows("Претензия по заказу");
        assertFalse(app.texts().contains("Отменить заказ"));
        // The seeded order's server status stays "paid"; the check shows that opening its info
        // page changes nothing.
        assertEquals("paid", app.server.ordersOf(1).get(0).status);

        // The invoice row opens the order's receipt, a page of the stand-in
        String invoice = app.server.baseUrl() + "pages/invoice/70001";
        assertTrue(app.texts().contains("Чек"));
        app.phoneHasAppFor(new Intent(Intent.ACTION_VIEW, Uri.parse(invoice)));
        app.click(R.id.invoiceView);
        // The click only starts an intent under Robolectric, so the started intent's data is
        // compared with the receipt address.
        assertEquals(invoice, Shadows.shadowOf(app.current).getNextStartedActivity().getDataString());
        // The page is then fetched over HTTP from the test server, to check that the address
        // serves this order's receipt.
        try (java.io.InputStream page = new java.net.URL(invoice).openStream()) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("Заказ №70001"));
        }
    }

    @Test
    public void orderInfoShowsTheContactsAndSavesAnEditedComment() {
        app.toFilledOrderInfo();
        app.untilShows("Отменить заказ");
        assertTrue(app.texts().containsAll(Arrays.asList("Ольга", "Сергей", "Картой курьеру", "Комментарий к заказу")));

        app.phoneHasAppFor(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+74950000902")));
        app.click(R.id.courierPhoneView);
        // The courier phone row must start a dial intent carrying this exact "tel:" number.
        Intent dial = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals("tel:+74950000902", dial.getDataString());

        app.click(R.id.commentView);
        app.until(a -> app.sheet() != null);
        View note = app.sheet();
        ((EditText) note.findViewById(R.id.noteView)).setText("Позвоните за час");
        note.findViewById(R.id.sendView).performClick();
        // The comment sheet's send button must reach the server first; only then is the new text
        // expected back on screen.
        app.until(a -> "Позвоните за час".equals(app.server.ordersOf(1).get(0).comment));
        app.untilShows("Позвоните за час");
    }

    @Test
    public void repeatingAnOrderMakesItTheCart() {
        // The order is fetched before the repeat, so its item map can be compared with the cart
        // afterwards.
        StubStore.Order order = app.server.ordersOf(1).get(0);
        app.toOrder("Доставлен");
        app.click(R.id.repeatView);
        app.untilOn(CartContainerActivity.class);
        untilPopupShows("Товары из заказа добавлены в корзину");
        // The server cart must equal the order's product-to-quantity map key by key, counts
        // included.
        assertEquals(order.items, app.server.cartOf(1));
        app.untilShows(productName(1019));
    }

    @Test
    public void repeatingAnOrderWithASoldOutProductListsIt() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        // Product 1019 is marked unavailable in the store before the order screen loads, so the
        // repeat hits the sold-out branch.
        product(1019).available = false;
        app.toOrder("Доставлен");
        app.click(R.id.repeatView);
        app.until(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(latestDialogView(), productName(1019)) != null);
        assertTrue(find(latestDialogView(), "Некоторых товаров из заказа сейчас нет") != null);
        assertFalse(app.server.cartOf(1).containsKey(1019L));
        // The cart gets every other product of the order; with n products in the order it holds n
        // - 1.
        assertEquals(order.items.size() - 1, app.server.cartOf(1).size());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.untilOn(CartContainerActivity.class);
    }

    @Test
    public void aClaimNeedsTextAndReachesTheServerWithTheChosenProduct() {
        app.toOrder("Доставлен");
        app.clickText("Доставил Продмаркет");
        app.untilShows("Претензия по заказу");
        app.click(R.id.receiptView);
        app.untilOn(SelectClaimProductsActivity.class);
        app.untilShows(productName(1019));
        app.clickText(productName(1019));
        app.click(R.id.buttonContinue);
        app.untilOn(ClaimOrderActivity.class);

        // A send with an empty description must only show a popup and put no claim on the order.
        app.click(R.id.buttonSend);
        untilPopupShows("Опишите проблему");
        assertTrue(app.server.ordersOf(1).get(0).claims.isEmpty());

        ((EditText) app.current.findViewById(R.id.editTextClaimText)).setText("Хлеб чёрствый");
        app.click(R.id.buttonSend);
        app.until(a -> !app.server.ordersOf(1).get(0).claims.isEmpty());
        JsonObject claim = app.server.ordersOf(1).get(0).claims.get(0);
        assertEquals("Хлеб чёрствый", claim.get("comment").getAsString());
        // The chosen product ids reach the server as a JSON array, here just 1019.
        assertEquals("[1019]", claim.get("product_ids").toString());
        app.until(a -> ShadowDialog.getLatestDialog() != null && find(latestDialogView(), "Обращение принято") != null);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aClaimTakesAtMostEightPhotos() throws Exception {
        openClaimFormWithoutProducts();
        // The storage permission is granted up front, so the app finds it already held when the
        // gallery option is picked.
        Shadows.shadowOf((Application) app.context).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = app.current.findViewById(R.id.recyclerView);
        // Each pass makes a temporary .jpg file, taps the first tile, picks from the gallery,
        // checks for a GET_CONTENT intent and returns the file as its result.
        for (int i = 1; i <= 8; i++) {
            File photo = File.createTempFile("photo" + i, ".jpg");
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            photos.getChildAt(0).performClick();
            app.until(a -> app.sheet() != null);
            app.sheet().findViewById(R.id.layoutLoadFromGallery).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Intent pick = Shadows.shadowOf(app.current).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            Shadows.shadowOf(app.current).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // The adapter count runs one above the photos picked, e.g. 3 after the second; the
            // count is copied into a new local because the lambda needs an effectively final
            // value.
            int count = i + 1;
            // The wait also needs the picker sheet gone, so the next pass opens a new sheet rather
            // than reading the old one.
            app.until(a -> photos.getAdapter().getItemCount() == count && app.sheet() == null);
        }
        photos.getChildAt(0).performClick();
        untilPopupShows("Можно прикрепить не больше восьми фотографий");
        // Once eight photos are in, the tap only shows the limit popup and starts no ninth pick.
        assertTrue("no ninth pick", Shadows.shadowOf(app.current).getNextStartedActivity() == null);

        ((EditText) app.current.findViewById(R.id.editTextClaimText)).setText("Помятые яблоки");
        app.click(R.id.buttonSend);
        app.until(a -> !app.server.ordersOf(1).get(0).claims.isEmpty());
        JsonObject claim = app.server.ordersOf(1).get(0).claims.get(0);
        assertTrue(claim.has("photo8"));
        // The claim sent to the server has a "photo8" part but no "photo9".
        assertFalse(claim.has("photo9"));
    }

    @Test
    public void aPhotoTakenWhileTheClaimScreenIsRebuiltIsKept() {
        openClaimFormWithoutProducts();
        Shadows.shadowOf((Application) app.context).grantPermissions(android.Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // A fake camera activity is registered for ACTION_IMAGE_CAPTURE, so the intent resolves in
        // the package manager.
        Shadows.shadowOf(app.context.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ((RecyclerView) app.current.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        app.until(a -> app.sheet() != null);
        app.sheet().findViewById(R.id.layoutTakePhoto).performClick();
        // The looper is idled so the click's posted work runs and starts the capture intent before
        // it is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent capture = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The system rebuilds the claim screen while the camera is open; the photo comes back to the new one
        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(app.current, state);
        // The new activity is built from the old intent and the saved bundle and becomes
        // app.current, so later driver calls use it.
        app.current = Robolectric.buildActivity(ClaimOrderActivity.class, app.current.getIntent()).setup(state).get();
        // The result carries no data intent, so the new screen can only find the photo's file
        // through the state it was rebuilt from; 42 is the request code given back to it.
        Shadows.shadowOf(app.current).callOnActivityResult(42, Activity.RESULT_OK, null);
        RecyclerView photos = app.current.findViewById(R.id.recyclerView);
        app.until(a -> photos.getAdapter().getItemCount() == 2);
        String photo = ((PhotosAdapter) photos.getAdapter()).getPhotos().get(0);
        // The kept path must point to a file that exists, not just be non-null.
        assertTrue(String.valueOf(photo), photo != null && new File(photo).exists());
    }

    @Test
    public void editingAnOrderBeingFilledChangesItsProductsOnTheServer() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        // The order's status is set to "filled" in the store before the order screen loads, so the
        // screen offers editing.
        order.status = "filled";
        app.toOrder("Принят");
        app.untilShows(productName(1019));
        View row = rowShowing(productName(1019));
        row.findViewById(R.id.incrementView).performClick();
        // One increment takes product 1019 from 1 to 2 on the server; product 1010 keeps its count
        // of 2.
        app.until(a -> Integer.valueOf(2).equals(app.server.ordersOf(1).get(0).items.get(1019L)));
        assertEquals(Integer.valueOf(2), app.server.ordersOf(1).get(0).items.get(1010L));
    }

    @Test
    public void changingTheDeliveryTimeOfAnOrderBeingFilledMovesItsSlot() {
        StubStore.Order order = app.toFilledOrderInfo();
        app.untilShows("Изменить время доставки");
        java.time.ZonedDateTime before = order.slotStart;
        app.click(R.id.changeTimeSlotView);
        app.until(a -> app.fragment(TimeSlotFragment.class) != null && app.fragment(TimeSlotFragment.class).getView() != null);
        // The sheet counts as loaded once at least one TimeSlotChildView is in its view tree.
        app.until(a -> !find(app.fragment(TimeSlotFragment.class).requireView(), TimeSlotChildView.class).isEmpty());
        View sheet = app.fragment(TimeSlotFragment.class).requireView();
        String firstDay = ((TextView) sheet.findViewById(R.id.dateView)).getText().toString();
        // The right arrow moves to the next day; the wait needs both a new date text and more than
        // one slot, so index 1 below exists.
        sheet.findViewById(R.id.rightView).performClick();
        app.until(a -> !((TextView) sheet.findViewById(R.id.dateView)).getText().toString().equals(firstDay) && find(sheet, TimeSlotChildView.class).size() > 1);
        TimeSlotChildView slot = find(sheet, TimeSlotChildView.class).get(1);
        String time = ((TextView) slot.findViewById(R.id.timeView)).getText().toString();
        slot.findViewById(R.id.backgroundView).performClick();

        app.until(a -> order.slotStart != null && !order.slotStart.equals(before));
        // The slot's label must begin with the new start as HH:MM, e.g. a start at 9:30 must give
        // a label beginning "09:30".
        assertTrue(time + " vs " + order.slotStart, time.startsWith(String.format("%02d:%02d", order.slotStart.getHour(), order.slotStart.getMinute())));
        untilPopupShows("Время доставки изменено");
    }

    @Test
    public void aProductFoundFromTheOrderIsAddedToIt() {
        StubStore.Order order = app.server.ordersOf(1).get(0);
        order.status = "filled";
        app.toOrder("Принят");
        assertFalse(order.items.containsKey(1013L));
        app.click(R.id.addProductView);
        // The wait needs the sheet fragment, its view and a shown EditText inside the dialog
        // window, because the query field may appear after the dialog itself.
        app.until(a -> app.fragment(SearchBottomSheet.class) != null && app.fragment(SearchBottomSheet.class).getView() != null
                && !inputs(app.fragment(SearchBottomSheet.class).getDialog().getWindow().getDecorView()).isEmpty());
        View search = app.fragment(SearchBottomSheet.class).getDialog().getWindow().getDecorView();
        EditText query = inputs(search).get(0);
        query.setText("сыр");
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.until(a -> find(search, "Сыр Российский") != null);
        View row = find(search, "Сыр Российский");
        while (!(row instanceof ProductView)) row = (View) row.getParent();
        try {
            // incrementView is read by reflection because ProductView declares it as a field the
            // test cannot access directly.
            java.lang.reflect.Field increment = ProductView.class.getDeclaredField("incrementView");
            increment.setAccessible(true);
            ((View) increment.get(row)).performClick();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The pick stays in the sheet (its bar shows the total) until "Добавить" sends it to the order
        app.until(a -> {
            List<String> texts = texts(search);
            // The last text in the sheet must be the "Добавить" button, with the total just before
            // it starting with "259,00".
            return texts.get(texts.size() - 1).equals("Добавить") && texts.get(texts.size() - 2).startsWith("259,00");
        });
        assertFalse(order.items.containsKey(1013L));
        clickIn(search, "Добавить");
        app.until(a -> order.items.containsKey(1013L));
        assertEquals(Integer.valueOf(1), order.items.get(1013L));
        // The product goes into the order, not into the cart.
        assertFalse(app.server.cartOf(1).containsKey(1013L));
    }

    /**
     * Depth-first walk collecting shown EditTexts in layout order, so index 0 is the first visible
     * input.
     */
    private static List<EditText> inputs(View view) {
        List<EditText> out = new ArrayList<>();
        if (view instanceof EditText && view.isShown()) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(inputs(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }


    /**
     * Fails with a NullPointerException if no dialog has been shown, which is why the waits check
     * getLatestDialog for null first.
     */
    private static View latestDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The claim form of the delivered order, reached with no product chosen. */
    private void openClaimFormWithoutProducts() {
        app.toOrder("Доставлен");
        app.clickText("Доставил Продмаркет");
        app.untilShows("Претензия по заказу");
        app.click(R.id.receiptView);
        app.untilOn(SelectClaimProductsActivity.class);
        app.untilShows(productName(1019));
        app.click(R.id.buttonContinue);
        app.untilOn(ClaimOrderActivity.class);
    }

    private void untilSheetShows(String text) {
        app.until(a -> app.sheet() != null && find(app.sheet(), text) != null);
    }

    /**
     * Polls the latest popup Robolectric recorded and matches the text anywhere in its content
     * view.
     */
    private void untilPopupShows(String text) {
        app.until(a -> {
            PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
            return popup != null && allTexts(popup.getContentView()).contains(text);
        });
    }

    /** The row of the order's product list that shows the text. */
    private View rowShowing(String text) {
        // Only rows that are laid out as children of the list are searched, so a row scrolled out
        // of view counts as missing.
        RecyclerView list = app.current.findViewById(R.id.positionList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    private StubStore.Product product(long id) {
        // Linear search of the store's products by id; an unknown id fails the test at once.
        for (StubStore.Product p : app.server.store().products) if (p.id == id) return p;
        throw new AssertionError("no product " + id);
    }

    private String productName(long id) {
        // Same search as product, returning the seeded name that the screens show.
        for (StubStore.Product p : app.server.store().products) if (p.id == id) return p.name;
        throw new AssertionError("no product " + id);
    }
}
