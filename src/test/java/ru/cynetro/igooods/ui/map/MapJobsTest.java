/*
 * Walks the address screens under Robolectric with a stub server: picking a delivery point on the
 * map, typing an address, editing the saved addresses list, and asking for delivery outside the
 * covered zone. Map gestures are imitated by reading MapKit's private listener list through
 * reflection and calling each listener, then draining the main looper so the app's reactions
 * settle. Waits go through app.until with a condition on the current activity, its popups and
 * dialogs, or the server's store. Some tests stop the server and start another on the same port
 * over the same store to reach error and retry paths. The 2000dp-tall screen qualifier lets lists
 * lay out every row, which clickRowShowing needs because it only searches attached children.
 */
package ru.cynetro.igooods.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraListener;
import com.yandex.mapkit.map.CameraPosition;
import com.yandex.mapkit.map.CameraUpdateReason;
import com.yandex.mapkit.map.Map;
import com.yandex.mapkit.mapview.MapView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressActivity;
import ru.cynetro.igooods.ui.addresses.AddressesListActivity;
import ru.cynetro.igooods.ui.auth.welcome.WelcomeActivity;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestActivity;
import ru.cynetro.igooods.ui.editaddress.EditAddressActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import stubs.server.StubServer;
import stubs.server.StubStore;

