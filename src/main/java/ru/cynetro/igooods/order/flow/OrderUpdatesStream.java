/*
 * Gives out the invalidated-order-id subject from OrderApi as a read-only stream;
 * OrderUpdateNotifier.pushOrderUpdate puts ids into it.
 */
package ru.cynetro.igooods.order.flow;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order2.OrderApi;

public final class OrderUpdatesStream {

    private final OrderApi ordersRepository;

    public OrderUpdatesStream(OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    public final Observable<Long> pushOrderUpdates() {
        // hide() stops subscribers from casting the stream back to the subject and emitting ids.
        Observable<Long> observable = ordersRepository.getInvalidatedOrderIdSubject().hide();
        Intrinsics.checkNotNullExpressionValue(observable, "ordersRepository.getPush\u2026derUpdateSubject().hide()");
        return observable;
    }
}
