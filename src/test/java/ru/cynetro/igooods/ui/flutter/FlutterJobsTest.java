package ru.cynetro.igooods.ui.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static ru.cynetro.igooods.testing.AppDriver.find;
import static ru.cynetro.igooods.testing.AppDriver.texts;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.testing.AppDriver;
import ru.cynetro.igooods.ui.cart.container.CartContainerActivity;
import ru.cynetro.igooods.ui.home.HomeActivity;
import stubs.server.StubServer;
import ru.cynetro.igooods.ui.products.adapter.ProductView;

/**
 * The Flutter jobs (C19 channels, C20 sets tab): the engine stand-in runs no Dart, so each test
 * plays the Dart side, delivering the calls the Flutter screen makes on the channels the app's host
 * registers, and checks what the app's handlers answer and do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h2400dp")
public class FlutterJobsTest {

    private final AppDriver app = new AppDriver();
    private StubServer restarted;

    @After
    public void stopServer() {
        app.stop();
        if (restarted != null) restarted.stop();
    }

    /** root, settings and profile: what the Dart side reads to draw the product screen and talk to the server. */
    @Test
    public void c19_rootSettingsAndProfileGiveDartThePayloadAndTheSession() {
        BinaryMessenger dart = openProductScreen("Яблоки Гала");

        Map<?, ?> args = (Map<?, ?>) answer(dart, "ig_flutter/root", "getArgs", null);
        assertEquals("/product", args.get("initialRoute"));
        Map<?, ?> payload = (Map<?, ?>) args.get("payload");
        assertEquals(1L, ((Number) payload.get("shopId")).longValue());
        assertEquals("Яблоки Гала", ((Map<?, ?>) payload.get("product")).get("name"));

        String token = (String) answer(dart, "ig_flutter/settings", "getUserToken", null);
        assertEquals(1L, app.server.userByToken(token).id);
        assertEquals(1L, ((Number) answer(dart, "ig_flutter/settings", "getUserId", null)).longValue());
        assertEquals(app.server.apiUrl(), answer(dart, "ig_flutter/settings", "getCurrentStand", null));

        Map<?, ?> profile = (Map<?, ?>) answer(dart, "ig_flutter/profile", "getFullProfile", null);
        assertEquals("Анна", ((Map<?, ?>) profile.get("user")).get("name"));
        assertEquals("Продмаркет на Тверской", ((Map<?, ?>) profile.get("shop")).get("name"));

        // With the server down the registration fails, and Dart is told so
        int port = app.server.port();
        app.server.stop();
        assertFalse(deliver(dart, "ig_flutter/settings", "registerUserByDevice", null).isSuccess());
        restarted = StubServer.start(port, app.server.store());

        // A device without a user registers through the app, which keeps the new session
        Map<?, ?> registered = (Map<?, ?>) answer(dart, "ig_flutter/settings", "registerUserByDevice", null);
        long newUser = ((Number) registered.get("userId")).longValue();
        assertNotEquals(1L, newUser);
        assertEquals(newUser, app.server.userByToken((String) registered.get("token")).id);
        assertEquals(registered.get("token"), answer(dart, "ig_flutter/settings", "getUserToken", null));
    }

    /** product, cart and analytics: the product screen's buttons change the server's cart; a call without its source is refused. */
    @Test
    public void c19_productCartAndAnalyticsChannelsChangeTheServersCart() throws Exception {
        BinaryMessenger dart = openProductScreen("Яблоки Гала");
        Map<String, Object> apples = serverProduct(7);
        Map<String, Object> bread = serverProduct(19);

        assertEquals(null, answer(dart, "ig_flutter/analytics", "selectItem", Map.of("product", apples, "from", "favorite")));
        answer(dart, "ig_flutter/product", "addToCart", Map.of("amount", 2, "product", apples, "from", "favorite", "is_from_product_page", true));
        assertEquals(Integer.valueOf(2), app.server.cartOf(1).get(1007L));

        BinaryMessenger.Reply refused = deliver(dart, "ig_flutter/cart", "addProducts", Map.of("products", List.of(bread), "operation", "add", "is_from_product_page", false));
        assertEquals("600", refused.getErrorCode());
        assertFalse(app.server.cartOf(1).containsKey(1019L));

        Map<String, Object> breadOnce = new java.util.HashMap<>(bread);
        breadOnce.put("amount", 1);
        answer(dart, "ig_flutter/cart", "addProducts", Map.of("products", List.of(breadOnce), "from", "favorite", "operation", "add", "is_from_product_page", false));
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1019L));
        assertEquals(Integer.valueOf(1), app.server.cartOf(1).get(1028L));
    }

    /** routes, native behaviour and debug: Dart asks for native screens and for the system back. */
    @Test
    public void c19_routesAndNativeBehaviourOpenNativeScreens() {
        BinaryMessenger dart = openProductScreen("Яблоки Гала");

        assertEquals("404", deliver(dart, "ig_flutter/routes", "openMoon", null).getErrorCode());
        answer(dart, "ig_flutter/native_behavior", "disableSystemBack", null);
        assertTrue(App.Companion.getInstance().getAppComponent().backNavigationState().isHandledByFlutter());
        answer(dart, "ig_flutter/native_behavior", "enableSystemBack", null);
        assertFalse(App.Companion.getInstance().getAppComponent().backNavigationState().isHandledByFlutter());
        assertEquals("404", deliver(dart, "ig_flutter/native_behavior", "fly", null).getErrorCode());

        answer(dart, "ig_flutter/routes", "openCart", null);
        app.untilOn(CartContainerActivity.class);
        app.untilShows("Сок яблочный");
    }

    /** C20: with the sets test on, the second tab hosts Flutter's /sets_list and tells Dart when it is left. */
    @Test
    public void c20_setsTabHostsTheSetsListRoute() {
        // The stand-in runs the sets test ("show_sets"); user 1 takes part in it
        app.server.store().users.get(1L).abTests.put("show_sets", true);
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.sets_nav);
        FragmentActivity home = (FragmentActivity) app.current;
        app.until(a -> home.getSupportFragmentManager().findFragmentById(R.id.flutterFragmentContainer) instanceof FlutterHostFragment);
        FlutterHostFragment sets = (FlutterHostFragment) home.getSupportFragmentManager().findFragmentById(R.id.flutterFragmentContainer);
        BinaryMessenger dart = sets.getFlutterEngine().getDartExecutor().getBinaryMessenger();

        Map<?, ?> args = (Map<?, ?>) answer(dart, "ig_flutter/root", "getArgs", null);
        assertEquals("/sets_list", args.get("initialRoute"));
        Map<?, ?> payload = (Map<?, ?>) args.get("payload");
        assertEquals(1L, ((Number) payload.get("shopId")).longValue());
        assertEquals(true, payload.get("isEmbedded"));

        app.click(R.id.catalog_nav);
        app.until(a -> {
            for (MethodCall call : dart.getCallsToDart("ig_flutter/native_behavior")) {
                if (call.method.equals("routeChanged") && "/native".equals(call.argument("route"))) return true;
            }
            return false;
        });
    }

    /** Signed in as user 1: favourites tab, then the product's card, which opens Flutter's /product. */
    private BinaryMessenger openProductScreen(String name) {
        app.signedInAs(1).launch();
        app.untilOn(HomeActivity.class);
        app.click(R.id.favorite_nav);
        app.untilShows(name);
        for (ProductView view : find(app.current.getWindow().getDecorView(), ProductView.class)) {
            if (texts(view).contains(name)) {
                view.performClick();
                break;
            }
        }
        app.untilOn(IGFlutterActivity.class);
        return ((IGFlutterActivity) app.current).getFlutterEngine().getDartExecutor().getBinaryMessenger();
    }

    /** The product as the server gives it to the Dart side (GET v8/product), as a map of the standard codec. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> serverProduct(long modelId) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(app.server.apiUrl() + "v8/product?shop_id=1&model_id=" + modelId).openConnection();
        String token = app.context.getSharedPreferences("igooods_pref_file", Context.MODE_PRIVATE).getString("token", null);
        connection.setRequestProperty("X-User-Token", token);
        try (InputStreamReader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            Map<String, Object> response = new Gson().fromJson(body, Map.class);
            return (Map<String, Object>) ((Map<String, Object>) response.get("data")).get("product");
        }
    }

    private BinaryMessenger.Reply deliver(BinaryMessenger dart, String channel, String method, Object arguments) {
        BinaryMessenger.Reply reply = dart.deliver(channel, method, arguments);
        app.until(a -> reply.isReplied());
        return reply;
    }

    private Object answer(BinaryMessenger dart, String channel, String method, Object arguments) {
        BinaryMessenger.Reply reply = deliver(dart, channel, method, arguments);
        if (!reply.isSuccess()) throw new AssertionError(channel + " " + method + ": " + reply.getErrorCode() + " " + reply.getErrorMessage());
        return reply.getResult();
    }
}
