package ru.cynetro.igooods.order.navigation;

import f.c.l_2;

/**
 * Actions go in through onOrderAction and are observed through get().
 */
public interface OrderNavigator {

    void onOrderAction(OrderAction action);

    l_2<OrderAction> get();
}
