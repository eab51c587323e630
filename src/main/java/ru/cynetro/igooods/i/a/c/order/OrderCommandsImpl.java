/*
 * Reports order-flow analytics events and fills most event fields from shared repositories at the
 * moment each method runs. Private helpers read the current cart order (id, products, count,
 * total, first-order flag), the shop id and title, the city id and the checkout time slot's asap
 * flag. Each public method passes one event to the inherited trackEvent, except submitOrder, which
 * may send PaymentAmount first. Nothing is cached, so each event reflects repository state at call
 * time.
 */
package ru.cynetro.igooods.i.a.c.order;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Logout;
import ru.cynetro.igooods.action.OrderEvent;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.city.City;
import ru.cynetro.igooods.model.payment.PaymentType;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.shop.ShopRepository;

public final class OrderCommandsImpl extends BaseAnalyticsTracker implements OrderCommands {
    private final CartRepository cartRepository;
    private final CheckoutModel deliveryInfoRepository;
    private final CityRepository cityRepository;
    private final ShopRepository shopRepository;

    public OrderCommandsImpl(AnalyticsDispatcher analyticsRepository, ShopRepository shopRepository, CartRepository cartRepository, CheckoutModel deliveryInfoRepository, CityRepository cityRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(cartRepository, "cartRepository");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        this.shopRepository = shopRepository;
        this.cartRepository = cartRepository;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.cityRepository = cityRepository;
    }

    /**
     * Returns 0 when no city is set, so ProductCount still gets a numeric id instead of failing on
     * null.
     */
    private final long cityId() {
        City city = this.cityRepository.getCity();
        return city == null ? 0L : city.getId();
    }

    /**
     * Like the other order helpers, this re-reads the cart's current order on every call, so the
     * values follow any change to the cart between events.
     */
    private final long orderId() {
        return this.cartRepository.getOrder().getId();
    }

    private final int productsCount() {
        return this.cartRepository.getOrder().getProductsCount();
    }

    private final List<Product> products() {
        List<Product> products = this.cartRepository.getOrder().getProducts();
        // Falls back to CollectionsKt.emptyList() when the order has no product list, so product events never get
        // null.
        return products == null ? CollectionsKt.emptyList() : products;
    }

    private final String shopTitle() {
        return this.shopRepository.getShopTitle();
    }

    private final long shopId() {
        return this.shopRepository.getShopId();
    }

    private final double totalPrice() {
        return this.cartRepository.getOrder().getTotalPrice();
    }

    /**
     * An unset time slot counts as not asap, so OrderDelivery always gets a plain boolean.
     */
    private final boolean isAsap() {
        TimeSlot timeSlot = this.deliveryInfoRepository.getTimeSlot();
        return timeSlot == null ? false : timeSlot.getAsap();
    }

    /**
     * Returns the boxed value; submitOrder compares it to Boolean.TRUE, so both null and false
     * count as not a first order.
     */
    private final Boolean isFirstOrder() {
        return this.cartRepository.getOrder().isFirstOrder();
    }

    /**
     * Sends the current order id with the current total; only submitOrder calls it.
     */
    private final void trackPaymentAmount() {
        trackEvent(new OrderEvent.PaymentAmount(orderId(), totalPrice()));
    }

    @Override
    public void choosePayment(PaymentType paymentType, String methodName) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        // methodName has no null check, unlike paymentType.
        trackEvent(new OrderEvent.PaymentMethod(paymentType, methodName));
    }

    @Override
    public void viewProducts() {
        trackEvent(new OrderEvent.OrderProducts(orderId(), products()));
    }

    @Override
    public void trackOrderTotal() {
        // The id, total and products are each read separately from the cart's current order.
        trackEvent(new OrderEvent.OrderCreated(orderId(), totalPrice(), products()));
    }

    @Override
    public void trackDeliveryAvailability(boolean isPickupSelected, boolean isFirstOrder, long pickupId, long deliveryId) {
        // All four values come from the caller; no repository is read.
        trackEvent(new OrderEvent.SelectionChanged(isPickupSelected, isFirstOrder, pickupId, deliveryId));
    }

    @Override
    public void changeProductCount(int count) {
        // Example: with no city set, changeProductCount(3) sends ProductCount(0, 3).
        trackEvent(new OrderEvent.ProductCount(cityId(), count));
    }

    @Override
    public void trackOrderDetails() {
        trackEvent(new OrderEvent.OrderCancelled(orderId()));
    }

    @Override
    public void trackCheckout() {
        // Sends a Logout event and reads no order data.
        trackEvent(new Logout());
    }

    @Override
    public void submitOrder(PaymentType paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        // The payment amount is reported separately for a customer's first order
        if (Intrinsics.areEqual(isFirstOrder(), Boolean.TRUE)) {
            trackPaymentAmount();
        }
        // This is passed to trackEvent after any PaymentAmount, and its fields are read only after
        // the first-order check. Example: a first order with a total of 500.0 sends
        // PaymentAmount(id, 500.0), then OrderDelivery(..., 500.0, ...).
        trackEvent(new OrderEvent.OrderDelivery(orderId(), shopId(), shopTitle(), productsCount(), totalPrice(), isAsap(), paymentType));
    }

    @Override
    public void trackOrderStart() {
        // Sends an argument-free CartEmpty event; no cart state is read.
        trackEvent(new OrderEvent.CartEmpty());
    }

    @Override
    public void trackOrderCancel() {
        trackEvent(new OrderEvent.OrderRefunded(orderId()));
    }

    @Override
    public void trackOrderRate(long orderId, boolean orderStatus, boolean walletAllowed) {
        // Unlike the cart-based methods, this takes the order id from the caller.
        trackEvent(new OrderEvent.OrderStatusChanged(orderId, orderStatus, walletAllowed));
    }
}
