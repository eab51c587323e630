package ru.cynetro.igooods.order.flow;

import f.c.l_2;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.order2.OrderApi;

public final class OrderUpdatesStream {

    private final OrderApi ordersRepository;

    public OrderUpdatesStream(OrderApi ordersRepository) {
        k_2.g(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    /**
     * Built from the invalidated-order-id subject, the same subject
     * OrderUpdateNotifier.pushOrderUpdate passes ids to.
     */
    public final l_2<Long> pushOrderUpdates() {
        l_2<Long> observable = ordersRepository.getInvalidatedOrderIdSubject().z();
        k_2.f(observable, "ordersRepository.getPush\u2026derUpdateSubject().hide()");
        return observable;
    }
}
