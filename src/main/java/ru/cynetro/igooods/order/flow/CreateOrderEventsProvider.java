/*
 * Hands out the stream of order ids that mark a newly created order, read from the create-order
 * subject in OrderApi.
 */
package ru.cynetro.igooods.order.flow;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order2.OrderApi;

public final class CreateOrderEventsProvider {

    private final OrderApi ordersRepository;

    public CreateOrderEventsProvider(OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    /**
     * Built from the create-order subject, the same subject OrderStateCleaner.sendCreateOrderEvent
     * passes ids to.
     */
    public final Observable<Long> createOrderEvents() {
        // hide() wraps the subject as a plain Observable, so subscribers cannot cast it back and
        // push ids themselves.
        Observable<Long> observable = ordersRepository.getCreateOrderSubject().hide();
        Intrinsics.checkNotNullExpressionValue(observable, "ordersRepository.getCreateOrderSubject().hide()");
        return observable;
    }
}
