/*
 * Holds a fixed order id given at construction, read by OrderIdFactory.
 */
package ru.cynetro.igooods.di.onlinepayment;

public final class OrderIdModule {
    private final long orderId;

    public OrderIdModule(long orderId) {
        this.orderId = orderId;
    }

    public final long getOrderId() {
        return orderId;
    }
}