/**
 * The address jobs (D13-D17) as a user reaches them: the map from Welcome or the menu's delivery
 * address row, the address by text from the map, and the saved addresses screens, against the
 * server stand-in and its geocoder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h2000dp")
public class MapJobsTest {

    private final AppDriver app = new AppDriver();
    /**
     * The server a test starts on the old port after stopping the driver's one; it stays null
     * unless a test did that, hence the null check on teardown.
     */
    private StubServer restarted;
    /**
     * An extra HTTP host that only d14 creates to sit in front of the geocoder.
     */
    private HttpServer geocoderHost;

    @After
    public void stopServer() {
        app.stop();
        if (restarted != null) restarted.stop();
        // A delay of 0 closes the host without waiting for exchanges still running.
        if (geocoderHost != null) geocoderHost.stop(0);
    }

    @Test
    public void d13_mapStartsAtTheDefaultCity_aDragShowsTheAddressAndShops_confirmOpensShopChoice() {
        app.launch();
        app.untilOn(WelcomeActivity.class);
        app.click(R.id.chooseAddressView);
        Activity map = app.untilOn(MapActivity.class);

        // The map asks for the location permission; without it, it starts from the default city (Москва, id 1)
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(map).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Robolectric only records the permission request, so the test feeds the denial back
        // itself; the map then centres on its default point, checked below to within 1e-9 degrees.
        map.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        app.untilShows("Магазинов рядом: 2");
        Point target = map().getCameraPosition().getTarget();
        assertEquals(55.7558, target.getLatitude(), 1e-9);
        assertEquals(37.6173, target.getLongitude(), 1e-9);
        assertTrue(app.texts().toString(), addressShown().startsWith("Тверская улица"));

        // On Красная площадь no house is near: the address comes without a building, which the map refuses
        drag(55.7539, 37.6208, true);
        app.until(a -> addressShown().startsWith("Красная площадь") && app.texts().contains("Укажите номер дома"));
        assertFalse(app.current.findViewById(R.id.confirmButton).isEnabled());

        // The user drags the map to Кутузовский проспект, 24: loading while it moves, then the address and its shops
        drag(55.744, 37.55, false);
        assertEquals(View.VISIBLE, app.current.findViewById(R.id.loadingView).getVisibility());
        assertFalse(app.current.findViewById(R.id.confirmButton).isEnabled());
        drag(55.744, 37.55, true);
        app.until(a -> addressShown().startsWith("Кутузовский проспект") && a.findViewById(R.id.confirmButton).isEnabled());
        assertTrue(app.texts().contains("Магазинов рядом: 2"));

        // With the server down the confirm fails: the map says so and offers a retry
        int port = app.server.port();
        app.server.stop();
        app.click(R.id.confirmButton);
        app.untilShows("Не удалось определить адрес");
        assertTrue(app.current.findViewById(R.id.retryButton).isShown());
        restarted = StubServer.start(port, app.server.store());
        app.click(R.id.retryButton);
        app.until(a -> addressShown().startsWith("Кутузовский проспект") && a.findViewById(R.id.confirmButton).isEnabled());

        app.click(R.id.confirmButton);
        // The shop choice is a fragment found by its tag, not a new activity, so the wait polls
        // the fragment manager.
        app.until(a -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("SelectShopFragment") != null);
        Fragment shops = ((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("SelectShopFragment");
        // The fragment exists before its list is filled, so the wait also needs its view and one
        // expected shop name.
        app.until(a -> shops.getView() != null && textsOf(shops.getView()).contains("Зелёная лавка"));
        List<String> offered = textsOf(shops.getView());
        assertTrue(offered.toString(), offered.contains("Фермерский двор"));
        // Each of the three shop names is checked by itself: two must be offered, and the third
        // must be left out for this point.
        assertFalse("shop 1's zone ends west of 37.56: " + offered, offered.contains("Продмаркет"));
    }

    @Test
    public void d13_savedAddressWithoutABuildingIsRefused() {
        // The user once saved Красная площадь, a place without a house number
        StubStore store = app.server.store();
        synchronized (store) {
            // The place has a street and a coordinate but no building property, which is what
            // makes it refused later. It is added before the app launches, so the saved list
            // already holds it.
            JsonObject place = new JsonObject();
            place.addProperty("id", 500L);
            place.addProperty("name", "Площадь");
            place.addProperty("city", "Москва");
            place.addProperty("street", "Красная площадь");
            JsonObject coordinate = new JsonObject();
            coordinate.addProperty("latitude", 55.7539);
            coordinate.addProperty("longitude", 37.6208);
            place.add("coordinate", coordinate);
            // User 1 is the account that signedInAs(1) inside openMapFromMenu uses.
            store.users.get(1L).places.add(place);
        }
        openMapFromMenu();
        app.click(R.id.addressView);
        app.untilOn(EditAddressActivity.class);
        app.untilShows("Площадь");

        clickRowShowing("Площадь");
        // The refusal appears in a popup, and no shop fragment is opened.
        app.until(a -> popupTexts().contains("Укажите номер дома"));
        assertNull(((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("SelectShopFragment"));
    }

    @Test
    public void d14_typedAddressOpensShopChoice_blankTextIsAnError() throws IOException {
        // The geocoder stands on a host of its own, which notes the account header of each request
        List<String> geocoderTokens = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        geocoderHost = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        geocoderHost.createContext("/", exchange -> {
            // getFirst returns null when the header is absent, and String.valueOf turns that into
            // the text "null"; the count at the end of the test relies on this.
            geocoderTokens.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-User-Token")));
            byte[] body;
            // The handler forwards the request to the stub server, dropping the URI's leading
            // slash before appending it to baseUrl, and replies 200 with the same body.
            try (InputStream in = new URL(app.server.baseUrl() + exchange.getRequestURI().toString().substring(1)).openStream()) {
                body = in.readAllBytes();
            }
            // The length passed is the exact body size, so the client reads a fixed-length
            // response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        geocoderHost.start();
        // The geocoder base URL property points at the proxy's port plus the geocoder path. The
        // token check at the end relies on the app's geocoder calls going through this host.
        System.setProperty("igooods.remote_config.geocoder_base_url", "http://localhost:" + geocoderHost.getAddress().getPort() + "/geocoder/1.x/");
        openMapFromMenu();
        app.click(R.id.addressView);
        app.untilOn(EditAddressActivity.class);
        // The saved address of the user is listed
        app.untilShows("Дом");

        AutoCompleteTextView input = app.current.findViewById(R.id.addressInput);
        // Two spaces: blank, and too short to start a suggestion search whose list could cover the error
        input.setText("  ");
        apply();
        app.until(a -> popupTexts().contains("Введите адрес"));
        assertNull(((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("SelectShopFragment"));

        // An address outside every shop's zone is refused, not chosen
        input.setText("Ленинградское шоссе 1");
        // Waiting for at least one suggestion makes sure the geocoder search ran before apply is
        // pressed.
        app.until(a -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        apply();
        app.until(a -> popupTexts().contains("Этот адрес вне зоны доставки"));
        assertNull(((FragmentActivity) app.current).getSupportFragmentManager().findFragmentByTag("SelectShopFragment"));

        input.requestFocus();
        input.setText("Арбат 10");
        app.until(a -> input.getAdapter() != null && input.getAdapter().getCount() > 0);
        assertTrue(String.valueOf(input.getAdapter().getItem(0)), String.valueOf(input.getAdapter().getItem(0)).contains("Арбат"));
        apply();
        app.until(a -> ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("SelectShopFragment") != null);
        // The signed-in user's token went to none of the geocoder's requests
        assertFalse(geocoderTokens.isEmpty());
        // The list must hold at least one request. Its size must equal the count of "null"
        // entries, so every request arrived without the account header.
        assertEquals(geocoderTokens.toString(), geocoderTokens.size(), java.util.Collections.frequency(geocoderTokens, "null"));
    }

    /** Nothing in the app opens this screen (the menu's address row opens the map); it is started as the manifest declares it. */
    @Test
    public void d15_savedAddresses_listEditDeleteAdd() {
        app.signedInAs(1);
        // The list screen is started directly with an explicit intent, and start hands back the
        // activity it opened.
        Activity list = app.start(new Intent(app.context, AddressesListActivity.class));
        app.untilShows("Дом");
        assertTrue(app.texts().toString(), app.texts().toString().contains("Тверская улица"));

        // Tapping the row opens its editor, filled in
        clickRowShowing("Дом");
        Activity editor = app.untilOn(AddOrChangeAddressActivity.class);
        // The apartment, floor and note fields are filled from user 1's seeded place.
        assertEquals("12", ((EditText) editor.findViewById(R.id.apartmentView)).getText().toString());
        assertEquals("3", ((EditText) editor.findViewById(R.id.stageView)).getText().toString());
        assertEquals("Домофон 12", ((EditText) editor.findViewById(R.id.addressNoteView)).getText().toString());
        editor.finish();
        // Finishing the editor does not move the driver back, so current is set to the list by
        // hand before it is clicked again.
        app.current = list;

        // The row's menu deletes the address on the server
        app.click(R.id.buttonMore);
        // The row's overflow menu is the latest popup window; its content is walked depth first to
        // find the ListView holding the entries.
        ListView menu = findList(Shadows.shadowOf((Application) app.context).getLatestPopupWindow().getContentView());
        assertEquals(List.of("Удалить адрес"), textsOf(menu));
        // Clicking item 0, the only entry, is how the delete request is sent.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // The wait needs both the server's store to be empty and the empty-list view to be
        // visible.
        app.until(a -> app.server.store().users.get(1L).places.isEmpty() && a.findViewById(R.id.viewEmptyAddresses).getVisibility() == View.VISIBLE);

        app.click(R.id.fabAddAddress);
        Activity creator = app.untilOn(AddOrChangeAddressActivity.class);
        // The title tells the add mode apart from the change mode, which d16 sees as a different
        // title.
        assertEquals("Новый адрес", ((AddOrChangeAddressActivity) creator).getSupportActionBar().getTitle());
    }

    @Test
    public void d16_addAnAddress_emptyApartmentIsRefused() {
        app.signedInAs(1);
        app.start(new Intent(app.context, AddressesListActivity.class));
        app.untilShows("Дом");
        app.click(R.id.fabAddAddress);
        Activity form = app.untilOn(AddOrChangeAddressActivity.class);

        ((EditText) form.findViewById(R.id.editTextName)).setText("Работа");
        ((EditText) form.findViewById(R.id.addressView)).setText("Арбат 10");
        ((EditText) form.findViewById(R.id.stageView)).setText("2");
        ((EditText) form.findViewById(R.id.porchView)).setText("1");
        // The first apply leaves the apartment empty: the error lands on that field and the store
        // keeps only its one seeded place.
        Shadows.shadowOf(form).clickMenuItem(R.id.menu_apply);
        idle();
        assertEquals("Заполните поле", String.valueOf(((EditText) form.findViewById(R.id.apartmentView)).getError()));
        assertEquals(1, app.server.store().users.get(1L).places.size());

        ((EditText) form.findViewById(R.id.apartmentView)).setText("5");
        Shadows.shadowOf(form).clickMenuItem(R.id.menu_apply);
        app.until(a -> app.server.store().users.get(1L).places.size() == 2);
        // The new place is at index 1 because it is appended after the seeded one.
        JsonObject added = app.server.store().users.get(1L).places.get(1);
        assertEquals("Работа", added.get("name").getAsString());
        // The building "10" comes from the typed text "Арбат 10", so the number was split off the
        // street.
        assertEquals("10", added.get("building").getAsString());
        assertEquals("5", added.get("apartment").getAsString());
        // The confirmation is read from the latest dialog's views once it exists.
        app.until(a -> ShadowDialog.getLatestDialog() != null && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Адрес добавлен"));
    }

    @Test
    public void d16_changeTheFloorOfASavedAddress() {
        app.signedInAs(1);
        app.start(new Intent(app.context, AddressesListActivity.class));
        app.untilShows("Дом");
        clickRowShowing("Дом");
        Activity form = app.untilOn(AddOrChangeAddressActivity.class);
        assertEquals("Изменить адрес", ((AddOrChangeAddressActivity) form).getSupportActionBar().getTitle());

        ((EditText) form.findViewById(R.id.stageView)).setText("5");
        Shadows.shadowOf(form).clickMenuItem(R.id.menu_apply);
        // The wait ends when the stored floor reads "5". The apartment and building checked next
        // must keep their seeded values.
        app.until(a -> "5".equals(app.server.store().users.get(1L).places.get(0).get("stage").getAsString()));
        JsonObject place = app.server.store().users.get(1L).places.get(0);
        assertEquals("12", place.get("apartment").getAsString());
        assertEquals("7", place.get("building").getAsString());
        app.until(a -> ShadowDialog.getLatestDialog() != null && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Адрес изменён"));
    }

    @Test
    public void d17_outOfAreaRequest_emptyOrInvalidContactIsRefused() {
        openMapFromMenu();
        // Химки, Ленинградское шоссе, 1 lies outside every shop's zone
        drag(55.889, 37.445, false);
        drag(55.889, 37.445, true);
        app.untilShows("Этот адрес вне зоны доставки");
        app.click(R.id.outOfAreaRequestButton);
        Activity request = app.untilOn(DeliveryOutOfAreaRequestActivity.class);
        EditText contact = request.findViewById(R.id.editTextEmailOrPhone);
        // The contact field is filled in advance with the seeded user's email.
        assertEquals("anna@mail.example", contact.getText().toString());
        assertTrue(app.texts().toString(), app.texts().toString().contains("Ленинградское шоссе"));

        // A single space counts as an empty field.
        contact.setText(" ");
        app.click(R.id.buttonSendRequest);
        assertEquals("Заполните поле", String.valueOf(contact.getError()));
        // Text that is neither a phone number nor an email gets the email error.
        contact.setText("не контакт");
        app.click(R.id.buttonSendRequest);
        assertEquals("Неверный адрес почты", String.valueOf(contact.getError()));
        // Neither refused attempt reached the server.
        assertTrue(app.server.store().deliveryRequests.isEmpty());

        // A phone number is accepted, and the request that is sent carries it together with the
        // city taken from the dragged point.
        contact.setText("+79161234567");
        app.click(R.id.buttonSendRequest);
        app.until(a -> !app.server.store().deliveryRequests.isEmpty());
        JsonObject sent = app.server.store().deliveryRequests.get(0);
        assertTrue(sent.toString(), sent.toString().contains("+79161234567"));
        assertTrue(sent.toString(), sent.toString().contains("Химки"));
    }

    // ---- helpers ----

    /** A returning user opens the map from the menu tab's delivery address row. */
    private void openMapFromMenu() {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.profile_nav);
        // The menu row exists only once the tab switch has settled, so the test waits for it
        // before clicking.
        app.until(a -> a.findViewById(R.id.deliveryAddressFrameView) != null);
        app.click(R.id.deliveryAddressFrameView);
        app.untilOn(MapActivity.class);
        // Tests start from a map that already shows the seeded address, so later waits see real
        // changes.
        app.until(a -> addressShown().startsWith("Тверская улица"));
    }

    private Map map() {
        // The map is looked up on the current activity at every call, so it follows app.current.
        return ((MapView) app.current.findViewById(R.id.mapView)).getMap();
    }

    /** A drag as MapKit reports it to the map's camera listeners: moves under way, then the finished one. */
    @SuppressWarnings("unchecked")
    private void drag(double lat, double lng, boolean finished) {
        try {
            // The private cameraListeners field of MapKit's Map is read through reflection to
            // reach its listeners.
            Field field = Map.class.getDeclaredField("cameraListeners");
            field.setAccessible(true);
            // The position uses zoom 16 with azimuth and tilt 0.
            CameraPosition position = new CameraPosition(new Point(lat, lng), 16F, 0F, 0F);
            // The loop runs over a copy, so a listener that adds or removes listeners while it is
            // called cannot break the iteration.
            for (CameraListener listener : new ArrayList<>((List<CameraListener>) field.get(map()))) {
                listener.onCameraPositionChanged(map(), position, CameraUpdateReason.GESTURES, finished);
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure.
            throw new AssertionError(e);
        }
        // Draining the looper runs whatever the listeners posted in response.
        idle();
    }

    private String addressShown() {
        View view = app.current.findViewById(R.id.addressView);
        // Returns "" when the view is missing or is not a TextView, so polled conditions stay
        // false on another screen instead of throwing.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private void apply() {
        Toolbar toolbar = app.current.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu item's action, as a tap on apply would.
        toolbar.getMenu().performIdentifierAction(R.id.menu_apply, 0);
        idle();
    }

    private void clickRowShowing(String text) {
        RecyclerView list = app.current.findViewById(R.id.recyclerView);
        // Only rows currently attached to the RecyclerView are searched; the first row whose texts
        // include the given text is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                idle();
                return;
            }
        }
        // The failure message lists the texts of every attached row.
        throw new AssertionError("no row " + text + " in " + textsOf(list));
    }

    private static void idle() {
        // Runs every task queued on the main looper that is due now.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> popupTexts() {
        PopupWindow popup = Shadows.shadowOf((Application) app.context).getLatestPopupWindow();
        // Returns an empty list while no popup has been shown yet.
        return popup == null ? List.of() : textsOf(popup.getContentView());
    }

    private static ListView findList(View view) {
        // A depth-first search that returns the first ListView found, or null if there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        // Collects texts in depth-first order and skips TextViews with empty text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
