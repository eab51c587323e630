/*
 * Contract for sending order actions and observing them as a stream.
 */
package ru.cynetro.igooods.order.navigation;

import io.reactivex.Observable;

public interface OrderNavigator {

    void onOrderAction(OrderAction action);

    Observable<OrderAction> get();
}
