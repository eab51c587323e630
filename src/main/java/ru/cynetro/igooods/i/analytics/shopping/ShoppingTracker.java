/*
 * Contract for two events: one keyed by a product id, the other by an order id, each carrying a
 * name and a quantity.
 */
package ru.cynetro.igooods.i.analytics.shopping;

public interface ShoppingTracker {
    void trackAdd(long productId, String name, int quantity);
    void trackRemove(long orderId, String name, int quantity);
}
