package ru.cynetro.igooods.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.ui.advertising.AdvertisingContainerActivity;
import ru.cynetro.igooods.ui.product.container.ProductContainerActivity;
import ru.cynetro.igooods.ui.reportproducterror.ReportProductErrorActivity;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.flutter.IGFlutterActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.products.adapter.ProductView;

/** Favourites and product jobs (C12-C16, C18) through the app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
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

    /**
     * C14: the advertising set's grid opens the native card for a result. The stand-in marks every
     * product as one that may go into an active order, so the user 1's order is set back to a state
     * that takes products: the card's add button offers it, and the chosen order gets the product.
     */
    @Test
    public void c14_productCardAddsTheProductToAnActiveOrder() {
        app.server.ordersOf(1).get(0).status = "created";
        Activity ads = openCard("Сыр Российский");
        Dialog card = ShadowDialog.getLatestDialog();
        List<String> texts = texts(card.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Упаковка ~250 г") && texts.contains("259,00 ₽") && texts.contains("Добавить"));

        card.findViewById(R.id.addView).performClick();
        // The chooser is shown by the card, in the sheet's own fragments
        androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("OrderFlowBottomSheet");
        app.until(a -> chooserView(sheet) != null);
        View chooser = chooserView(sheet);
        assertTrue(texts(chooser).toString(), texts(chooser).contains("1 127 ₽"));
        chooser.findViewById(R.id.orderView).performClick();
        Activity cardActivity = app.current;
        app.until(a -> cardActivity.isFinishing());
        ShadowActivity result = Shadows.shadowOf(cardActivity);
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        app.current = ads;
        Shadows.shadowOf(ads).receiveResult(cardActivity.getIntent(), result.getResultCode(), result.getResultIntent());
        app.until(a -> app.server.ordersOf(1).get(0).items.containsKey(1013L));
        assertFalse(app.server.cartOf(1).containsKey(1013L));
    }

    /** C15: the card's picture opens the viewer with the product's name; its close button dismisses it. */
    @Test
    public void c15_pictureViewerOpensFromTheCard() {
        openCard("Сыр Российский");
        Dialog card = ShadowDialog.getLatestDialog();
        card.findViewById(R.id.pictureView).performClick();
        app.until(a -> ShadowDialog.getLatestDialog() != card && ShadowDialog.getLatestDialog().findViewById(R.id.pvImage) != null);
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(texts(viewer.getWindow().getDecorView()).contains("Сыр Российский"));
        viewer.findViewById(R.id.closeFrameView).performClick();
        app.until(a -> !viewer.isShowing());
        assertTrue(card.isShowing());

        // Turning the phone rebuilds the card's screen without closing it
        Activity cardScreen = app.current;
        cardScreen.recreate();
        app.until(a -> ShadowDialog.getLatestDialog() != card && ShadowDialog.getLatestDialog().findViewById(R.id.pictureView) != null);
        assertFalse(cardScreen.isFinishing());
    }

    /** The order chooser's content once its rows are laid out, or null. */
    private static View chooserView(androidx.fragment.app.Fragment sheet) {
        for (androidx.fragment.app.Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (f instanceof ru.cynetro.igooods.orderchooser.OrderChooserDialog && f.getView() != null) {
                View root = f.getView().getRootView();
                root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, 800, root.getMeasuredHeight());
                return root.findViewById(R.id.orderView) != null ? root : null;
            }
        }
        return null;
    }

    /** Signed in as user 1, the breakfast set (as the catalog's banner opens it natively), then the product's card. */
    private Activity openCard(String name) {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Всё для завтрака");
        Activity ads = app.start(AdvertisingContainerActivity.companion.createIntent(app.context, new Advertising(601, "Всё для завтрака", null, 7)));
        app.untilShows(name);
        find(ads.getWindow().getDecorView(), ProductView.class).stream()
                .filter(v -> texts(v).contains(name)).findFirst().get().performClick();
        app.untilOn(ProductContainerActivity.class);
        // The details (with the description) and the active orders are in once "Описание" shows
        app.until(a -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(List.of(name, "Описание")));
        return ads;
    }

    /**
     * C18, started with the extras its onCreate reads (nothing in the app builds this intent): an
     * empty text is refused on the spot; a text with a kind of error is sent to the server.
     */
    @Test
    public void c18_reportAProductErrorRefusesAnEmptyTextAndSendsAFilledOne() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Всё для завтрака");
        Intent intent = new Intent(app.context, ReportProductErrorActivity.class)
                .putExtra("ru.cynetro.igooods.EXTRAS.modelId", 13L)
                .putExtra("ru.cynetro.igooods.EXTRAS.productId", 1013L);
        app.start(intent);
        app.untilShows("Ошибка в товаре");

        EditText text = app.current.findViewById(R.id.editTextReport);
        text.setText("   ");
        app.click(R.id.buttonSendReport);
        assertEquals("Заполните поле", String.valueOf(text.getError()));
        assertTrue(app.server.store().productErrorReports.isEmpty());

        text.setText("На фото другой сыр");
        app.click(R.id.checkBoxImageError);
        app.click(R.id.buttonSendReport);
        app.until(a -> !app.server.store().productErrorReports.isEmpty());
        com.google.gson.JsonObject report = app.server.store().productErrorReports.get(0);
        assertEquals("На фото другой сыр", report.get("text").getAsString());
        assertEquals(13L, report.get("model_id").getAsLong());
        assertEquals(1013L, report.get("product_id").getAsLong());
        assertEquals("[\"image\"]", report.get("error_types").toString());
        app.until(a -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Сообщение отправлено"));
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
        for (TextView view : find(root, TextView.class)) out.add(view.getText().toString().replace('\u00a0', ' ').replace('\u202f', ' '));
        return out;
    }
}
