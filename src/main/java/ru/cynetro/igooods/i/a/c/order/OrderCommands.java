/*
 * Contract for order-flow analytics events. Most methods take no arguments; the others pass a
 * payment type, a product count, delivery-availability flags or order rating details.
 */
package ru.cynetro.igooods.i.a.c.order;

import ru.cynetro.igooods.model.payment.PaymentType;

public interface OrderCommands {
    void changeProductCount(int count);

    void choosePayment(PaymentType paymentType, String methodName);

    void submitOrder(PaymentType paymentType);

    void trackCheckout();

    void trackDeliveryAvailability(boolean isPickupSelected, boolean isFirstOrder, long pickupId, long deliveryId);

    void trackOrderCancel();

    void trackOrderDetails();

    void trackOrderRate(long orderId, boolean orderStatus, boolean walletAllowed);

    void trackOrderStart();

    void trackOrderTotal();

    void viewProducts();
}
