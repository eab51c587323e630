/*
 * Kotlin one-argument function that takes an Order, does nothing and returns Unit;
 * ChangeProductAmountInteractor uses it to drop the success value.
 */
package ru.cynetro.igooods.order.flow;

import kotlin.jvm.internal.Lambda;

import ru.cynetro.igooods.order.Order;

final class NoOpConsumer extends Lambda implements kotlin.jvm.functions.Function1 {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Order) o);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(Order order) {
    }
}
