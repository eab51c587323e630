// Stand-in for the app's own server (which can't be had): the HTTP handler that answers each
// ServerApi endpoint (under /api/v8/), the geocoder (under /geocoder/), placeholder images (/img/)
// and plain pages (/pages/) from the StubStore.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import stubs.server.StubStore.Category;
import stubs.server.StubStore.Order;
import stubs.server.StubStore.Product;
import stubs.server.StubStore.Shop;
import stubs.server.StubStore.Slot;
import stubs.server.StubStore.Totals;
import stubs.server.StubStore.User;
import stubs.server.StubStore.Zone;

import static stubs.server.StubStore.obj;
import static stubs.server.StubStore.str;

final class StubRouter implements HttpHandler {

    /** An answer other than 200: the status, the error text and code, and optional error data. */
    static final class ApiException extends RuntimeException {
        final int status;
        final int code;
        final JsonObject data;
        /** When set, the whole answer body instead of the error envelope. */
        JsonObject body;

        ApiException(int status, int code, String message, JsonObject data) {
            super(message);
            this.status = status;
            this.code = code;
            this.data = data;
        }
    }

    /** One request: its method, path parts, query, headers and body. */
    static final class Call {
        String method;
        String[] parts;
        final Map<String, List<String>> query = new LinkedHashMap<>();
        HttpExchange exchange;
        byte[] body;
        User user;

        String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        long qLong(String key, long fallback) {
            String v = q(key);
            try {
                return v == null || v.isEmpty() ? fallback : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiException(400, 400, "Неверный параметр " + key, null);
            }
        }

        boolean is(String method, String... pattern) {
            if (!this.method.equals(method) || parts.length != pattern.length) return false;
            for (int i = 0; i < pattern.length; i++) {
                if (pattern[i].equals("*")) continue;
                if (!pattern[i].equals(parts[i])) return false;
            }
            return true;
        }

