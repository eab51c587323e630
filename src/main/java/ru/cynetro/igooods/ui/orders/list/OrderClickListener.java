/*
 * Receives taps from the orders list, identified by order id.
 */
package ru.cynetro.igooods.ui.orders.list;

public interface OrderClickListener {
	
    void onEditOrderClick(long orderId);

    void onOrderClick(long orderId);
}
