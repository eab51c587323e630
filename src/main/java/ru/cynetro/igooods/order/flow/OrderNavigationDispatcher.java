/*
 * Pushes an order navigation action into OrderNavigator, whose stream
 * OrderNavigationActions.navigationActions hands to subscribers.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.navigation.OrderAction;
import ru.cynetro.igooods.order.navigation.OrderNavigator;

public final class OrderNavigationDispatcher {

    private final OrderNavigator orderNavigationActionRepository;

    public OrderNavigationDispatcher(OrderNavigator orderNavigationActionRepository) {
        Intrinsics.checkNotNullParameter(orderNavigationActionRepository, "orderNavigationActionRepository");
        this.orderNavigationActionRepository = orderNavigationActionRepository;
    }

    /**
     * action must be non-null; a null throws before onOrderAction is called, so this path never
     * emits null.
     */
    public final void dispatchAction(OrderAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        orderNavigationActionRepository.onOrderAction(action);
    }
}
