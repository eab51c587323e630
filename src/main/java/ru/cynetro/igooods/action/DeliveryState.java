/*
 * Defines the delivery states as nested subclasses of one abstract Action type, each a fixed
 * bundle of values set in its constructor and read through getters. Every constructor first passes
 * null up through the marker constructor, which runs the private no-argument one. It then checks
 * selected reference parameters with Intrinsics.checkNotNullParameter before storing fields. Idle,
 * Pending and Stopped take no arguments and carry only default field values. The others store what
 * they are given, holding lists by reference, and several constructors accept parameters they
 * never store; no code here changes a field after construction.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import ru.cynetro.igooods.advertising.ProductKind;
import ru.cynetro.igooods.product.FirebaseProduct;
import ru.cynetro.igooods.product.Product;

public abstract class DeliveryState implements Action {

    /**
     * Private, so any subclass, nested or not, reaches it only through this() in the marker
     * constructor; every state is therefore built along the same two-step path.
     */
    private DeliveryState() {
    }

    // Reached by the nested subclasses through super(null).
    public DeliveryState(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Carries no data of its own, and with no equals defined, two separately built Idle objects
     * are never equal.
     */
    public static final class Idle extends DeliveryState {
        // Never assigned, so it stays 0.
        private long id;

        public final long getId() {
            return this.id;
        }

        /**
         * The constructor is protected in a final class, so only code in ru.cynetro.igooods.action
         * can create an Idle.
         */
        protected Idle() {
            super(null);
        }
    }

    public static final class Pending extends DeliveryState {
        // Never assigned, so they keep their default values.
        private long id;
        private String label;

        public final long getId() {
            return this.id;
        }

        /**
         * Returns null for every Pending, since label is a reference field that nothing assigns.
         */
        public final String getLabel() {
            return this.label;
        }

        protected Pending() {
            super(null);
        }
    }

    /**
     * Takes the delivery id and the courier id as two separate longs; passing them in swapped
     * order compiles and is stored without complaint.
     */
    public static final class Assigned extends DeliveryState {
        private final long id;

        private final long courierId;

        private final ScreenSource from;

        /**
         * Stored as given; nothing here derives it from courierId or from, so callers supply it
         * independently.
         */
        private final boolean autoAssigned;

        /**
         * Only from is passed to Intrinsics.checkNotNullParameter; id and courierId are stored as
         * given, so 0 or negative values are accepted.
         */
        public Assigned(long id, long courierId, ScreenSource from, boolean autoAssigned) {
            super(null);
            // from is the only argument checked, and a null from fails before any field is
            // assigned.
            Intrinsics.checkNotNullParameter(from, "from");
            this.id = id;
            this.courierId = courierId;
            this.from = from;
            this.autoAssigned = autoAssigned;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getId() {
            return this.id;
        }

        public final long getCourierId() {
            return this.courierId;
        }

        public final boolean isAutoAssigned() {
            return this.autoAssigned;
        }
    }

    public static final class Delivered extends DeliveryState {
        private final long deliveryId;

        private final long orderId;

        /**
         * Holds the caller's own list object, so if that list is mutable, later changes to it are
         * seen through getProducts().
         */
        private final List<FirebaseProduct> products;

        private final ScreenSource from;

        private final String receiverName;

        // The last parameter is accepted but not stored.
        public Delivered(long deliveryId, long orderId, List<FirebaseProduct> products, ScreenSource from, String receiverName, String unusedLabel) {
            super(null);
            // products is checked before from, so when both are null the failure reports products.
            Intrinsics.checkNotNullParameter(products, "products");
            Intrinsics.checkNotNullParameter(from, "from");
            // deliveryId and orderId are two separate longs with no check relating them, so
            // passing them swapped goes unnoticed.
            this.deliveryId = deliveryId;
            this.orderId = orderId;
            this.products = products;
            this.from = from;
            // receiverName is the one reference not given to Intrinsics.checkNotNullParameter, so
            // getReceiverName() may return null.
            this.receiverName = receiverName;
        }

        public final String getReceiverName() {
            return this.receiverName;
        }

        public final long getOrderId() {
            return this.orderId;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getDeliveryId() {
            return this.deliveryId;
        }

        public final List<FirebaseProduct> getProducts() {
            return this.products;
        }
    }

    /**
     * Has the same constructor shape as Delivered, with courierName in place of receiverName, so
     * arguments written for one fit the other.
     */
    public static final class Delivering extends DeliveryState {
        private final long deliveryId;

        private final long orderId;

        private final List<FirebaseProduct> products;

        private final ScreenSource from;

        private final String courierName;

        // The last parameter is accepted but not stored.
        public Delivering(long deliveryId, long orderId, List<FirebaseProduct> products, ScreenSource from, String courierName, String unusedLabel) {
            super(null);
            Intrinsics.checkNotNullParameter(products, "products");
            Intrinsics.checkNotNullParameter(from, "from");
            this.deliveryId = deliveryId;
            this.orderId = orderId;
            this.products = products;
            this.from = from;
            // courierName, unlike products and from, is not given to
            // Intrinsics.checkNotNullParameter, so getCourierName() may return null.
            this.courierName = courierName;
        }

        public final String getCourierName() {
            return this.courierName;
        }

        public final long getOrderId() {
            return this.orderId;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getDeliveryId() {
            return this.deliveryId;
        }

        public final List<FirebaseProduct> getProducts() {
            return this.products;
        }
    }

    /**
     * Like Idle, it takes no constructor arguments and has a protected constructor, so only code
     * in this package creates one.
     */
    public static final class Stopped extends DeliveryState {
        // Never assigned, so it stays 0.
        private long id;

        public final long getId() {
            return this.id;
        }

        protected Stopped() {
            super(null);
        }
    }

    public static final class Queued extends DeliveryState {
        private final long id;

        /**
         * Any long is kept, including 0 and negatives; Queued, Resumed and Returned share this
         * single-id shape and differ only by class.
         */
        public Queued(long id) {
            super(null);
            this.id = id;
        }

        public final long getId() {
            return this.id;
        }
    }

    public static final class Shipped extends DeliveryState {
        private final long id;

        private final int packageCount;

        /**
         * Held as int, so unlike the double price in Pickup and Scheduled it has no fractional
         * part.
         */
        private final int price;

        /**
         * As in Delivered, the list passed in is kept by reference; here its elements are Product
         * rather than FirebaseProduct.
         */
        private final List<Product> products;

        /**
         * packageCount and price are checked neither against each other nor against
         * products.size(); for example, 2 packages, a price of 5 and an empty list are accepted
         * together.
         */
        public Shipped(long id, int packageCount, int price, List<Product> products) {
            super(null);
            Intrinsics.checkNotNullParameter(products, "products");
            this.id = id;
            this.packageCount = packageCount;
            this.price = price;
            this.products = products;
        }

        public final long getId() {
            return this.id;
        }

        public final int getPackageCount() {
            return this.packageCount;
        }

        public final int getPrice() {
            return this.price;
        }

        public final List<Product> getProducts() {
            return this.products;
        }
    }

    public static final class Routed extends DeliveryState {
        /**
         * Unlike every other state here, Routed has no long identifier of any kind, neither id nor
         * deliveryId nor orderId; it carries only products, source, city and street.
         */
        private final List<Product> products;

        private final ScreenSource from;

        private final String city;

        private final String street;

        /**
         * city and street are not given to Intrinsics.checkNotNullParameter, so either getter may
         * return null.
         */
        public Routed(List<Product> products, ScreenSource from, String city, String street) {
            super(null);
            Intrinsics.checkNotNullParameter(products, "products");
            // products is checked before from, so when both are null the failure reports products.
            Intrinsics.checkNotNullParameter(from, "from");
            this.products = products;
            this.from = from;
            this.city = city;
            this.street = street;
        }

        public final String getCity() {
            return this.city;
        }

        public final String getStreet() {
            return this.street;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final List<Product> getProducts() {
            return this.products;
        }
    }

    public static final class Resumed extends DeliveryState {
        private final long id;

        public Resumed(long id) {
            super(null);
            this.id = id;
        }

        public final long getId() {
            return this.id;
        }
    }

    /**
     * reason must be non-null, but an empty reason passes, since only null is rejected.
     */
    public static final class Cancelled extends DeliveryState {
        private final long id;

        private final String reason;

        /**
         * A plain long with no check against id or any clock, so 0 is accepted.
         */
        private final long cancelledAt;

        private final ScreenSource from;

        /**
         * Only reason and from go through Intrinsics.checkNotNullParameter; id and cancelledAt are
         * stored unchanged.
         */
        public Cancelled(long id, String reason, long cancelledAt, ScreenSource from) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "name");
            Intrinsics.checkNotNullParameter(from, "from");
            this.id = id;
            this.reason = reason;
            this.cancelledAt = cancelledAt;
            this.from = from;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getId() {
            return this.id;
        }

        public final String getReason() {
            return this.reason;
        }

        public final long getCancelledAt() {
            return this.cancelledAt;
        }
    }

    /**
     * Keeps ten of its eleven arguments; unusedCount sits between category and quantity, so the
     * two ints must be passed in that order.
     */
    public static final class Pickup extends DeliveryState {
        private final long id;

        private final String name;

        private final ScreenSource from;

        /**
         * Boxed and not null-checked, so getShopId() may return null, and unboxing that to long
         * throws NullPointerException.
         */
        private final Long shopId;

        private final String category;

        private final int quantity;

        /**
         * A double, so fractional amounts are kept with binary rounding; for example 0.1 + 0.2 is
         * not exactly 0.3.
         */
        private final double price;

        private final long timestamp;

        /**
         * Like shopId, comment is not null-checked, so getComment() may return null.
         */
        private final String comment;

        private final ProductKind location;

        // unusedCount is accepted but not stored.
        public Pickup(long id, String name, ScreenSource from, Long shopId, String category, int unusedCount, int quantity, double price, long timestamp, String comment, ProductKind location) {
            super(null);
            // The four checks run in parameter order, so if both name and location are null,
            // construction fails on name before location is looked at.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(from, "from");
            Intrinsics.checkNotNullParameter(category, "itemCategory");
            Intrinsics.checkNotNullParameter(location, "locationId");
            this.id = id;
            this.name = name;
            this.from = from;
            this.shopId = shopId;
            this.category = category;
            this.quantity = quantity;
            this.price = price;
            this.timestamp = timestamp;
            this.comment = comment;
            this.location = location;
        }

        public final double getPrice() {
            return this.price;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getId() {
            return this.id;
        }

        public final String getCategory() {
            return this.category;
        }

        public final Long getShopId() {
            return this.shopId;
        }

        public final ProductKind getLocation() {
            return this.location;
        }

        public final String getName() {
            return this.name;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final String getComment() {
            return this.comment;
        }

        public final int getQuantity() {
            return this.quantity;
        }
    }

    /**
     * Of nineteen constructor parameters twelve are stored; one unstored parameter leads and six
     * trail after paid, and all of them must still be passed.
     */
    public static final class Scheduled extends DeliveryState {
        private final long id;

        private final String name;

        private final long createdAt;

        /**
         * deadline, startTime and count are boxed and left unchecked, so each getter may return
         * null; only name and from must be non-null.
         */
        private final Long deadline;

        private final Long startTime;

        private final Integer count;

        private final ScreenSource from;

        /**
         * urgent, cancellable, active and paid are four separate flags with no check between them,
         * so for example active false with paid true is accepted.
         */
        private final boolean urgent;

        private final boolean cancellable;

        private final double price;

        private final boolean active;

        private final boolean paid;

        // The parameters prefixed with "unused" are accepted but not stored.
        public Scheduled(long unusedId, long id, String name, long createdAt, Long deadline, Long startTime, Integer count, ScreenSource from, boolean urgent, boolean cancellable, double price, boolean active, boolean paid, int unusedCount, String unusedLabel, int unusedQuantity, double unusedAmount, String unusedText, String unusedNote) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(from, "from");
            // The first long parameter is dropped and id comes from the second, so Scheduled(1L,
            // 2L, ...) gives getId() == 2.
            this.id = id;
            this.name = name;
            this.createdAt = createdAt;
            this.deadline = deadline;
            this.startTime = startTime;
            this.count = count;
            this.from = from;
            this.urgent = urgent;
            this.cancellable = cancellable;
            this.price = price;
            this.active = active;
            this.paid = paid;
        }

        public final Long getDeadline() {
            return this.deadline;
        }

        public final ScreenSource getFrom() {
            return this.from;
        }

        public final long getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final long getCreatedAt() {
            return this.createdAt;
        }

        public final Integer getCount() {
            return this.count;
        }

        public final double getPrice() {
            return this.price;
        }

        public final Long getStartTime() {
            return this.startTime;
        }

        public final boolean isActive() {
            return this.active;
        }

        public final boolean isPaid() {
            return this.paid;
        }

        public final boolean isUrgent() {
            return this.urgent;
        }

        public final boolean isCancellable() {
            return this.cancellable;
        }
    }

    public static final class Paused extends DeliveryState {
        private final long id;

        private final long duration;

        /**
         * Neither value is checked, so a negative or 0 duration is kept as given.
         */
        public Paused(long id, long duration) {
            super(null);
            this.id = id;
            this.duration = duration;
        }

        public final long getDuration() {
            return this.duration;
        }

        public final long getId() {
            return this.id;
        }
    }

    public static final class Returned extends DeliveryState {
        private final long id;

        public Returned(long id) {
            super(null);
            this.id = id;
        }

        public final long getId() {
            return this.id;
        }
    }

    public static final class Commented extends DeliveryState {
        private final long id;

        private final boolean checked;

        private final String text;

        public Commented(long id, boolean checked, String text) {
            super(null);
            // Only null is rejected; an empty text passes and is stored as is.
            Intrinsics.checkNotNullParameter(text, "text");
            this.id = id;
            this.checked = checked;
            this.text = text;
        }

        public final long getId() {
            return this.id;
        }

        public final String getText() {
            return this.text;
        }

        public final boolean isChecked() {
            return this.checked;
        }
    }

    /**
     * latitude is a primitive double, so it is never null, and any double value, NaN included, is
     * stored without a check.
     */
    public static final class Located extends DeliveryState {
        private final long id;

        private final String name;

        private final String city;

        private final String description;

        private final double latitude;

        /**
         * Boxed and unchecked, so getPostcode() may return null.
         */
        private final Long postcode;

        private final String phone;

        private final String address;

        // from, category, quantity and price are accepted but not stored.
        public Located(long id, String name, ScreenSource from, Long category, String city, String description, int quantity, double latitude, Long postcode, String phone, double price, String address) {
            super(null);
            // from is checked here even though it is then dropped, so a null from still makes
            // construction fail.
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(from, "from");
            this.id = id;
            this.name = name;
            // city, description, phone and address are stored unchecked, so each getter may return
            // null.
            this.city = city;
            this.description = description;
            this.latitude = latitude;
            this.postcode = postcode;
            this.phone = phone;
            this.address = address;
        }

        public final String getDescription() {
            return this.description;
        }

        public final double getLatitude() {
            return this.latitude;
        }

        public final long getId() {
            return this.id;
        }

        public final String getAddress() {
            return this.address;
        }

        public final String getName() {
            return this.name;
        }

        public final Long getPostcode() {
            return this.postcode;
        }

        public final String getPhone() {
            return this.phone;
        }

        public final String getCity() {
            return this.city;
        }
    }

    public static final class Rated extends DeliveryState {
        private final long id;

        private final int rating;

        /**
         * No range check: a rating of 0, -1 or 100 is kept unchanged.
         */
        public Rated(long id, int rating) {
            super(null);
            this.id = id;
            this.rating = rating;
        }

        public final int getRating() {
            return this.rating;
        }

        public final long getId() {
            return this.id;
        }
    }
}
