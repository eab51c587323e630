package ru.cynetro.igooods.order.flow;

import f.c.l_2;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.order2.OrderApi;

public final class CreateOrderEventsProvider {

    private final OrderApi ordersRepository;

    public CreateOrderEventsProvider(OrderApi ordersRepository) {
        k_2.g(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    /**
     * Built from the selected-order-id subject, the same subject OrderStateCleaner.clearOrderState
     * passes ids to.
     */
    public final l_2<Long> createOrderEvents() {
        l_2<Long> observable = ordersRepository.getSelectedOrderIdSubject().z();
        k_2.f(observable, "ordersRepository.getCreateOrderSubject().hide()");
        return observable;
    }
}