        long id(int index) {
            try {
                return Long.parseLong(parts[index]);
            } catch (NumberFormatException e) {
                throw new ApiException(404, 404, "Не найдено", null);
            }
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new ApiException(400, 400, "Неверный JSON", null);
            }
        }
    }

    private static final Gson GSON = new com.google.gson.GsonBuilder().disableHtmlEscaping().create();
    private final StubStore store;
    private byte[] png;

    StubRouter(StubStore store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.body = exchange.getRequestBody().readAllBytes();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    call.query.computeIfAbsent(k, x -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            }
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", png());
                return;
            }
            if (path.startsWith("/pages/")) {
                String html;
                synchronized (store) {
                    html = page(path.substring("/pages/".length()));
                }
                send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonElement answer;
            synchronized (store) {
                if (path.startsWith("/geocoder/")) {
                    answer = geocoder(call);
                } else if (path.startsWith("/api/v8/")) {
                    call.parts = path.substring("/api/v8/".length()).replaceAll("/+$", "").split("/");
                    call.user = store.userByToken(exchange.getRequestHeaders().getFirst("X-User-Token"));
                    answer = api(call);
                } else {
                    throw new ApiException(404, 404, "Не найдено", null);
                }
            }
            sendJson(exchange, 200, answer);
        } catch (ApiException e) {
            JsonObject error = e.body != null ? e.body : obj("error", e.getMessage(), "code", e.code);
            if (e.data != null) error.add("data", e.data);
            sendJson(exchange, e.status, error);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, obj("error", "Внутренняя ошибка: " + e, "code", 500));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static JsonObject data(Object value) {
        return obj("data", value);
    }

    private static final JsonObject EMPTY = new JsonObject();

    /** The address fields the app may change by form (AddressDTO's own, but for id and the made-up texts). */
    private static final Set<String> PLACE_FIELDS = Set.of("name", "city", "street", "building", "wing", "unit", "apartment",
            "stage", "porch", "entrance", "note");

    private User user(Call c) {
        if (c.user == null) throw new ApiException(401, 401, "Требуется авторизация", null);
        return c.user;
    }

    private Shop shop(long id) {
        Shop shop = store.shop(id);
        if (shop == null) throw new ApiException(404, 404, "Магазин не найден", null);
        return shop;
    }

    /** The shop a request names, or else the user's cart shop, or else the first shop. */
    private Shop shopOr(Call c, long id) {
        Shop shop = store.shop(id);
        if (shop == null && c.user != null && c.user.cart.shopId != null) shop = store.shop(c.user.cart.shopId);
        return shop != null ? shop : store.shops.get(0);
    }

    private Order order(User u, long id) {
        for (Order o : u.orders) if (o.id == id) return o;
        throw new ApiException(404, 404, "Заказ не найден", null);
    }

    private static ApiException unprocessable(int code, String message) {
        return new ApiException(422, code, message, null);
    }

    // ---- the API ----

    private JsonElement api(Call c) {
        // profile and sign-in
        if (c.is("POST", "auth", "device")) {
            User u = store.registerDevice();
            return data(obj("token", u.tokens.iterator().next(), "user", store.userJson(u), "cart", null));
        }
        if (c.is("GET", "profile")) return data(obj("user", store.userJson(user(c))));
        if (c.is("PATCH", "profile")) return changeProfile(c);
        if (c.is("GET", "profile", "full")) return fullProfile(user(c));
        if (c.is("POST", "profile", "send_code")) {
            User u = user(c);
            String phone = u.unconfirmedPhone != null ? u.unconfirmedPhone : u.phone;
            if (phone == null) throw unprocessable(1, "Не указан номер телефона");
            sms(u, phone);
            return data(EMPTY);
        }
        if (c.is("POST", "profile", "validate")) return validate(c);
        if (c.is("POST", "profile", "logout")) {
            User u = user(c);
            // The device signs out: its push registration goes with the token
            String device = str(c.json(), "device_uid");
            if (device != null && device.equals(u.deviceUid)) {
                u.deviceUid = null;
                u.pushToken = null;
            }
            store.dropToken(c.exchange.getRequestHeaders().getFirst("X-User-Token"));
            return EMPTY;
        }
        if (c.is("POST", "profile", "register_device")) {
            User u = user(c);
            JsonObject body = c.json();
            u.pushToken = str(body, "push_token");
            u.deviceUid = str(body, "device_uid");
            return data(EMPTY);
        }
        if (c.is("GET", "mobile_builds", "force_update")) {
            String version = c.q("version");
            if (version == null || !version.matches("\\d+(\\.\\d+)*")) throw new ApiException(400, 400, "Не указана версия", null);
            return data(obj("force_update", store.minAppVersion != null && compareVersions(version, store.minAppVersion) < 0));
        }
        if (c.is("GET", "ab_testing")) {
            // The running tests of the city (all of them when no city is named), each with whether the user takes part
            String city = c.q("city_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.abTests) {
                JsonObject test = e.getAsJsonObject();
                if (city != null && test.has("city_id") && !test.get("city_id").getAsString().equals(city)) continue;
                Boolean taking = c.user == null ? null : c.user.abTests.get(str(test, "name"));
                list.add(obj("name", str(test, "name"), "participation", taking != null && taking));
            }
            return data(list);
        }
        if (c.is("POST", "ab_testing", "*")) {
            // The app names a test it takes part in: the user is recorded as a participant
            User u = user(c);
            String name = decode(c.parts[1]);
            JsonObject test = null;
            for (JsonElement e : store.abTests) if (name.equals(str(e.getAsJsonObject(), "name"))) test = e.getAsJsonObject();
            if (test == null) throw new ApiException(404, 404, "A/B-тест не найден", null);
            JsonElement city = c.json().get("city_id");
            if (test.has("city_id") && city != null && !city.isJsonNull() && !test.get("city_id").getAsString().equals(city.getAsString())) {
                throw unprocessable(1, "A/B-тест не проводится в этом городе");
            }
            u.abTests.put(name, true);
            return data(obj("name", name, "participation", true));
        }
        if (c.is("GET", "cities")) {
            JsonArray list = new JsonArray();
            list.add(store.cityJson());
            return data(obj("list", list));
        }
        if (c.is("GET", "cards")) {
            user(c);
            return data(new JsonArray());
        }
        // shops
        if (c.is("GET", "shops", "list")) return shopsNear(c);
        if (c.is("GET", "shops", "*")) {
            Shop shop = shop(c.id(1));
            return data(obj("shop", store.shopJson(shop, zoneFor(c.user, shop))));
        }
        if (c.is("GET", "shops", "*", "delivery")) return data(store.slotsJson(shopOr(c, c.id(1))));
        // catalogue
        if (c.is("GET", "shops", "*", "categories")) return categories();
        if (c.is("GET", "shops", "*", "categories", "*")) {
            Shop shop = shopOr(c, c.id(1));
            Category cat = store.categoryById.get(c.id(3));
            return data(store.categoryFilterJson(cat, store.inCategory(store.products, c.id(3)), shop, true, true));
        }
        if (c.is("GET", "shops", "*", "categories", "*", "products")) {
            Shop shop = shopOr(c, c.id(1));
            return data(obj("list", store.productsJson(listing(c, store.inCategory(store.products, c.id(3)), shop), shop, c.user)));
        }
        if (c.is("GET", "shops", "*", "categories", "*", "product_line")) {
            Shop shop = shopOr(c, c.id(1));
            List<Product> line = new ArrayList<>(store.inCategory(store.products, c.id(3)));
            if ("true".equals(c.q("random"))) Collections.shuffle(line, store.random);
            return data(obj("list", store.productsJson(line.subList(0, Math.min(10, line.size())), shop, c.user)));
        }
        if (c.is("GET", "shops", "*", "products", "search")) return search(c);
        if (c.is("GET", "shops", "*", "products", "search_by_category")) return searchCategories(c);
        if (c.is("GET", "product")) {
            Shop shop = shopOr(c, c.qLong("shop_id", 0));
            Product p = store.productByModel(c.qLong("model_id", 0));
            // model_id names the product's model; a product id is taken too
            if (p == null) p = store.product(c.qLong("model_id", 0));
            if (p == null) throw new ApiException(404, 404, "Товар не найден", null);
            return data(obj("product", store.productJson(p, shop, c.user, null, null), "model", store.extraJson(p)));
        }
        // favourites
        if (c.is("GET", "shops", "*", "favorites")) {
            Shop shop = shopOr(c, c.id(1));
            List<Product> favorites = store.inCategory(favorites(user(c)), c.qLong("category_id", 0));
            return data(obj("list", store.productsJson(listing(c, favorites, shop), shop, c.user)));
        }
        if (c.is("GET", "shops", "*", "favorites", "categories")) {
            Shop shop = shopOr(c, c.id(1));
            return data(obj("list", categoriesOf(favorites(user(c)), shop, true)));
        }
        if (c.is("PATCH", "shops", "*", "favorites", "*", "change")) {
            User u = user(c);
            Shop shop = shopOr(c, c.id(1));
            Product p = store.productByModel(c.id(3));
            if (p == null) throw new ApiException(404, 404, "Товар не найден", null);
            JsonElement f = c.json().get("favorite");
            if (f != null && !f.isJsonNull() && "true".equalsIgnoreCase(f.getAsString())) u.favorites.add(p.modelId);
            else u.favorites.remove(p.modelId);
            return data(obj("product", store.productJson(p, shop, u, null, null)));
        }
        // product sets
        if (c.is("GET", "product_sets")) {
            Shop shop = shopOr(c, c.qLong("shop_id", 0));
            JsonArray list = new JsonArray();
            for (JsonElement e : store.productSets) {
                JsonObject set = e.getAsJsonObject();
                List<Product> members = store.productSet(set);
                list.add(obj("id", set.get("id"), "kind", set.get("kind"), "total", members.size(),
                        "products", store.productsJson(members.subList(0, Math.min(10, members.size())), shop, c.user)));
            }
            return data(list);
        }
        if (c.is("GET", "product_sets", "desk")) {
            String kind = c.q("kind");
            if (kind != null && !kind.equals("advertising")) throw new ApiException(404, 404, "Нет подборок вида " + kind, null);
            List<JsonElement> sets = new ArrayList<>();
            store.advertisingSets.forEach(sets::add);
            if ("true".equals(c.q("random"))) Collections.shuffle(sets, store.random);
            JsonArray list = new JsonArray();
            for (JsonElement e : sets) {
                JsonObject set = e.getAsJsonObject();
                String banner = store.url(str(set, "banner"));
                list.add(obj("id", set.get("id"), "name", set.get("name"), "main_banner_description", set.get("description"),
                        "main_banner", obj("large", banner), "mobile_banner", obj("large", banner),
                        "head_color", set.get("head_color"), "text_color", set.get("text_color"), "total", store.productSet(set).size()));
            }
            return data(list);
        }
        if (c.is("GET", "product_sets", "desk_show", "*")) {
            JsonObject set = store.findSet(store.advertisingSets, c.id(2));
            if (set == null) throw new ApiException(404, 404, "Подборка не найдена", null);
            Shop shop = shopOr(c, c.qLong("shop_id", 0));
            return data(obj("products", store.productsJson(listing(c, store.productSet(set), shop), shop, c.user),
                    "set_description", set.get("description")));
        }
        if (c.is("GET", "product_sets", "*")) {
            JsonObject set = productSet(c.id(1));
            Shop shop = shopOr(c, c.qLong("shop_id", 0));
            List<Product> members = store.inCategory(store.productSet(set), c.qLong("category_id", 0));
            return data(obj("id", set.get("id"), "kind", set.get("kind"), "total", members.size(),
                    "products", store.productsJson(listing(c, members, shop), shop, c.user)));
        }
        if (c.is("GET", "product_sets", "*", "categories")) {
            List<Product> members = store.productSet(productSet(c.id(1)));
            return data(obj("list", categoriesOf(members, shopOr(c, 0), !"true".equals(c.q("without_filters")))));
        }
        if (c.is("GET", "product_sets", "*", "category")) {
            long categoryId = c.qLong("category_id", 0);
            List<Product> members = store.inCategory(store.productSet(productSet(c.id(1))), categoryId);
            return data(store.categoryFilterJson(store.categoryById.get(categoryId), members, shopOr(c, 0), false, true));
        }
        // the cart
        if (c.is("POST", "shops", "*", "order")) return calculate(c);
        if (c.is("PATCH", "shops", "*", "order", "change_multiple")) {
            User u = user(c);
            Shop shop = shop(c.id(1));
            if (u.cart.shopId == null || u.cart.shopId != shop.id) moveCart(u, shop, null);
            change(u.cart.items, c.json().getAsJsonArray("products"));
            u.cart.comments.keySet().retainAll(u.cart.items.keySet());
            u.cart.version++;
            return cart(u);
        }
        if (c.is("POST", "order", "promocode", "add")) {
            User u = user(c);
            String code = str(c.json(), "promocode");
            JsonObject promo = store.promo(code);
            if (promo == null) throw unprocessable(1405, "Промокод не найден");
            u.cart.promocode = promo.get("code").getAsString();
            if (!cartTotals(u).promoValid) {
                u.cart.promocode = null;
                throw unprocessable(1405, "Промокод действует при заказе от " + promo.get("min_sum").getAsLong() + " ₽");
            }
            u.cart.version++;
            return cart(u);
        }
        if (c.is("DELETE", "order", "promocode", "remove")) {
            User u = user(c);
            u.cart.promocode = null;
            u.cart.version++;
            return cart(u);
        }
        if (c.is("PATCH", "order", "points")) {
            User u = user(c);
            JsonElement points = c.json().get("points");
            u.cart.points = Math.max(0, Math.min(u.points, points == null || points.isJsonNull() ? 0 : points.getAsInt()));
            u.cart.version++;
            return cart(u);
        }
        if (c.is("PATCH", "order", "products", "*", "comment")) return productComment(c);
        if (c.is("POST", "order", "fill")) return fill(c);
        // orders
        if (c.is("GET", "orders")) {
            User u = user(c);
            long shopId = c.qLong("shop_id", 0);
            List<Order> list = new ArrayList<>();
            for (Order o : u.orders) if (shopId == 0 || o.shopId == shopId) list.add(o);
            list.sort(Comparator.comparing((Order o) -> o.created).reversed());
            int offset = (int) Math.max(0, c.qLong("offset", 0));
            int limit = (int) c.qLong("limit", 20);
            JsonArray array = new JsonArray();
            for (int i = offset; i < list.size() && i < offset + Math.max(0, limit); i++) array.add(store.shortOrderJson(u, list.get(i)));
            return data(obj("list", array));
        }
        if (c.is("GET", "orders", "active")) {
            User u = user(c);
            long shopId = c.qLong("shop_id", 0);
            JsonArray array = new JsonArray();
            for (Order o : u.orders) if (o.isActive() && (shopId == 0 || o.shopId == shopId)) array.add(store.orderJson(u, o));
            return data(obj("list", array));
        }
        if (c.is("GET", "orders", "*")) {
            User u = user(c);
            return orderData(u, order(u, c.id(1)));
        }
        if (c.is("PATCH", "orders", "*")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            o.comment = str(c.json(), "comment");
            o.version++;
            return orderData(u, o);
        }
        if (c.is("GET", "orders", "*", "items")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            Shop shop = store.shop(o.shopId);
            JsonArray items = new JsonArray();
            for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
                items.add(store.productJson(store.product(e.getKey()), shop, u, e.getValue(), o.comments.get(e.getKey())));
            }
            JsonArray missing = new JsonArray(), replaced = new JsonArray();
            for (Map.Entry<Long, Integer> e : o.missing.entrySet()) missing.add(store.productJson(store.product(e.getKey()), shop, u, e.getValue(), null));
            for (Map.Entry<Long, Integer> e : o.replaced.entrySet()) {
                JsonObject p = store.productJson(store.product(e.getKey()), shop, u, e.getValue(), null);
                p.addProperty("replaced_by", o.replacedBy.get(e.getKey()));
                replaced.add(p);
            }
            return data(obj("list", items, "missing", missing, "replaced", replaced));
        }
        if (c.is("POST", "orders", "*", "add")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            if (!o.isEditable()) throw unprocessable(1, "В этот заказ уже нельзя добавить товары");
            JsonObject body = c.json();
            Product p = store.product(body.get("product_id").getAsLong());
            if (p == null) throw new ApiException(404, 404, "Товар не найден", null);
            o.items.merge(p.id, Math.max(1, body.has("amount") ? body.get("amount").getAsInt() : 1), Integer::sum);
            o.version++;
            return orderData(u, o);
        }
        if (c.is("POST", "orders", "*", "update")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            if (!o.isEditable()) {
                // This endpoint's errors are read by ErrorParser.parseUpdateOrderError: {"error": {"base": ...}}
                ApiException e = unprocessable(1, "Этот заказ уже нельзя изменить");
                e.body = obj("error", obj("base", e.getMessage()), "code", e.code);
                throw e;
            }
            change(o.items, c.json().getAsJsonArray("items"));
            o.comments.keySet().retainAll(o.items.keySet());
            o.version++;
            return data(EMPTY);
        }
        if (c.is("POST", "orders", "*", "decline")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            if (!o.isEditable()) throw unprocessable(1, "Этот заказ уже нельзя отменить");
            if (o.points > 0) u.points += o.points;
            o.status = "declined_by_user";
            o.statusDate = Instant.now();
            o.version++;
            return orderData(u, o);
        }
        if (c.is("POST", "orders", "*", "repeat")) return repeat(c);
        if (c.is("GET", "orders", "*", "public_offer")) {
            order(user(c), c.id(1));
            return data(obj("offer_url", store.url("pages/offer")));
        }
        if (c.is("PATCH", "orders", "*", "update_delivery")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            if (!o.isEditable()) throw unprocessable(1, "Время доставки этого заказа изменить нельзя");
            Slot slot = slotFor(store.shop(o.shopId), c.json().get("deliver_at"));
            o.slotStart = slot.start;
            o.slotEnd = slot.end;
            o.version++;
            return orderData(u, o);
        }
        if (c.is("POST", "orders", "*", "evaluation")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            JsonArray evaluations = c.json().getAsJsonArray("evaluations");
            if (evaluations != null) {
                // Every rated employee must have worked on the order; the rates are stored only when all are
                Map<JsonObject, JsonObject> rates = new LinkedHashMap<>();
                for (JsonElement e : evaluations) {
                    JsonObject ev = e.getAsJsonObject();
                    long employee = ev.get("employee_id").getAsLong();
                    JsonObject rated = null;
                    for (JsonObject staff : new JsonObject[]{o.picker, o.courier}) {
                        if (staff != null && staff.get("id").getAsLong() == employee) rated = staff;
                    }
                    if (rated == null) throw new ApiException(404, 404, "Сотрудник не работал с этим заказом", null);
                    rates.put(rated, obj("points", ev.get("points"), "comment", ev.get("comment")));
                }
                rates.forEach((staff, rate) -> staff.add("evaluation", rate));
            }
            o.needEvaluation = false;
            return data(EMPTY);
        }
        if (c.is("POST", "orders", "*", "claim")) {
            User u = user(c);
            Order o = order(u, c.id(1));
            JsonObject claim = new JsonObject();
            Map<String, String> types = new HashMap<>();
            for (Map.Entry<String, byte[]> part : multipart(c, types).entrySet()) {
                String name = part.getKey();
                String type = types.getOrDefault(name, "text/plain");
                String text = new String(part.getValue(), StandardCharsets.UTF_8);
                if (type.startsWith("application/json")) {
                    // product_ids: the ids of the order's products the claim is about
                    JsonElement ids;
                    try {
                        ids = JsonParser.parseString(text);
                    } catch (RuntimeException e) {
                        throw new ApiException(400, 400, "Неверный JSON в части " + name, null);
                    }
                    if (ids.isJsonArray()) {
                        for (JsonElement id : ids.getAsJsonArray()) {
                            if (!o.items.containsKey(id.getAsLong())) throw unprocessable(1, "Товара нет в заказе");
                        }
                    }
                    claim.add(name, ids);
                } else if (type.startsWith("text/")) {
                    claim.addProperty(name, text);
                } else {
                    // A photo: only its type and size are kept
                    claim.addProperty(name, type + ", " + part.getValue().length + " bytes");
                }
            }
            if (claim.size() == 0) throw unprocessable(1, "Опишите проблему");
            o.claims.add(claim);
            return data(EMPTY);
        }
        if (c.is("GET", "orders", "*", "payment", "status")) {
            Order o = order(user(c), c.id(1));
            // Billing is not rebuilt: no payment ever arrives
            return data(obj("method", o.paymentType, "status", "waiting", "message", "Оплата не поступила"));
        }
        // addresses
        if (c.is("GET", "places")) {
            JsonArray list = new JsonArray();
            for (JsonObject p : user(c).places) list.add(p.deepCopy());
            return data(obj("list", list));
        }
        if (c.is("POST", "places")) {
            User u = user(c);
            JsonObject place = c.json();
            if (StubStore.latLng(place) == null) throw unprocessable(1, "Не указаны координаты адреса");
            String entrance = str(place, "entrance");
            if (entrance != null && !entrance.isEmpty() && !entrance.equals("yard") && !entrance.equals("street")) {
                throw unprocessable(1, "Неверный вход: " + entrance);
            }
            place.addProperty("id", store.nextPlaceId++);
            StubStore.completePlace(place);
            u.places.add(place);
            return data(obj("place", place.deepCopy()));
        }
        if (c.is("PATCH", "places", "*")) {
            User u = user(c);
            JsonObject place = store.placeById(u, c.id(1));
            if (place == null) throw new ApiException(404, 404, "Адрес не найден", null);
            Map<String, String> fields = form(c);
            String entrance = fields.get("entrance");
            if (entrance != null && !entrance.isEmpty() && !entrance.equals("yard") && !entrance.equals("street")) {
                throw unprocessable(1, "Неверный вход: " + entrance);
            }
            boolean moved = false;
            for (Map.Entry<String, String> f : fields.entrySet()) {
                String key = f.getKey().replace("coordinate[", "").replace("]", "");
                if (key.equals("latitude") || key.equals("longitude") || key.equals("lat") || key.equals("lng")) {
                    String k = key.startsWith("lat") ? "latitude" : "longitude";
                    place.getAsJsonObject("coordinate").addProperty(k, Double.parseDouble(f.getValue()));
                } else if (PLACE_FIELDS.contains(key)) {
                    moved |= (key.equals("city") || key.equals("street") || key.equals("building")) && !f.getValue().equals(str(place, key));
                    place.addProperty(key, f.getValue());
                }
            }
            if (moved && !fields.containsKey("latitude") && !fields.containsKey("coordinate[latitude]")) {
                // A new city, street or house without a point: the point is looked up as the geocoder would
                List<JsonObject> found = store.geocodeText(StubStore.strOr(place, "city") + " " + StubStore.strOr(place, "street") + " "
                        + StubStore.strOr(place, "building"), 1);
                if (!found.isEmpty()) place.add("coordinate", store.coordinate(found.get(0).get("lat").getAsDouble(), found.get(0).get("lng").getAsDouble()));
            }
            StubStore.completePlace(place);
            return data(obj("place", place.deepCopy()));
        }
        if (c.is("DELETE", "places", "*")) {
            User u = user(c);
            JsonObject place = store.placeById(u, c.id(1));
            if (place == null) throw new ApiException(404, 404, "Адрес не найден", null);
            u.places.remove(place);
            return data(EMPTY);
        }
        // feedback
        if (c.is("POST", "feedback", "delivery")) {
            JsonObject request = c.json();
            if (str(request, "contact") == null || str(request, "contact").trim().isEmpty()) throw unprocessable(1, "Укажите контакт");
            request.addProperty("user_id", c.user == null ? null : c.user.id);
            store.deliveryRequests.add(request);
            return data(EMPTY);
        }
        if (c.is("POST", "feedback", "error")) {
            JsonObject report = c.json();
            String text = str(report, "text");
            if (text == null || text.trim().isEmpty()) throw unprocessable(1, "Опишите ошибку");
            if (!report.has("model_id") || store.productByModel(report.get("model_id").getAsLong()) == null) {
                throw new ApiException(404, 404, "Товар не найден", null);
            }
            if (report.has("error_types") && report.get("error_types").isJsonArray()) {
                // The kinds the app's report screen offers
                for (JsonElement t : report.getAsJsonArray("error_types")) {
                    if (!Set.of("image", "detail", "price").contains(t.getAsString())) throw unprocessable(1, "Неизвестный вид ошибки " + t.getAsString());
                }
            }
            report.addProperty("user_id", c.user == null ? null : c.user.id);
            store.productErrorReports.add(report);
            return data(EMPTY);
        }
        throw new ApiException(404, 404, "Не найдено: " + c.method + " " + String.join("/", c.parts), null);
    }

    // ---- profile ----

    private void sms(User u, String phone) {
        String code = store.makeSmsCode(u, phone);
        // No SMS can be sent: this log line stands in for the phone
        System.out.println("SMS code for " + phone + ": " + code);
        System.out.flush();
    }

    private JsonElement changeProfile(Call c) {
        User u = user(c);
        for (Map.Entry<String, byte[]> part : multipart(c).entrySet()) {
            String value = new String(part.getValue(), StandardCharsets.UTF_8).trim();
            switch (part.getKey()) {
                case "name":
                    u.name = value;
                    break;
                case "email":
                    if (!value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw unprocessable(1, "Неверный адрес почты");
                    u.email = value;
                    break;
                case "phone": {
                    String phone = StubStore.normalizePhone(value);
                    if (phone == null) throw unprocessable(1, "Неверный номер телефона");
                    u.unconfirmedPhone = phone.equals(u.phone) ? null : phone;
                    break;
                }
                default:
                    break;
            }
        }
        return data(obj("user", store.userJson(u)));
    }

    private JsonElement validate(Call c) {
        User u = user(c);
        String code = str(c.json(), "code");
        if (u.pendingCode == null || code == null || !u.pendingCode.equals(code.trim())) {
            throw unprocessable(10, "Неверный код");
        }
        String phone = u.pendingPhone;
        u.pendingCode = null;
        u.pendingPhone = null;
        User owner = store.userByPhone(phone);
        String token;
        if (owner != null && owner != u) {
            // The phone belongs to a known user: the device signs in as that user, and a guest's
            // cart goes with it when the user's own cart is empty
            if (owner.cart.items.isEmpty() && !u.cart.items.isEmpty()) {
                owner.cart.items.putAll(u.cart.items);
                owner.cart.comments.putAll(u.cart.comments);
                owner.cart.shopId = u.cart.shopId;
                owner.cart.zoneId = u.cart.zoneId;
                owner.cart.place = u.cart.place;
                owner.cart.version++;
            }
            if (owner.cart.shopId == null) {
                owner.cart.shopId = u.cart.shopId;
                owner.cart.zoneId = u.cart.zoneId;
                owner.cart.place = u.cart.place;
            }
            if (owner.unconfirmedPhone != null && owner.unconfirmedPhone.equals(phone)) owner.unconfirmedPhone = null;
            token = store.issueToken(owner);
            u = owner;
        } else {
            u.phone = phone;
            u.unconfirmedPhone = null;
            token = store.issueToken(u);
        }
        return data(obj("token", token, "user", store.userJson(u), "cart", u.cart.shopId == null ? null : store.cartJson(u, true)));
    }

    private JsonElement fullProfile(User u) {
        Shop shop = u.cart.shopId == null ? null : store.shop(u.cart.shopId);
        Zone zone = shop == null ? null : shop.zone(u.cart.zoneId);
        Set<Long> paid = new HashSet<>();
        Long unevaluated = null;
        for (Order o : u.orders) {
            if ("paid".equals(o.status)) {
                for (Long id : o.items.keySet()) paid.add(store.product(id).modelId);
                if (o.needEvaluation) unevaluated = o.id;
            }
        }
        return data(obj("user", store.userJson(u), "order", shop == null ? null : store.cartJson(u, false),
                "city", shop == null ? null : store.cityJson(), "shop", shop == null ? null : store.shopJson(shop, zone),
                "place", u.cart.place == null ? null : u.cart.place.deepCopy(),
                "favorites_counts", obj("marked", u.favorites.size(), "paid", paid.size()),
                "last_unevaluated_order_id", unevaluated, "ab_tests", abTests(u)));
    }

    private static JsonArray abTests(User u) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Boolean> t : u.abTests.entrySet()) list.add(obj("name", t.getKey(), "participation", t.getValue()));
        return list;
    }

    /** Compares dotted versions part by part as numbers, so "5.10" is newer than "5.3.1". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0, q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---- shops and catalogue ----

    private Zone zoneFor(User u, Shop shop) {
        if (u != null && u.cart.shopId != null && u.cart.shopId == shop.id && shop.zone(u.cart.zoneId) != null) {
            return shop.zone(u.cart.zoneId);
        }
        double[] at = u == null ? null : StubStore.latLng(u.cart.place);
        Zone zone = at == null ? null : shop.zoneAt(at[0], at[1]);
        return zone != null ? zone : shop.zones.get(0);
    }

    private JsonElement shopsNear(Call c) {
        double lat, lng;
        try {
            lat = Double.parseDouble(c.q("lat"));
            lng = Double.parseDouble(c.q("lng"));
        } catch (RuntimeException e) {
            throw new ApiException(400, 400, "Не указаны координаты", null);
        }
        List<Shop> near = new ArrayList<>();
        for (Shop s : store.shops) if (s.zoneAt(lat, lng) != null) near.add(s);
        near.sort(Comparator.comparingDouble(s -> StubStore.distanceKm(lat, lng, s.lat, s.lng)));
        JsonArray list = new JsonArray();
        for (Shop s : near) list.add(store.shopJson(s, s.zoneAt(lat, lng)));
        return data(obj("list", list));
    }

    private JsonElement categories() {
        JsonArray list = new JsonArray();
        for (Category root : store.categories) {
            JsonArray children = new JsonArray();
            for (Category child : root.children) {
                children.add(obj("id", child.id, "name", child.name, "icon_path", store.url("img/categories/" + child.id + ".png")));
            }
            String icon = store.url("img/categories/" + root.id + ".png");
            list.add(obj("id", root.id, "name", root.name, "child_categories", children, "bg_web_icon_path", icon, "big_icon_path", icon));
        }
        return data(obj("list", list));
    }

    private JsonObject productSet(long id) {
        JsonObject set = store.findSet(store.productSets, id);
        if (set == null) set = store.findSet(store.advertisingSets, id);
        if (set == null) throw new ApiException(404, 404, "Подборка не найдена", null);
        return set;
    }

    private List<Product> favorites(User u) {
        List<Product> list = new ArrayList<>();
        for (Long modelId : u.favorites) list.add(store.productByModel(modelId));
        return list;
    }

    /** The root categories that hold some of the products, each as FilterFavoriteDTO. */
    private JsonArray categoriesOf(List<Product> source, Shop shop, boolean withFilters) {
        JsonArray list = new JsonArray();
        for (Category root : store.categories) {
            List<Product> in = store.inCategory(source, root.id);
            if (!in.isEmpty()) list.add(store.categoryFilterJson(root, in, shop, false, withFilters));
        }
        return list;
    }

    /** Filters, sorts and pages a product list by the query's limit, offset, sort, price and filters. */
    private List<Product> listing(Call c, List<Product> source, Shop shop) {
        List<Product> list = new ArrayList<>();
        Double from = c.q("price[from]") == null ? null : Double.valueOf(c.q("price[from]"));
        Double to = c.q("price[to]") == null ? null : Double.valueOf(c.q("price[to]"));
        Map<String, Set<Long>> filters = new HashMap<>();
        for (Map.Entry<String, List<String>> e : c.query.entrySet()) {
            if (!e.getKey().startsWith("filters[")) continue;
            String group = e.getKey().substring("filters[".length(), e.getKey().indexOf(']'));
            for (String v : e.getValue()) {
                for (String id : v.replaceAll("[\\[\\]\\s]", "").split(",")) {
                    if (!id.isEmpty()) filters.computeIfAbsent(group, g -> new HashSet<>()).add(Long.parseLong(id));
                }
            }
        }
        for (Product p : source) {
            double price = store.price(p, shop);
            if (from != null && price < from || to != null && price > to) continue;
            boolean match = true;
            for (Set<Long> values : filters.values()) {
                boolean any = false;
                for (Long v : values) any |= p.filterValues.contains(v);
                match &= any;
            }
            if (match) list.add(p);
        }
        String sort = c.q("sort") == null ? "popularity" : c.q("sort");
        Comparator<Product> order;
        switch (sort) {
            case "price":
                order = Comparator.comparingDouble(p -> store.price(p, shop));
                break;
            case "price_per_kg_vl":
                order = Comparator.comparingDouble(p -> store.price(p, shop) / p.weight);
                break;
            case "letter":
                order = Comparator.comparing(p -> StubStore.fold(p.name));
                break;
            default:
                order = Comparator.comparingInt(store::popularityRank);
                break;
        }
        boolean descending = "desc".equals(c.q("sort_order"));
        // Popularity reads best first, so its "desc" is the rank order
        if (sort.equals("popularity") ? !descending && c.q("sort_order") != null : descending) order = order.reversed();
        list.sort(order);
        int offset = (int) Math.max(0, c.qLong("offset", 0));
        int limit = (int) c.qLong("limit", 1000);
        return offset >= list.size() ? new ArrayList<>() : list.subList(offset, Math.min(list.size(), offset + Math.max(0, limit)));
    }

    private JsonElement search(Call c) {
        Shop shop = shopOr(c, c.id(1));
        List<Product> found = store.search(c.q("query"), c.qLong("category_id", 0));
        JsonArray groups = store.filterGroupsJson(found);
        return data(obj("list", store.productsJson(listing(c, found, shop), shop, c.user), "price", store.priceRange(found, shop),
                "filters", groups.size() > 0 ? groups.get(0) : null));
    }

    private JsonElement searchCategories(Call c) {
        Shop shop = shopOr(c, c.id(1));
        List<Product> found = store.search(c.q("query"), 0);
        int limit = (int) c.qLong("limit", 10);
        JsonArray list = new JsonArray();
        Set<Long> seen = new HashSet<>();
        for (Product p : found) {
            if (list.size() >= limit || !seen.add(p.categoryId)) continue;
            Category cat = store.categoryById.get(p.categoryId);
            list.add(obj("id", cat.id, "name", cat.name, "icon_path", store.url("img/categories/" + cat.id + ".png")));
        }
        return data(obj("list", list));
    }

    // ---- cart ----

    private Totals cartTotals(User u) {
        Shop shop = u.cart.shopId == null ? null : store.shop(u.cart.shopId);
        return store.totals(shop, shop == null ? null : shop.zone(u.cart.zoneId), u.cart.items, u.cart.promocode, u.cart.points, u.points);
    }

    private JsonElement cart(User u) {
        return data(obj("order", store.cartJson(u, false), "referral", false));
    }

    private void moveCart(User u, Shop shop, Zone zone) {
        u.cart.shopId = shop.id;
        if (zone == null) zone = zoneFor(u, shop);
        u.cart.zoneId = zone.id;
        u.cart.version++;
    }

    private JsonElement calculate(Call c) {
        User u = user(c);
        Shop shop = shop(c.id(1));
        JsonObject body = c.json();
        JsonObject place = body.has("place") && body.get("place").isJsonObject() ? body.getAsJsonObject("place") : null;
        double[] at = StubStore.latLng(place);
        Zone zone = body.has("zone_id") && !body.get("zone_id").isJsonNull() ? shop.zone(body.get("zone_id").getAsLong()) : null;
        if (at != null) {
            Zone covering = shop.zoneAt(at[0], at[1]);
            if (covering == null) throw unprocessable(1401, "Магазин не доставляет по этому адресу");
            if (zone == null || !zone.contains(at[0], at[1])) zone = covering;
            StubStore.completePlace(place);
            u.cart.place = place;
        }
        moveCart(u, shop, zone);
        return data(obj("order", store.cartJson(u, true), "referral", false));
    }

    /** Applies {product_id, amount, operation} changes: "add" adds to the amount, others set it. */
    private void change(Map<Long, Integer> items, JsonArray changes) {
        if (changes == null) return;
        for (JsonElement e : changes) {
            JsonObject ch = e.getAsJsonObject();
            long id = ch.get("product_id").getAsLong();
            if (store.product(id) == null) throw new ApiException(404, 404, "Товар не найден", null);
            int amount = ch.has("amount") ? ch.get("amount").getAsInt() : 0;
            int next = "add".equals(str(ch, "operation")) ? items.getOrDefault(id, 0) + amount : amount;
            if (next <= 0) items.remove(id);
            else items.put(id, next);
        }
    }

    private JsonElement productComment(Call c) {
        User u = user(c);
        // The app passes the ids both ways round, so whichever of the two names a product is the product
        long a = c.id(2), b = c.qLong("order_id", 0);
        long productId = store.product(a) != null ? a : b;
        long orderId = productId == a ? b : a;
        String comment = str(c.json(), "comment");
        Map<Long, String> comments = u.cart.comments;
        for (Order o : u.orders) if (o.id == orderId) comments = o.comments;
        if (comment == null || comment.isEmpty()) comments.remove(productId);
        else comments.put(productId, comment);
        u.cart.version++;
        return cart(u);
    }

    private JsonElement fill(Call c) {
        User u = user(c);
        JsonObject body = c.json();
        Shop shop = u.cart.shopId == null ? null : store.shop(u.cart.shopId);
        if (shop == null || u.cart.items.isEmpty()) throw new ApiException(422, 1404, "Корзина пуста", obj("need_update_cart", true));
        String lastModified = str(body, "last_modified");
        if (lastModified != null && !lastModified.isEmpty() && !lastModified.equals(u.cart.lastModified())) {
            throw new ApiException(422, 1404, "Корзина изменилась, проверьте её ещё раз", obj("need_update_cart", true));
        }
        JsonObject place = body.has("place") && body.get("place").isJsonObject() ? body.getAsJsonObject("place") : u.cart.place;
        double[] at = StubStore.latLng(place);
        Zone zone = at == null ? null : shop.zoneAt(at[0], at[1]);
        if (zone == null) throw unprocessable(1401, "Магазин не доставляет по этому адресу");
        String paymentType = str(body, "payment_type");
        String flag = "google_pay".equals(paymentType) ? "google_pay" : paymentType;
        JsonElement allowed = flag == null ? null : shop.paymentTypes.get(flag);
        if (allowed == null || allowed.isJsonNull() || !allowed.getAsBoolean()) {
            throw unprocessable(1488, "Этот способ оплаты недоступен в магазине");
        }
        Slot slot = slotFor(shop, body.get("deliver_at"));
        Totals totals = store.totals(shop, zone, u.cart.items, u.cart.promocode, u.cart.points, u.points);
        if (!totals.promoValid) {
            u.cart.promocode = null;
            u.cart.version++;
            throw unprocessable(1405, "Промокод больше не действует");
        }
        JsonObject customer = body.has("user") && body.get("user").isJsonObject() ? body.getAsJsonObject("user") : new JsonObject();
        String phone = StubStore.normalizePhone(str(customer, "phone"));
        if (phone == null) throw unprocessable(1, "Неверный номер телефона");
        if (!phone.equals(u.phone)) {
            u.unconfirmedPhone = phone;
            sms(u, phone);
            User owner = store.userByPhone(phone);
            if (owner != null && owner != u) {
                // The number is another account's: the code signs the device in to it (validate), the cart goes along
                throw new ApiException(422, 1406, "Этот номер уже зарегистрирован, подтвердите его кодом из SMS", obj("need_confirmation", true, "wait", 60));
            }
            throw new ApiException(422, 1403, "Подтвердите номер телефона", obj("need_confirmation", true, "wait", 60));
        }
        if (totals.subtotal < zone.minPrice) {
            throw unprocessable(1, "Минимальная сумма заказа " + (long) zone.minPrice + " ₽");
        }
        Order o = new Order();
        o.id = store.nextOrderId++;
        o.shopId = shop.id;
        o.zoneId = zone.id;
        o.place = place.deepCopy();
        StubStore.completePlace(o.place);
        o.items.putAll(u.cart.items);
        o.comments.putAll(u.cart.comments);
        o.promocode = u.cart.promocode;
        o.points = totals.points;
        o.paymentType = paymentType;
        o.changeFrom = str(body, "change_from");
        o.behavior = str(body, "behavior");
        o.comment = str(body, "comment");
        o.early = body.has("early") && !body.get("early").isJsonNull() && body.get("early").getAsBoolean();
        o.customerName = str(customer, "name");
        o.successUrl = c.q("success_url");
        o.failureUrl = c.q("failure_url");
        o.customerPhone = phone;
        o.slotStart = slot.start;
        o.slotEnd = slot.end;
        o.created = Instant.now();
        o.statusDate = o.created;
        o.firstOrder = u.orders.isEmpty();
        if (u.name == null || u.name.isEmpty()) u.name = o.customerName;
        boolean payOnline = "online".equals(paymentType);
        o.status = payOnline ? "created" : "filled";
        u.orders.add(o);
        u.points -= o.points;
        u.cart.items.clear();
        u.cart.comments.clear();
        u.cart.promocode = null;
        u.cart.points = 0;
        u.cart.version++;
        if (payOnline) {
            // The order waits for payment by the link; billing is not rebuilt, so it stays unpaid
            throw new ApiException(422, 1101, "Оплатите заказ по ссылке", obj("link", store.url("pages/payment/" + o.id)));
        }
        return data(obj("order", obj("id", o.id, "first_order", o.firstOrder, "last_modified", o.id + "-" + o.version,
                "delivery_date", store.timeSlotJson(o.slotStart, o.slotEnd, slot.status)), "user", store.userJson(u)));
    }

    /** The offered slot that starts at the given time; else 1402 with the nearest slot. */
    private Slot slotFor(Shop shop, JsonElement deliverAt) {
        Instant start = parseDate(deliverAt);
        Slot slot = start == null ? null : store.slotAt(shop, start);
        if (slot == null || "na".equals(slot.status)) {
            Slot nearest = store.nearestSlot(shop);
            throw new ApiException(422, 1402, "Это время доставки недоступно",
                    obj("nearest_delivery_date", store.timeSlotJson(nearest)));
        }
        return slot;
    }

    /** Reads a date as ISO 8601 (with or without offset), epoch milliseconds, or Gson's default form. */
    static Instant parseDate(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        String s = e.getAsString().trim();
        try {
            return OffsetDateTime.parse(s).toInstant();
        } catch (RuntimeException ignored) {
        }
        try {
            return LocalDateTime.parse(s).atZone(StubStore.MOSCOW).toInstant();
        } catch (RuntimeException ignored) {
        }
        if (s.matches("\\d{10,}")) return Instant.ofEpochMilli(Long.parseLong(s));
        // Gson's own default form, e.g. "Dec 18, 2026, 5:00:00 PM", read as Moscow time
        String spaced = s.replace('\u202f', ' ').replace('\u00a0', ' ');
        for (String pattern : new String[]{"MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"}) {
            try {
                return LocalDateTime.parse(spaced, DateTimeFormatter.ofPattern(pattern, Locale.US)).atZone(StubStore.MOSCOW).toInstant();
            } catch (RuntimeException ignored) {
            }
        }
        try {
            Date d = GSON.fromJson(new JsonPrimitive(s), Date.class);
            return d == null ? null : d.toInstant();
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private JsonElement repeat(Call c) {
        User u = user(c);
        Order o = order(u, c.id(1));
        Shop shop = store.shop(o.shopId);
        u.cart.items.clear();
        u.cart.comments.clear();
        // Products the shop no longer sells stay out of the cart and are listed as missing
        JsonArray missing = new JsonArray();
        for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
            Product p = store.product(e.getKey());
            if (p.available) u.cart.items.put(p.id, e.getValue());
            else missing.add(store.productJson(p, shop, u, e.getValue(), null));
        }
        u.cart.place = o.place.deepCopy();
        u.cart.promocode = null;
        u.cart.points = 0;
        moveCart(u, shop, shop.zone(o.zoneId));
        JsonObject cart = store.cartJson(u, true);
        cart.add("miss_products", missing);
        return data(obj("order", cart, "shop", store.shopJson(shop, shop.zone(o.zoneId)),
                "place", o.place.deepCopy(), "delivery_zone_id", o.zoneId, "delivery_point_id", 0, "city", store.cityJson()));
    }

    private JsonElement orderData(User u, Order o) {
        return data(obj("order", store.orderJson(u, o), "referral", false));
    }

    // ---- geocoder ----

    private JsonElement geocoder(Call c) {
        // Only geocode, results and kind are read here; apikey, format, lang, skip and any other
        // query parameter are ignored. A request without a key still gets an answer, and the
        // answer is always JSON. The Yandex Geocoder HTTP API refuses a request with no valid
        // apikey and answers in XML unless format=json is asked for.
        String geocode = c.q("geocode");
        if (geocode == null) throw new ApiException(400, 400, "Не указан geocode", null);
        int results = (int) c.qLong("results", 10);
        List<JsonObject> found;
        if (geocode.trim().matches("-?\\d+(\\.\\d+)?\\s*,\\s*-?\\d+(\\.\\d+)?")) {
            String[] ll = geocode.split(",");
            double lat = Double.parseDouble(ll[1].trim()), lng = Double.parseDouble(ll[0].trim());
            found = new ArrayList<>(store.geocodeNear(lat, lng, Integer.MAX_VALUE));
            // kind=house keeps only the addresses that name a house; with no house near the point (a
            // square, a park) the nearest street or place comes alone, without a house number
            if ("house".equals(c.q("kind"))) {
                List<JsonObject> houses = new ArrayList<>(found);
                houses.removeIf(a -> !a.has("house"));
                if (!found.isEmpty() && (houses.isEmpty() || StubStore.distanceKm(lat, lng, houses.get(0).get("lat").getAsDouble(),
                        houses.get(0).get("lng").getAsDouble()) > StubStore.HOUSE_NEAR_KM)) {
                    JsonObject place = found.get(0).deepCopy();
                    place.remove("house");
                    houses = List.of(place);
                }
                found = houses;
            }
            found = new ArrayList<>(found.subList(0, Math.min(Math.max(results, 1), found.size())));
            JsonObject answer = store.geocoderJson(found, geocode);
            // A reverse lookup also tells the point it was asked about, as "lng lat"
            answer.getAsJsonObject("response").getAsJsonObject("GeoObjectCollection").getAsJsonObject("metaDataProperty")
                    .getAsJsonObject("GeocoderResponseMetaData").add("Point", obj("pos", ll[0].trim() + " " + ll[1].trim()));
            return answer;
        } else {
            found = store.geocodeText(geocode, results);
        }
        return store.geocoderJson(found, geocode);
    }

    // ---- bodies ----

    private static Map<String, String> form(Call c) {
        Map<String, String> fields = new LinkedHashMap<>();
        String body = new String(c.body, StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, byte[]> multipart(Call c) {
        return multipart(c, new HashMap<>());
    }

    /** The same, also filling in each part's content type (when the part names one). */
    private static Map<String, byte[]> multipart(Call c, Map<String, String> types) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return parts;
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] body = c.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2;
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0 && contentEnd >= headersEnd + 4) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] content = new byte[contentEnd - (headersEnd + 4)];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, content);
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) types.put(name, line.substring(13).trim().toLowerCase(Locale.ROOT));
                }
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- answers ----

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String page(String name) {
        String title;
        String text;
        if (name.startsWith("payment")) {
            title = "Оплата заказа";
            text = "Оплата картой недоступна: заказ не оплачен.";
            // The way back is the order's failure URL, as the app gave it when placing the order
            for (User u : store.users.values()) {
                for (Order o : u.orders) {
                    if (name.equals("payment/" + o.id) && o.failureUrl != null) {
                        text += " <a href=\"" + o.failureUrl.replace("\"", "&quot;") + "\">Вернуться в приложение</a>";
                    }
                }
            }
        } else if (name.startsWith("invoice")) {
            // The receipt of the order whose invoice this page is: its products at the order's prices, and its total
            title = "Чек";
            text = "Чек не найден.";
            for (User u : store.users.values()) {
                for (Order o : u.orders) {
                    if (!("pages/" + name).equals(o.invoice)) continue;
                    StringBuilder lines = new StringBuilder("Заказ №" + o.id);
                    for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
                        Product p = store.product(e.getKey());
                        lines.append("<br>").append(p.name).append(" × ").append(e.getValue()).append(": ")
                                .append(String.format(Locale.ROOT, "%.2f ₽", store.price(p, store.shop(o.shopId)) * e.getValue()));
                    }
                    text = lines.append("<br>Итого: ").append(String.format(Locale.ROOT, "%.2f ₽", store.totals(u, o).total)).toString();
                }
            }
        } else if (name.startsWith("tips")) {
            // The tip goes through the same billing, which is not rebuilt
            title = "Чаевые";
            text = "Оплата картой недоступна: чаевые не переведены.";
        } else if (name.startsWith("offer")) {
            title = "Публичная оферта";
            text = "Условия продажи товаров и доставки.";
        } else if (name.startsWith("delivery")) {
            title = "Стоимость доставки";
            text = "Стоимость доставки зависит от магазина и суммы заказа.";
        } else {
            title = "Страница";
            text = name;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    /** A 64×64 solid grey PNG, made once. */
    private synchronized byte[] png() {
        if (png != null) return png;
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            raw[row] = 0;
            for (int x = 0; x < size * 3; x++) raw[row + 1 + x] = (byte) 0xDD;
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) idat.write(buffer, 0, deflater.deflate(buffer));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        png = out.toByteArray();
        return png;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }
}
