package ru.cynetro.igooods.order.flow;

import f.c.l_2;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.order.navigation.OrderAction;
import ru.cynetro.igooods.order.navigation.OrderNavigator;

public final class OrderNavigationActions {

    private final OrderNavigator orderNavigationActionRepository;

    public OrderNavigationActions(OrderNavigator orderNavigationActionRepository) {
        k_2.g(orderNavigationActionRepository, "orderNavigationActionRepository");
        this.orderNavigationActionRepository = orderNavigationActionRepository;
    }

    /**
     * Returns the navigator's get() result unchanged. OrderNavigationDispatcher is the counterpart
     * that hands actions to onOrderAction.
     */
    public final l_2<OrderAction> navigationActions() {
        return orderNavigationActionRepository.get();
    }
}
