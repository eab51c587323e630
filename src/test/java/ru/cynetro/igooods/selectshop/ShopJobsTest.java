package ru.cynetro.igooods.selectshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.allTexts;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.about.AboutFragment;
import ru.cynetro.igooods.ui.deliveryinfo.DeliveryInfoActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.map.MapActivity;
import ru.cynetro.igooods.ui.promocode.PromoCodeActivity;
import stubs.server.StubServer;
import stubs.server.StubStore;

/** Shop and information jobs (B8 to B11) through the app, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
public class ShopJobsTest {

    private final AppDriver app = new AppDriver();

    private StubServer restarted;

    @After
    public void stopServer() {
        app.stop();
        if (restarted != null) restarted.stop();
    }

    /**
     * B8: the city's delivery-cost page, as About's delivery-cost row opens it. The native About
     * screen is opened by nothing (the menu's About row opens the Flutter "/about" route), so its
     * presenter is built the way the fragment builds it and given the row's click.
     */
    @Test
    public void deliveryCostPageLoadsTheCitysUrl() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");

        new AboutFragment().createPresenter().onDeliveryCostClick();
        app.untilOn(DeliveryInfoActivity.class);
        WebView page = app.current.findViewById(R.id.webView);
        assertEquals("the stand-in's city page", app.server.baseUrl() + "pages/delivery", Shadows.shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    /** B9: the menu's points row opens the user's promo code; copy puts the invite link on the clipboard, share offers a chooser. */
    @Test
    public void promoCodeFromMenuCopiesAndSharesTheInviteLink() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");
        app.click(R.id.profile_nav);
        app.until(a -> a.findViewById(R.id.pointsView) != null && a.findViewById(R.id.pointsView).isShown());
        app.click(R.id.pointsView);
        app.untilOn(PromoCodeActivity.class);
        app.untilShows("ANNA300");
        assertTrue(app.texts().toString(), app.texts().contains("https://shop.example/invite/ANNA300"));

        app.current.findViewById(R.id.copyButton).performClick();
        // The green card shows at once (and goes by itself after 3.5 s, which the main looper may reach on idling).
        PopupWindow card = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertTrue(allTexts(card.getContentView()).contains("Ссылка скопирована"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) app.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("inviteLink", clip.getDescription().getLabel().toString());
        assertEquals("https://shop.example/invite/ANNA300", clip.getItemAt(0).getText().toString());

        app.click(R.id.shareButton);
        Intent chooser = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("https://shop.example/invite/ANNA300"));
    }

    /** B10: the catalog header's shop title opens the shops near the address; choosing one moves the cart there and opens Home. */
    @Test
    public void shopChoiceFromCatalogHeaderRecalculatesCartForChosenShop() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");
        Activity home = app.current;
        app.click(R.id.shopTitleContentView);
        app.until(a -> sheetTexts("SelectShopFragment").contains("Зелёная лавка"));
        List<String> texts = sheetTexts("SelectShopFragment");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Продмаркет", "149 ₽", "Зелёная лавка", "99 ₽")));
        assertFalse("shop 3 does not deliver to the address", texts.contains("Фермерский двор"));
        assertEquals("a delivery slot on each row: " + texts, 2, texts.stream().filter(t -> t.matches(".*\\d{2}:\\d{2}\\W+\\d{2}:\\d{2}")).count());

        row("SelectShopFragment", "Зелёная лавка").performClick();
        app.until(a -> a != home && a instanceof HomeActivity && app.texts().contains("Зелёная лавка"));
        StubStore.Cart cart = app.server.store().users.get(1L).cart;
        assertEquals(Long.valueOf(2), cart.shopId);
        assertEquals(Long.valueOf(21), cart.zoneId);
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1028L));
    }

    /** B10: with the server down the sheet shows the error; "try again" loads the shops; "change address" opens the map. */
    @Test
    public void shopChoiceRetriesAfterErrorAndChangesAddress() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.untilShows("Категории");
        int port = app.server.port();
        app.stop();
        app.click(R.id.shopTitleContentView);
        app.until(a -> sheet("SelectShopFragment") != null && sheet("SelectShopFragment").getView().findViewById(R.id.tryAgainView).isShown());
        String error = String.join(" ", sheetTexts("SelectShopFragment"));
        assertTrue(error, error.contains("Не удалось загрузить магазины") && error.contains("Повторить"));

        restarted = StubServer.start(port);
        sheet("SelectShopFragment").getView().findViewById(R.id.tryAgainView).performClick();
        app.until(a -> sheetTexts("SelectShopFragment").contains("Зелёная лавка"));

        sheet("SelectShopFragment").getView().findViewById(R.id.changeAddressView).performClick();
        app.untilOn(MapActivity.class);
    }

    /** B11: a topic from the remote configuration shows over the catalog; a "once" topic is recorded as seen, OK closes it. */
    @Test
    public void onceTopicShowsOverCatalogAndIsRecorded() {
        remoteConfig(TECH_WORK_ELSEWHERE, "[{\"id\":\"7\",\"display_condition\":\"once\",\"platform\":\"android\","
                + "\"title\":\"Доставка в праздники\",\"description\":\"31 декабря привезём до 18:00\",\"button_title\":\"Понятно\",\"picture\":\"1F384\"}]");
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.until(a -> sheetTexts("TopicFragment").contains("Доставка в праздники"));
        List<String> texts = sheetTexts("TopicFragment");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("31 декабря привезём до 18:00", "Понятно", new String(Character.toChars(0x1F384)))));
        assertEquals("7", prefs().getString("topic_id_7", null));

        sheet("TopicFragment").getView().findViewById(R.id.okayView).performClick();
        app.until(a -> sheet("TopicFragment") == null);
    }

    /** B11: a "once" topic seen before is skipped; an "always" topic shows, is not recorded, and OK opens its link. */
    @Test
    public void seenTopicIsSkippedAndAlwaysTopicOpensItsLink() {
        prefs().edit().putString("topic_id_7", "7").commit();
        remoteConfig(TECH_WORK_ELSEWHERE, "[{\"id\":\"7\",\"display_condition\":\"once\",\"platform\":\"android\",\"title\":\"Доставка в праздники\"},"
                + "{\"id\":\"8\",\"display_condition\":\"always\",\"platform\":\"android\",\"title\":\"Новые магазины\",\"button_title\":\"Смотреть\","
                + "\"link\":\"https://shop.example/news\"}]");
        app.phoneHasAppFor(Intent.ACTION_VIEW, "https");

        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.until(a -> sheetTexts("TopicFragment").contains("Новые магазины"));
        assertNull(prefs().getString("topic_id_8", null));

        sheet("TopicFragment").getView().findViewById(R.id.okayView).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent opened = Shadows.shadowOf(app.current).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/news", opened.getDataString());
        app.until(a -> sheet("TopicFragment") == null);
    }

    /**
     * The app looks for topics only while the remote configuration holds an active Android tech-work
     * entry; this one is for another build, so the launch check lets the app in.
     */
    private static final String TECH_WORK_ELSEWHERE = "[{\"active\":\"true\",\"platform\":\"android\",\"build\":\"885\",\"title\":\"Технические работы\"}]";

    /** The values the app's remote configuration reads from its "remote_config" setting. */
    private void remoteConfig(String techWork, String topics) {
        app.context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit()
                .putString("tech_work_screen_config", techWork)
                .putString("info_bottom_sheet_config", topics)
                .commit();
    }

    private SharedPreferences prefs() {
        return app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE);
    }

    // ---- sheets ----

    private DialogFragment sheet(String tag) {
        if (!(app.current instanceof FragmentActivity)) return null;
        return (DialogFragment) ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private List<String> sheetTexts(String tag) {
        List<String> out = new ArrayList<>();
        DialogFragment sheet = sheet(tag);
        if (sheet != null && sheet.getView() != null) {
            for (TextView text : find(sheet.getView(), TextView.class)) out.add(text.getText().toString().replace('\u00a0', ' '));
        }
        return out;
    }

    /** The list row of the sheet that shows the text. */
    private View row(String tag, String text) {
        for (TextView view : find(sheet(tag).getView(), TextView.class)) {
            if (!text.contentEquals(view.getText())) continue;
            View v = view;
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            return v.findViewById(R.id.containerView) != null ? v.findViewById(R.id.containerView) : v;
        }
        throw new AssertionError("no row " + text + " in " + sheetTexts(tag));
    }

    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (!root.isShown()) return out;
        if (type.isInstance(root) && !(root instanceof TextView && ((TextView) root).getText().length() == 0)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(find(((ViewGroup) root).getChildAt(i), type));
        }
        return out;
    }
}
