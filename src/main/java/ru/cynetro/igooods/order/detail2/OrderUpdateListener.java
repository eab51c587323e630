/*
 * Callback for a changed order; OrderDetailFragment implements it.
 */
package ru.cynetro.igooods.order.detail2;

import ru.cynetro.igooods.order.DetailedOrder;

public interface OrderUpdateListener {
    void onOrderUpdated(DetailedOrder detailedOrder);
}
