// Stand-in for the app's own server (which can't be had): the in-memory store behind StubServer,
// seeded from /stubs/server/seed.json, and the JSON views of its records in the shapes that the
// app's DTOs read (their @SerializedName keys).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class StubStore {

    /** The app works in Moscow time; slots and dates are made in it. */
    public static final ZoneId MOSCOW = ZoneId.of("Europe/Moscow");
    /** Dates go out as ISO 8601 with offset, which Gson's default Date adapter also reads. */
    static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    public static final class Zone {
        public long id;
        public double[][] polygon;
        public double[] center;
        public double radiusKm;
        public double price, oldPrice, freeFrom, minPrice;

        public boolean contains(double lat, double lng) {
            if (polygon != null) {
                boolean inside = false;
                for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
                    double yi = polygon[i][0], xi = polygon[i][1], yj = polygon[j][0], xj = polygon[j][1];
                    if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) inside = !inside;
                }
                return inside;
            }
            return center != null && distanceKm(center[0], center[1], lat, lng) <= radiusKm;
        }
    }

    public static final class Shop {
        public long id;
        public String name, group, groupEn, headerColor, shortAddress;
        public double lat, lng, priceFactor;
        public JsonObject paymentTypes;
        public final List<Zone> zones = new ArrayList<>();
        /** Product ids the shop has run out of: they stay in carts, marked not available. */
        public final Set<Long> outOfStock = new HashSet<>();

        public Zone zoneAt(double lat, double lng) {
            for (Zone z : zones) if (z.contains(lat, lng)) return z;
            return null;
        }

        public Zone zone(Long id) {
            for (Zone z : zones) if (id != null && z.id == id) return z;
            return null;
        }
    }

    public static final class Category {
        public long id;
        public String name;
        public Category parent;
        public final List<Category> children = new ArrayList<>();

        public Category root() {
            return parent == null ? this : parent;
        }
    }

    public static final class Product {
        public long id, modelId, categoryId;
        public String name, type, unit, kcal;
        public double price, oldPrice;
        public int weight;
        /** False once the shop no longer sells it: it shows as unavailable and a repeated order leaves it out. */
        public boolean available = true;
        public final List<Long> filterValues = new ArrayList<>();
    }

    public static final class Slot {
        public final ZonedDateTime start, end;
        public final String status;

        Slot(ZonedDateTime start, ZonedDateTime end, String status) {
            this.start = start;
            this.end = end;
            this.status = status;
        }
    }

    /** The user's current cart: what the app calls the middle order. */
    public static final class Cart {
        public long id;
        public Long shopId, zoneId;
        public JsonObject place;
        public final LinkedHashMap<Long, Integer> items = new LinkedHashMap<>();
        public final Map<Long, String> comments = new HashMap<>();
        public String promocode;
        public int points;
        public int version;

        public String lastModified() {
            return id + "-" + version;
        }
    }

    public static final class Order {
        public long id, shopId, zoneId;
        public JsonObject place;
        public final LinkedHashMap<Long, Integer> items = new LinkedHashMap<>();
        public final Map<Long, String> comments = new HashMap<>();
        /** Ordered products left out when packing (id to amount), and those swapped, with the id in items that replaced each. */
        public final LinkedHashMap<Long, Integer> missing = new LinkedHashMap<>(), replaced = new LinkedHashMap<>();
        public final Map<Long, Long> replacedBy = new HashMap<>();
        public String promocode, status, paymentType, comment, changeFrom, behavior, customerName, customerPhone;
        public String successUrl, failureUrl, invoice;
        public int points, version;
        public boolean needEvaluation, firstOrder, early;
        public ZonedDateTime slotStart, slotEnd;
        public Instant created, statusDate;
        public JsonObject picker, courier;
        public final List<JsonObject> claims = new ArrayList<>();

        public boolean isActive() {
            return "created".equals(status) || "filled".equals(status) || "packing".equals(status)
                    || "packed".equals(status) || "delivering".equals(status);
        }

        public boolean isEditable() {
            return "created".equals(status) || "filled".equals(status);
        }
    }

    public static final class User {
        public long id;
        public final Set<String> tokens = new LinkedHashSet<>();
        public String name, phone, unconfirmedPhone, email, promocode, pushToken, deviceUid;
        public String pendingCode, pendingPhone;
        public int points;
        public final List<JsonObject> places = new ArrayList<>();
        public final Set<Long> favorites = new LinkedHashSet<>();
        public final Cart cart = new Cart();
        public final List<Order> orders = new ArrayList<>();
        /** The A/B tests the user was told to take part in, by name: whether the user takes part. */
        public final Map<String, Boolean> abTests = new LinkedHashMap<>();
    }

    final SecureRandom random = new SecureRandom();
    String baseUrl = "/";

    public final JsonObject city;
    public final List<Shop> shops = new ArrayList<>();
    public final List<Category> categories = new ArrayList<>();
    public final Map<Long, Category> categoryById = new HashMap<>();
    public final List<Product> products = new ArrayList<>();
    public final JsonArray filterGroups, productSets, advertisingSets, geocoder;
    public final JsonObject timeSlotConfig;
    /** The running A/B tests: {name, city_id (absent: every city)}. */
    final JsonArray abTests;
    /** The oldest app version that may still run; older ones must update. */
    final String minAppVersion;
    final Map<String, JsonObject> promoCodes = new HashMap<>();
    final Map<Long, Integer> popularity = new HashMap<>();

    public final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> usersByToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    public final List<JsonObject> deliveryRequests = new ArrayList<>();
    public final List<JsonObject> productErrorReports = new ArrayList<>();
    long nextUserId = 100, nextPlaceId = 100, nextOrderId = 80001;

    public StubStore() {
        JsonObject seed;
        try (InputStream in = StubStore.class.getResourceAsStream("/stubs/server/seed.json")) {
            if (in == null) throw new IllegalStateException("/stubs/server/seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        city = seed.getAsJsonObject("city");
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            JsonObject s = e.getAsJsonObject();
            Shop shop = new Shop();
            shop.id = s.get("id").getAsLong();
            shop.name = str(s, "name");
            shop.group = str(s, "group");
            shop.groupEn = str(s, "group_en");
            shop.headerColor = str(s, "header_color");
            shop.shortAddress = str(s, "short_address");
            shop.lat = s.get("lat").getAsDouble();
            shop.lng = s.get("lng").getAsDouble();
            shop.priceFactor = s.get("price_factor").getAsDouble();
            shop.paymentTypes = s.getAsJsonObject("payment_types");
            for (JsonElement ze : s.getAsJsonArray("zones")) {
                JsonObject z = ze.getAsJsonObject();
                Zone zone = new Zone();
                zone.id = z.get("id").getAsLong();
                if (z.has("polygon")) {
                    JsonArray p = z.getAsJsonArray("polygon");
                    zone.polygon = new double[p.size()][];
                    for (int i = 0; i < p.size(); i++) zone.polygon[i] = pair(p.get(i));
                } else {
                    zone.center = pair(z.get("center"));
                    zone.radiusKm = z.get("radius_km").getAsDouble();
                }
                zone.price = z.get("price").getAsDouble();
                zone.oldPrice = z.has("old_price") ? z.get("old_price").getAsDouble() : 0;
                zone.freeFrom = z.get("free_from").getAsDouble();
                zone.minPrice = z.get("min_price").getAsDouble();
                shop.zones.add(zone);
            }
            shops.add(shop);
        }
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            Category root = category(e.getAsJsonObject(), null);
            categories.add(root);
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) root.children.add(category(c.getAsJsonObject(), root));
        }
        for (JsonElement e : seed.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            Product product = new Product();
            product.id = p.get("id").getAsLong();
            product.modelId = p.get("model_id").getAsLong();
            product.categoryId = p.get("category_id").getAsLong();
            product.name = str(p, "name");
            product.type = str(p, "type");
            product.unit = p.has("unit") ? str(p, "unit") : "кг";
            product.kcal = str(p, "kcal");
            product.price = p.get("price").getAsDouble();
            product.oldPrice = p.get("old_price").getAsDouble();
            product.weight = p.get("weight").getAsInt();
            for (JsonElement f : p.getAsJsonArray("filters")) product.filterValues.add(f.getAsLong());
            products.add(product);
        }
        filterGroups = seed.getAsJsonArray("filters");
        productSets = seed.getAsJsonArray("product_sets");
        advertisingSets = seed.getAsJsonArray("advertising_sets");
        geocoder = seed.getAsJsonArray("geocoder");
        timeSlotConfig = seed.getAsJsonObject("time_slots");
        abTests = seed.has("ab_tests") ? seed.getAsJsonArray("ab_tests") : new JsonArray();
        minAppVersion = seed.has("mobile_builds") ? str(seed.getAsJsonObject("mobile_builds"), "min_version") : null;
        for (JsonElement e : seed.getAsJsonArray("promo_codes")) {
            promoCodes.put(e.getAsJsonObject().get("code").getAsString().toUpperCase(Locale.ROOT), e.getAsJsonObject());
        }
        for (JsonElement e : productSets) {
            JsonObject set = e.getAsJsonObject();
            if ("popularity_products".equals(str(set, "kind"))) {
                int rank = 0;
                for (JsonElement m : set.getAsJsonArray("products")) popularity.put(m.getAsLong(), rank++);
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) seedUser(e.getAsJsonObject());
    }

    private Category category(JsonObject o, Category parent) {
        Category c = new Category();
        c.id = o.get("id").getAsLong();
        c.name = str(o, "name");
        c.parent = parent;
        categoryById.put(c.id, c);
        return c;
    }

    private void seedUser(JsonObject u) {
        User user = newUser(u.get("id").getAsLong());
        user.name = str(u, "name");
        user.phone = str(u, "phone");
        user.email = str(u, "email");
        user.points = u.get("points").getAsInt();
        user.promocode = str(u, "promocode");
        for (JsonElement p : u.getAsJsonArray("places")) {
            JsonObject s = p.getAsJsonObject();
            JsonObject place = new JsonObject();
            for (String k : new String[]{"id", "name", "city", "street", "building", "apartment", "stage", "porch", "entrance", "note"}) {
                if (s.has(k)) place.add(k, s.get(k));
            }
            place.add("coordinate", coordinate(s.get("lat").getAsDouble(), s.get("lng").getAsDouble()));
            completePlace(place);
            user.places.add(place);
        }
        for (JsonElement f : u.getAsJsonArray("favorites")) user.favorites.add(f.getAsLong());
        JsonObject cart = u.getAsJsonObject("cart");
        if (cart != null) {
            user.cart.shopId = cart.get("shop_id").getAsLong();
            user.cart.zoneId = cart.get("zone_id").getAsLong();
            user.cart.place = placeById(user, cart.get("place_id").getAsLong()).deepCopy();
            for (JsonElement it : cart.getAsJsonArray("items")) {
                JsonArray pair = it.getAsJsonArray();
                user.cart.items.put(productByModel(pair.get(0).getAsLong()).id, pair.get(1).getAsInt());
            }
        }
        for (JsonElement oe : u.getAsJsonArray("orders")) {
            JsonObject o = oe.getAsJsonObject();
            Order order = new Order();
            order.id = o.get("id").getAsLong();
            order.shopId = o.get("shop_id").getAsLong();
            order.zoneId = o.get("zone_id").getAsLong();
            order.place = placeById(user, o.get("place_id").getAsLong()).deepCopy();
            order.status = str(o, "status");
            order.paymentType = str(o, "payment_type");
            for (JsonElement it : o.getAsJsonArray("items")) {
                JsonArray pair = it.getAsJsonArray();
                order.items.put(productByModel(pair.get(0).getAsLong()).id, pair.get(1).getAsInt());
            }
            if (o.has("missing")) for (JsonElement it : o.getAsJsonArray("missing")) {
                order.missing.put(productByModel(it.getAsJsonArray().get(0).getAsLong()).id, it.getAsJsonArray().get(1).getAsInt());
            }
            // [model, amount, model of the product in items that replaced it]
            if (o.has("replaced")) for (JsonElement it : o.getAsJsonArray("replaced")) {
                JsonArray r = it.getAsJsonArray();
                order.replaced.put(productByModel(r.get(0).getAsLong()).id, r.get(1).getAsInt());
                order.replacedBy.put(productByModel(r.get(0).getAsLong()).id, productByModel(r.get(2).getAsLong()).id);
            }
            order.invoice = str(o, "invoice");
            ZonedDateTime day = LocalDate.now(MOSCOW).minusDays(o.get("days_ago").getAsLong()).atTime(LocalTime.of(11, 0)).atZone(MOSCOW);
            order.slotStart = day;
            order.slotEnd = day.plusHours(2);
            order.created = day.minusHours(14).toInstant();
            order.statusDate = order.slotEnd.toInstant();
            order.picker = o.getAsJsonObject("picker");
            order.courier = o.getAsJsonObject("courier");
            order.needEvaluation = "paid".equals(order.status);
            order.firstOrder = user.orders.isEmpty();
            user.orders.add(order);
        }
    }

    // ---- users ----

    User newUser(long id) {
        User user = new User();
        user.id = id;
        user.cart.id = 90000 + id;
        user.promocode = "DRUG" + id;
        users.put(id, user);
        return user;
    }

    /** Device registration: a new guest user with a fresh token. */
    public User registerDevice() {
        User user = newUser(nextUserId++);
        issueToken(user);
        return user;
    }

    String issueToken(User user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        String token = sb.toString();
        user.tokens.add(token);
        usersByToken.put(token, user);
        return token;
    }

    public User userByToken(String token) {
        return token == null ? null : usersByToken.get(token);
    }

    public User userByPhone(String phone) {
        String normalized = normalizePhone(phone);
        for (User u : users.values()) if (normalized != null && normalized.equals(u.phone)) return u;
        return null;
    }

    void dropToken(String token) {
        User user = usersByToken.remove(token);
        if (user != null) user.tokens.remove(token);
    }

    /** Makes a random 4-digit code for the user's phone; the caller logs it in place of an SMS. */
    String makeSmsCode(User user, String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        user.pendingCode = code;
        user.pendingPhone = phone;
        smsCodes.put(phone, code);
        return code;
    }

    public String lastSmsCode(String phone) {
        return smsCodes.get(normalizePhone(phone));
    }

    /** "+7" and ten digits; null when the text doesn't hold a Russian number. */
    static String normalizePhone(String phone) {
        if (phone == null) return null;
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() == 11 && (digits.startsWith("7") || digits.startsWith("8"))) digits = digits.substring(1);
        return digits.length() == 10 ? "+7" + digits : null;
    }

    // ---- catalogue ----

    public Shop shop(long id) {
        for (Shop s : shops) if (s.id == id) return s;
        return null;
    }

    public Product product(long id) {
        for (Product p : products) if (p.id == id) return p;
        return null;
    }

    public Product productByModel(long modelId) {
        for (Product p : products) if (p.modelId == modelId) return p;
        return null;
    }

    /** Products of a category (a root takes its children's); 0 takes all, an unknown id none. */
    List<Product> inCategory(Collection<Product> source, long categoryId) {
        Category c = categoryById.get(categoryId);
        List<Product> result = new ArrayList<>();
        if (c == null && categoryId != 0) return result;
        for (Product p : source) {
            Category pc = categoryById.get(p.categoryId);
            if (c == null || pc == c || pc.parent == c) result.add(p);
        }
        return result;
    }

    List<Product> productSet(JsonObject set) {
        List<Product> result = new ArrayList<>();
        JsonElement members = set.get("products");
        if (members.isJsonPrimitive() && "sale".equals(members.getAsString())) {
            for (Product p : products) if (p.oldPrice > p.price) result.add(p);
        } else {
            for (JsonElement m : members.getAsJsonArray()) result.add(productByModel(m.getAsLong()));
        }
        return result;
    }

    JsonObject findSet(JsonArray sets, long id) {
        for (JsonElement e : sets) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        return null;
    }

    int popularityRank(Product p) {
        Integer rank = popularity.get(p.modelId);
        return rank != null ? rank : 1000 + (int) p.modelId;
    }

    List<Product> search(String query, long categoryId) {
        List<String> stems = new ArrayList<>();
        for (String w : fold(query).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) stems.add(stem(w));
        }
        List<Product> result = new ArrayList<>();
        if (stems.isEmpty()) return result;
        for (Product p : inCategory(products, categoryId)) {
            String[] words = fold(p.name + " " + categoryById.get(p.categoryId).name).split("[^\\p{L}\\p{N}]+");
            boolean all = true;
            for (String stem : stems) {
                boolean any = false;
                for (String w : words) any |= w.startsWith(stem);
                all &= any;
            }
            if (all) result.add(p);
        }
        return result;
    }

    /** A rough Russian stem, so that "молока" finds "Молоко" and "сыры" finds "Сыр": each query word must begin a word of the name. */
    static String stem(String w) {
        if (w.length() >= 7) return w.substring(0, w.length() - 2);
        if (w.length() >= 4 && "аеиоуыэюяйь".indexOf(w.charAt(w.length() - 1)) >= 0) return w.substring(0, w.length() - 1);
        return w;
    }

    static String fold(String s) {
        return s == null ? "" : s.toLowerCase(new Locale("ru")).replace('ё', 'е');
    }

    double price(Product p, Shop shop) {
        return round2(p.price * (shop == null ? 1 : shop.priceFactor));
    }

    double oldPrice(Product p, Shop shop) {
        return p.oldPrice <= 0 ? 0 : round2(p.oldPrice * (shop == null ? 1 : shop.priceFactor));
    }

    // ---- time slots ----

    /** The slots of the coming days, made relative to now in Moscow time. */
    public List<Slot> slots(Shop shop) {
        ZonedDateTime now = ZonedDateTime.now(MOSCOW);
        ZonedDateTime earliest = now.plusMinutes(timeSlotConfig.get("lead_minutes").getAsInt());
        Set<String> ending = strings(timeSlotConfig.getAsJsonArray("ending"));
        Set<String> full = strings(timeSlotConfig.getAsJsonArray("full"));
        List<Slot> result = new ArrayList<>();
        int days = timeSlotConfig.get("days").getAsInt();
        LocalDate firstDay = null;
        int dayCount = 0;
        for (int d = 0; dayCount < days && d <= days; d++) {
            LocalDate day = now.toLocalDate().plusDays(d);
            boolean any = false;
            for (JsonElement e : timeSlotConfig.getAsJsonArray("slots")) {
                JsonArray pair = e.getAsJsonArray();
                String from = pair.get(0).getAsString();
                ZonedDateTime start = day.atTime(LocalTime.parse(from)).atZone(MOSCOW);
                ZonedDateTime end = day.atTime(LocalTime.parse(pair.get(1).getAsString())).atZone(MOSCOW);
                if (start.isBefore(earliest)) continue;
                if (firstDay == null) firstDay = day;
                any = true;
                // The seed's "full" slots are taken on the first day offered; "ending" ones are nearly full
                String status = full.contains(from) && day.equals(firstDay) ? "na" : ending.contains(from) ? "ending" : "available";
                result.add(new Slot(start, end, status));
            }
            if (any) dayCount++;
        }
        return result;
    }

    Slot nearestSlot(Shop shop) {
        for (Slot s : slots(shop)) if (!"na".equals(s.status)) return s;
        return null;
    }

    Slot slotAt(Shop shop, Instant start) {
        for (Slot s : slots(shop)) if (s.start.toInstant().truncatedTo(ChronoUnit.MINUTES).equals(start.truncatedTo(ChronoUnit.MINUTES))) return s;
        return null;
    }

    // ---- totals ----

    public static final class Totals {
        public double subtotal, delivery, deliveryOld, discount, total;
        public int points, weight, count;
        public boolean promoValid = true;
    }

    Totals totals(Shop shop, Zone zone, Map<Long, Integer> items, String promocode, int points, int userPoints) {
        Totals t = new Totals();
        for (Map.Entry<Long, Integer> e : items.entrySet()) {
            Product p = product(e.getKey());
            t.subtotal += price(p, shop) * e.getValue();
            t.weight += p.weight * e.getValue();
            t.count += e.getValue();
        }
        t.subtotal = round2(t.subtotal);
        if (zone != null) {
            boolean free = t.subtotal >= zone.freeFrom;
            t.delivery = free ? 0 : zone.price;
            t.deliveryOld = free ? zone.price : zone.oldPrice;
        }
        if (promocode != null) {
            JsonObject promo = promoCodes.get(promocode.toUpperCase(Locale.ROOT));
            if (promo == null || (promo.has("min_sum") && t.subtotal < promo.get("min_sum").getAsDouble())) {
                t.promoValid = false;
            } else if (promo.has("percent")) {
                t.discount = round2(t.subtotal * promo.get("percent").getAsDouble() / 100);
            } else {
                t.discount = promo.get("amount").getAsDouble();
            }
        }
        t.points = (int) Math.max(0, Math.min(Math.min(points, userPoints), Math.floor(t.subtotal - t.discount)));
        t.total = round2(Math.max(0, t.subtotal - t.discount - t.points) + t.delivery);
        return t;
    }

    JsonObject promo(String code) {
        return code == null ? null : promoCodes.get(code.trim().toUpperCase(Locale.ROOT));
    }

    // ---- places ----

    JsonObject placeById(User user, long id) {
        for (JsonObject p : user.places) if (p.has("id") && p.get("id").getAsLong() == id) return p;
        return null;
    }

    /** Fills the two display texts of an address: "most_full" without the flat, "address" with it. */
    static void completePlace(JsonObject place) {
        StringBuilder sb = new StringBuilder();
        for (String k : new String[]{"city", "street", "building"}) {
            String v = str(place, k);
            if (v != null && !v.isEmpty()) sb.append(sb.length() > 0 ? ", " : "").append(v);
        }
        String wing = str(place, "wing"), unit = str(place, "unit"), flat = str(place, "apartment");
        if (wing != null && !wing.isEmpty()) sb.append(" корп. ").append(wing);
        if (unit != null && !unit.isEmpty()) sb.append(" стр. ").append(unit);
        place.addProperty("most_full", sb.toString());
        place.addProperty("address", flat != null && !flat.isEmpty() ? sb + ", кв. " + flat : sb.toString());
    }

    static double[] latLng(JsonObject place) {
        if (place == null || !place.has("coordinate") || !place.get("coordinate").isJsonObject()) return null;
        JsonObject c = place.getAsJsonObject("coordinate");
        if (!c.has("latitude") || !c.has("longitude")) return null;
        return new double[]{c.get("latitude").getAsDouble(), c.get("longitude").getAsDouble()};
    }

    // ---- JSON views (keys as the app's DTOs read them) ----

    String url(String path) {
        return path == null ? null : path.startsWith("http") ? path : baseUrl + path;
    }

    static String date(ZonedDateTime t) {
        return t == null ? null : DATE_FORMAT.format(t.withZoneSameInstant(MOSCOW));
    }

    static String date(Instant t) {
        return t == null ? null : date(t.atZone(MOSCOW));
    }

    JsonObject timeSlotJson(ZonedDateTime start, ZonedDateTime end, String status) {
        return obj("date", date(start), "end_date", date(end), "status", status);
    }

    JsonObject timeSlotJson(Slot s) {
        return s == null ? null : timeSlotJson(s.start, s.end, s.status);
    }

    /** DateSlotsInfoList: {"list": [{"date", "list": [slots]}]}. */
    JsonObject slotsJson(Shop shop) {
        LinkedHashMap<LocalDate, JsonArray> days = new LinkedHashMap<>();
        for (Slot s : slots(shop)) days.computeIfAbsent(s.start.toLocalDate(), d -> new JsonArray()).add(timeSlotJson(s));
        JsonArray list = new JsonArray();
        for (Map.Entry<LocalDate, JsonArray> e : days.entrySet()) {
            list.add(obj("date", date(e.getKey().atStartOfDay(MOSCOW)), "list", e.getValue()));
        }
        return obj("list", list);
    }

    JsonObject coordinate(double lat, double lng) {
        return obj("latitude", lat, "longitude", lng);
    }

    JsonObject cityJson() {
        JsonArray social = new JsonArray();
        for (JsonElement e : city.getAsJsonArray("social_networks")) {
            JsonObject s = e.getAsJsonObject();
            social.add(obj("link", str(s, "link"), "icon_url", url(str(s, "icon_url")), "name", str(s, "name")));
        }
        return obj("id", city.get("id").getAsLong(), "name", str(city, "name"),
                "coordinate", coordinate(city.get("lat").getAsDouble(), city.get("lng").getAsDouble()),
                "phone", str(city, "phone"), "delivery_cost", url(str(city, "delivery_cost")), "social_networks", social);
    }

    JsonObject zoneServiceJson(Zone zone, Totals totals) {
        double price = totals == null ? zone.price : totals.delivery;
        double old = totals == null ? zone.oldPrice : totals.deliveryOld;
        return obj("type", "delivery", "name", "Доставка",
                "description", "Бесплатно при заказе от " + (long) zone.freeFrom + " ₽, минимальный заказ " + (long) zone.minPrice + " ₽",
                "price", price, "old_price", old > 0 ? old : null);
    }

    JsonObject shopJson(Shop shop, Zone zone) {
        String logo = "img/shops/" + shop.id + ".png";
        JsonObject json = obj("id", shop.id, "name", shop.name, "group", shop.group, "group_en", shop.groupEn,
                "header_color", shop.headerColor, "short_address", shop.shortAddress,
                "logo", obj("png_o_logo_path", url(logo), "png_full_path", url(logo), "long_arrow_path", url(logo), "square_logo_path", url(logo)),
                "brand_logo", obj("png_full_path", url(logo)),
                "coordinate", coordinate(shop.lat, shop.lng),
                "payment_types", shop.paymentTypes.deepCopy());
        if (zone != null) {
            json.add("zone", obj("id", zone.id, "service_info", zoneServiceJson(zone, null), "time_slot", timeSlotJson(nearestSlot(shop))));
        }
        return json;
    }

    JsonObject shortShopJson(Shop shop) {
        return obj("id", shop.id, "name", shop.name, "short_address", shop.shortAddress, "group", shop.group,
                "logo", obj("png_o_logo_path", url("img/shops/" + shop.id + ".png")));
    }

    JsonObject productJson(Product p, Shop shop, User user, Integer amount, String comment) {
        Category c = categoryById.get(p.categoryId);
        double price = price(p, shop), old = oldPrice(p, shop);
        if (amount == null) {
            amount = 0;
            if (user != null && user.cart.shopId != null && shop != null && user.cart.shopId == shop.id) {
                amount = user.cart.items.getOrDefault(p.id, 0);
                comment = user.cart.comments.get(p.id);
            }
        }
        String image = "img/products/" + p.modelId + ".png";
        boolean sale = old > price;
        // can_added_in_order: the user has an order in this shop still open for adding (the app
        // then offers the product screen, where the cart or that order is picked, and loads the
        // active orders only then); otherwise the product goes straight into the cart
        boolean available = p.available && (shop == null || !shop.outOfStock.contains(p.id));
        boolean orderOpen = false;
        if (user != null && shop != null) for (Order o : user.orders) orderOpen |= o.shopId == shop.id && o.isEditable();
        return obj("id", p.id, "model_id", p.modelId, "category_id", p.categoryId, "name", p.name,
                "favorite", user != null && user.favorites.contains(p.modelId), "type", p.type,
                // A weighed product's (pack or weight) old price goes per kg, as the app reads it beside price_per_kg
                "old_price", !sale ? 0.0 : "piece".equals(p.type) ? old : round2(old * 1000.0 / p.weight), "price", price,
                "price_per_kg", round2(price * 1000.0 / p.weight),
                "weight", p.weight, "display_weight", displayWeight(p), "unit_in_price_per_kg", p.unit,
                "item_weight", p.weight, "info", p.name + ". " + c.root().name + ", " + c.name.toLowerCase(new Locale("ru")) + ".",
                "composition", null, "composition_list", new JsonArray(),
                "image", obj("biggest", url(image), "large", url(image), "medium", url(image), "small", url(image)),
                "amount", amount, "comment", comment, "can_added_in_order", orderOpen && available, "available", available,
                "root_category", c.root().name, "category", c.name, "picture_shape", "square",
                "sale", sale, "sale_end_date", sale ? LocalDate.now(MOSCOW).plusDays(7).toString() : null);
    }

    static String displayWeight(Product p) {
        String unit = "л".equals(p.unit) ? (p.weight >= 1000 ? " л" : " мл") : (p.weight >= 1000 ? " кг" : " г");
        double v = p.weight >= 1000 ? p.weight / 1000.0 : p.weight;
        return (v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v).replace('.', ',')) + unit;
    }

    JsonObject extraJson(Product p) {
        String manufacturer = null;
        for (JsonElement g : filterGroups) {
            if (g.getAsJsonObject().get("id").getAsLong() != 1) continue;
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("values")) {
                if (p.filterValues.contains(v.getAsJsonObject().get("id").getAsLong())) manufacturer = str(v.getAsJsonObject(), "name");
            }
        }
        return obj("calories", p.kcal, "proteins", null, "fats", null, "carbohydrates", null,
                "composition_list", new JsonArray(), "manufacturer", manufacturer,
                "info", p.name, "web_product_link", url("products/" + p.modelId));
    }

    JsonArray productsJson(List<Product> list, Shop shop, User user) {
        JsonArray array = new JsonArray();
        for (Product p : list) array.add(productJson(p, shop, user, null, null));
        return array;
    }

    JsonObject priceRange(List<Product> list, Shop shop) {
        double from = 0, to = 0;
        boolean first = true;
        for (Product p : list) {
            double price = price(p, shop);
            from = first ? price : Math.min(from, price);
            to = first ? price : Math.max(to, price);
            first = false;
        }
        return obj("from", Math.floor(from), "to", Math.ceil(to));
    }

    /** The filter groups, each with only the values that the given products carry. */
    JsonArray filterGroupsJson(List<Product> list) {
        Set<Long> present = new HashSet<>();
        for (Product p : list) present.addAll(p.filterValues);
        JsonArray groups = new JsonArray();
        for (JsonElement g : filterGroups) {
            JsonArray values = new JsonArray();
            for (JsonElement v : g.getAsJsonObject().getAsJsonArray("values")) {
                if (present.contains(v.getAsJsonObject().get("id").getAsLong())) values.add(v.deepCopy());
            }
            if (values.size() > 0) {
                groups.add(obj("id", g.getAsJsonObject().get("id"), "name", g.getAsJsonObject().get("name"), "values", values));
            }
        }
        return groups;
    }

    /** FilterFavoriteDTO / FilterDTO: a category with its price range and filter groups. */
    JsonObject categoryFilterJson(Category c, List<Product> list, Shop shop, boolean allGroups, boolean withFilters) {
        JsonArray groups = filterGroupsJson(list);
        JsonElement filters = !withFilters ? JsonNull.INSTANCE : allGroups ? groups : groups.size() > 0 ? groups.get(0) : JsonNull.INSTANCE;
        return obj("id", c == null ? 0 : c.id, "name", c == null ? "Все товары" : c.name, "price", priceRange(list, shop), "filters", filters);
    }

    JsonObject userJson(User u) {
        int active = 0;
        for (Order o : u.orders) if (o.isActive()) active++;
        // The profile's phone is the ten digits the app puts after its own "+7"
        return obj("id", u.id, "name", u.name, "phone", u.phone == null ? null : u.phone.substring(2), "unconfirmed_phone", u.unconfirmedPhone,
                "email", u.email, "points", u.points, "avatar_url", null,
                "count_friends_use_promocode", friendsUsing(u), "promocode", u.promocode, "unconfirmed_email", null,
                "active_orders_count", active, "total_orders_count", u.orders.size());
    }

    /** The other users who ordered with the user's invite code. */
    int friendsUsing(User u) {
        if (u.promocode == null) return 0;
        int count = 0;
        for (User other : users.values()) {
            if (other == u) continue;
            for (Order o : other.orders) {
                if (u.promocode.equalsIgnoreCase(o.promocode)) {
                    count++;
                    break;
                }
            }
        }
        return count;
    }

    JsonArray serviceInfoJson(Zone zone, Totals t) {
        JsonArray array = new JsonArray();
        if (zone != null) array.add(zoneServiceJson(zone, t));
        return array;
    }

    /** The cart as MiddleOrderDTO; with asOrder also the keys that OrderDTO reads. */
    JsonObject cartJson(User u, boolean asOrder) {
        Cart cart = u.cart;
        Shop shop = cart.shopId == null ? null : shop(cart.shopId);
        Zone zone = shop == null ? null : shop.zone(cart.zoneId);
        Totals t = totals(shop, zone, cart.items, cart.promocode, cart.points, u.points);
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Integer> e : cart.items.entrySet()) {
            items.add(productJson(product(e.getKey()), shop, u, e.getValue(), cart.comments.get(e.getKey())));
        }
        JsonObject json = obj("id", cart.id, "shop_id", shop == null ? 0 : shop.id,
                "delivery_date", shop == null ? null : timeSlotJson(nearestSlot(shop)),
                "service_info", serviceInfoJson(zone, t), "last_modified", cart.lastModified(),
                "total_price", t.total, "min_price", zone == null ? 0.0 : zone.minPrice,
                "promocode", cart.promocode, "products", items, "weight", t.weight, "points", t.points,
                "zone_id", zone == null ? null : zone.id, "shop", shop == null ? null : shopJson(shop, zone),
                "first_order", u.orders.isEmpty());
        if (asOrder) {
            json.addProperty("currency", "RUB");
            json.addProperty("count_products", t.count);
            json.addProperty("status_date", date(Instant.now()));
            json.add("place", cart.place == null ? JsonNull.INSTANCE : cart.place.deepCopy());
            json.addProperty("need_evaluation", false);
            json.add("miss_products", new JsonArray());
        }
        return json;
    }

    Totals totals(User u, Order o) {
        Shop shop = shop(o.shopId);
        return totals(shop, shop.zone(o.zoneId), o.items, o.promocode, o.points, Integer.MAX_VALUE);
    }

    /** OrderDTO. */
    JsonObject orderJson(User u, Order o) {
        Shop shop = shop(o.shopId);
        Zone zone = shop.zone(o.zoneId);
        Totals t = totals(u, o);
        JsonArray items = new JsonArray();
        for (Map.Entry<Long, Integer> e : o.items.entrySet()) {
            items.add(productJson(product(e.getKey()), shop, u, e.getValue(), o.comments.get(e.getKey())));
        }
        return obj("id", o.id, "shop_id", o.shopId, "delivery_date", timeSlotJson(o.slotStart, o.slotEnd, "available"),
                "service_info", serviceInfoJson(zone, t), "miss_products", new JsonArray(),
                "last_modified", o.id + "-" + o.version, "total_price", t.total, "min_price", zone.minPrice,
                "invoice", url(o.invoice), "promocode", o.promocode, "products", items, "currency", "RUB",
                "weight", t.weight, "count_products", t.count, "points", o.points,
                "create_date", date(o.created), "status_date", date(o.statusDate), "place", o.place.deepCopy(),
                "status", o.status, "payment_type", o.paymentType,
                "picker", employeeJson(o.picker), "courier", employeeJson(o.courier),
                "need_evaluation", o.needEvaluation, "comment", o.comment, "zone_id", o.zoneId,
                "shop", shopJson(shop, zone), "first_order", o.firstOrder, "picker_decline", null);
    }

    /** Employee: id, name, phone, picture, leave_tip_url, evaluation {points, comment}. */
    JsonObject employeeJson(JsonObject e) {
        if (e == null) return null;
        JsonObject json = obj("id", e.get("id"), "name", e.get("name"), "phone", e.get("phone"),
                "picture", url("img/staff/" + e.get("id").getAsLong() + ".png"),
                "leave_tip_url", url("pages/tips/" + e.get("id").getAsLong()));
        if (e.has("evaluation")) json.add("evaluation", e.get("evaluation").deepCopy());
        return json;
    }

    /** ShortOrderDTO. */
    JsonObject shortOrderJson(User u, Order o) {
        JsonObject place = o.place;
        return obj("id", o.id, "status", o.status, "delivery_date", timeSlotJson(o.slotStart, o.slotEnd, "available"),
                "status_date", date(o.statusDate), "total_price", totals(u, o).total, "shop", shortShopJson(shop(o.shopId)),
                "place", obj("city", strOr(place, "city"), "street", strOr(place, "street"), "building", strOr(place, "building"),
                        "apartment", strOr(place, "apartment"), "wing", strOr(place, "wing"), "unit", strOr(place, "unit")));
    }

    // ---- geocoder ----

    /** The geocoder's answer: response.GeoObjectCollection with one feature member per address. */
    JsonObject geocoderJson(List<JsonObject> found, String request) {
        JsonArray members = new JsonArray();
        for (JsonObject a : found) {
            JsonArray components = new JsonArray();
            components.add(obj("kind", "country", "name", "Россия"));
            components.add(obj("kind", "locality", "name", str(a, "city")));
            if (a.has("district")) components.add(obj("kind", "district", "name", str(a, "district")));
            if (a.has("street")) components.add(obj("kind", "street", "name", str(a, "street")));
            if (a.has("house")) components.add(obj("kind", "house", "name", str(a, "house")));
            String name = a.has("street") ? str(a, "street") + (a.has("house") ? ", " + str(a, "house") : "") : str(a, "district");
            String formatted = "Россия, " + str(a, "city") + ", " + name;
            String pos = a.get("lng").getAsDouble() + " " + a.get("lat").getAsDouble();
            members.add(obj("GeoObject", obj(
                    "metaDataProperty", obj("GeocoderMetaData", obj("precision", a.has("house") ? "exact" : "street", "text", formatted,
                            "kind", a.has("house") ? "house" : "street",
                            "Address", obj("country_code", "RU", "formatted", formatted, "postal_code", null, "Components", components))),
                    "name", name, "description", str(a, "city") + ", Россия", "Point", obj("pos", pos))));
        }
        JsonObject meta = obj("GeocoderResponseMetaData", obj("request", request, "results", String.valueOf(found.size()), "found", String.valueOf(found.size())));
        return obj("response", obj("GeoObjectCollection", obj("metaDataProperty", meta, "featureMember", members)));
    }

    /** How far from a point a seeded house is still a house at that point. */
    static final double HOUSE_NEAR_KM = 0.5;

    /** Reverse lookup: the seeded addresses nearest to the point, within 1 km. */
    List<JsonObject> geocodeNear(double lat, double lng, int limit) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : geocoder) {
            JsonObject a = e.getAsJsonObject();
            if (distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()) <= 1.0) result.add(a);
        }
        result.sort(Comparator.comparingDouble(a -> distanceKm(lat, lng, a.get("lat").getAsDouble(), a.get("lng").getAsDouble())));
        return result.subList(0, Math.min(Math.max(limit, 1), result.size()));
    }

    /** Text lookup: addresses whose text holds every word of the query. */
    List<JsonObject> geocodeText(String text, int limit) {
        List<JsonObject> result = new ArrayList<>();
        String[] words = fold(text).split("[\\s,.]+");
        for (JsonElement e : geocoder) {
            JsonObject a = e.getAsJsonObject();
            String all = fold("Россия " + str(a, "city") + " " + strOr(a, "street") + " " + strOr(a, "district") + " " + strOr(a, "house"));
            boolean match = true;
            for (String w : words) {
                if (w.isEmpty() || w.equals("г") || w.equals("д") || w.equals("ул")) continue;
                match &= all.contains(w);
            }
            if (match && result.size() < Math.max(limit, 1)) result.add(a);
        }
        return result;
    }

    // ---- helpers ----

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    static String strOr(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    private static double[] pair(JsonElement e) {
        JsonArray a = e.getAsJsonArray();
        return new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()};
    }

    private static Set<String> strings(JsonArray a) {
        Set<String> set = new HashSet<>();
        if (a != null) for (JsonElement e : a) set.add(e.getAsString());
        return set;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    /** A JSON object from key, value pairs. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }
}
