/*
 * Order and cart events, each a subclass of one Action type: an empty cart, a product count, a
 * selection change, the payment method and amount, the order's products, delivery details,
 * creation, cancellation, status change and refund. Each subclass keeps its values in final fields
 * set once by its constructor and exposes only getters. Reference arguments such as product lists,
 * payment types and the shop group are null-checked; PaymentMethod's reference string is not.
 * Product lists are stored as passed without a copy, so if the caller later changes a list, the
 * event sees the change.
 */
package ru.cynetro.igooods.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.product.Product;

public abstract class OrderEvent implements Action {
    
    private OrderEvent() {
    }
    
    /**
     * Every nested event passes null here; the marker is ignored and only chains to the private
     * constructor.
     */
    public OrderEvent(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class CartEmpty extends OrderEvent {
        
        public CartEmpty() {
            super(null);
        }
    }
    
    public static final class ProductCount extends OrderEvent {
        
        private final long productId;
        /**
         * A plain int with no bound check, so zero or negative counts are kept as given.
         */
        private final int count;
        
        public ProductCount(long productId, int count) {
            super(null);
            this.productId = productId;
            this.count = count;
        }
        
        public long getProductId() {
            return productId;
        }
        
        public int getCount() {
            return count;
        }
    }
    
    public static final class SelectionChanged extends OrderEvent {
        
        private final boolean selected;
        private final boolean visible;
        /**
         * fromId and toId are stored unchecked; equal ids or a reversed pair are accepted.
         */
        private final long fromId;
        private final long toId;
        
        public SelectionChanged(boolean selected, boolean visible, long fromId, long toId) {
            super(null);
            this.selected = selected;
            this.visible = visible;
            this.fromId = fromId;
            this.toId = toId;
        }
        
        /**
         * Exposed as getVisible rather than isVisible, unlike isSelected below, so callers must
         * use this exact name.
         */
        public boolean getVisible() {
            return visible;
        }
        
        public long getToId() {
            return toId;
        }
        
        public long getFromId() {
            return fromId;
        }
        
        public boolean isSelected() {
            return selected;
        }
    }
    
    public static final class PaymentMethod extends OrderEvent {
        
        private final PaymentType paymentType;
        /**
         * Not null-checked, unlike paymentType, so getReference may return null.
         */
        private final String reference;
        
        public PaymentMethod(PaymentType paymentType, String reference) {
            super(null);
            Intrinsics.checkNotNullParameter(paymentType, "paymentType");
            this.paymentType = paymentType;
            this.reference = reference;
        }
        
        public PaymentType getPaymentType() {
            return paymentType;
        }
        
        public String getReference() {
            return reference;
        }
    }
    
    public static final class PaymentAmount extends OrderEvent {
        
        private final long orderId;
        /**
         * Stored as given with no sign or range check.
         */
        private final double amount;
        
        public PaymentAmount(long orderId, double amount) {
            super(null);
            this.orderId = orderId;
            this.amount = amount;
        }
        
        public long getOrderId() {
            return orderId;
        }
        
        public double getAmount() {
            return amount;
        }
    }
    
    public static final class OrderProducts extends OrderEvent {
        
        private final long orderId;
        private final List<Product> products;
        
        public OrderProducts(long orderId, List<Product> products) {
            super(null);
            // Only a null list is rejected; an empty list is accepted and its elements are not
            // inspected.
            Intrinsics.checkNotNullParameter(products, "products");
            this.orderId = orderId;
            this.products = products;
        }
        
        public long getOrderId() {
            return orderId;
        }
        
        public List<Product> getProducts() {
            return products;
        }
    }
    
    public static final class OrderDelivery extends OrderEvent {
        
        private final long orderId;
        private final long shopId;
        private final String shopGroup;
        private final int count;
        private final PaymentType paymentType;
        private final double price;
        private final boolean express;
        
        /**
         * paymentType is the last argument, after price and express, e.g. new OrderDelivery(1, 2,
         * "g", 3, 9.5, true, type) sets count 3, price 9.5 and express true.
         */
        public OrderDelivery(long orderId, long shopId, String shopGroup,
                             int count, double price, boolean express,
                             PaymentType paymentType) {
            super(null);
            // Both checks run before any field is set, so a null shopGroup or paymentType throws
            // and no event is built.
            Intrinsics.checkNotNullParameter(shopGroup, "shopGroup");
            Intrinsics.checkNotNullParameter(paymentType, "type");
            this.orderId = orderId;
            this.shopId = shopId;
            this.shopGroup = shopGroup;
            this.count = count;
            this.price = price;
            this.express = express;
            this.paymentType = paymentType;
        }
        
        public boolean isExpress() {
            return express;
        }
        
        public long getOrderId() {
            return orderId;
        }
        
        public int getCount() {
            return count;
        }
        
        public double getPrice() {
            return price;
        }
        
        public String getShopGroup() {
            return shopGroup;
        }
        
        public long getShopId() {
            return shopId;
        }
        
        public PaymentType getPaymentType() {
            return paymentType;
        }
    }
    
    public static final class OrderCreated extends OrderEvent {
    
        private final long orderId;
        /**
         * total is stored apart from products; the constructor never compares it with the list
         * contents.
         */
        private final double total;
        private final List<Product> products;
    
        public OrderCreated(long orderId, double total, List<Product> products) {
            super(null);
            Intrinsics.checkNotNullParameter(products, "products");
            this.orderId = orderId;
            this.total = total;
            this.products = products;
        }
    
        public long getOrderId() {
            return orderId;
        }
    
        public double getTotal() {
            return total;
        }
    
        public List<Product> getProducts() {
            return products;
        }
    }
    
    public static final class OrderCancelled extends OrderEvent {
    
        private final long orderId;
    
        public OrderCancelled(long orderId) {
            super(null);
            this.orderId = orderId;
        }
    
        public long getOrderId() {
            return orderId;
        }
    }
    
    public static final class OrderStatusChanged extends OrderEvent {
    
        private final long orderId;
        /**
         * paid and cancelable are independent flags; any combination, including both true, is
         * accepted.
         */
        private final boolean paid;
        private final boolean cancelable;
    
        public OrderStatusChanged(long orderId, boolean paid, boolean cancelable) {
            super(null);
            this.orderId = orderId;
            this.paid = paid;
            this.cancelable = cancelable;
        }
    
        public boolean isCancelable() {
            return cancelable;
        }
    
        public boolean isPaid() {
            return paid;
        }
    
        public long getOrderId() {
            return orderId;
        }
    }
    
    public static final class OrderRefunded extends OrderEvent {
        
        /**
         * The only payload is the order id; a refund event carries no amount.
         */
        private final long orderId;
        
        public OrderRefunded(long orderId) {
            super(null);
            this.orderId = orderId;
        }
        
        public long getOrderId() {
            return orderId;
        }
    }
}
