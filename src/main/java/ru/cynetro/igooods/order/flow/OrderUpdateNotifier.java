/*
 * Pushes an order id onto OrderApi's invalidated-order-id subject, whose hidden view
 * OrderUpdatesStream gives to subscribers.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order2.OrderApi;

public final class OrderUpdateNotifier {
    public OrderUpdateNotifier(OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    public final void pushOrderUpdate(long orderId) {
        ordersRepository.getInvalidatedOrderIdSubject().onNext(orderId);
    }

    private final OrderApi ordersRepository;
}
