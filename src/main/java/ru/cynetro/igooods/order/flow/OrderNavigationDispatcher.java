package ru.cynetro.igooods.order.flow;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.order.navigation.OrderAction;
import ru.cynetro.igooods.order.navigation.OrderNavigator;

public final class OrderNavigationDispatcher {

    private final OrderNavigator orderNavigationActionRepository;

    public OrderNavigationDispatcher(OrderNavigator orderNavigationActionRepository) {
        k_2.g(orderNavigationActionRepository, "orderNavigationActionRepository");
        this.orderNavigationActionRepository = orderNavigationActionRepository;
    }

    /**
     * Hands each action to the navigator's onOrderAction. OrderNavigationActions exposes the
     * navigator's get() for consumers.
     */
    public final void dispatchAction(OrderAction action) {
        k_2.g(action, "action");
        orderNavigationActionRepository.onOrderAction(action);
    }
}
