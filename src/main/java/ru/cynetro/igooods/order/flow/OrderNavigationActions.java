/*
 * Exposes the stream of order navigation actions held by OrderNavigator; OrderNavigationDispatcher
 * feeds actions into the same navigator.
 */
package ru.cynetro.igooods.order.flow;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.navigation.OrderAction;
import ru.cynetro.igooods.order.navigation.OrderNavigator;

public final class OrderNavigationActions {

    private final OrderNavigator orderNavigationActionRepository;

    public OrderNavigationActions(OrderNavigator orderNavigationActionRepository) {
        Intrinsics.checkNotNullParameter(orderNavigationActionRepository, "orderNavigationActionRepository");
        this.orderNavigationActionRepository = orderNavigationActionRepository;
    }

    /**
     * Returns OrderNavigator.get() as is, adding no operators of its own.
     */
    public final Observable<OrderAction> navigationActions() {
        return orderNavigationActionRepository.get();
    }
}
