package ru.cynetro.igooods.order.flow;

import app.reflect.collections.l_2;

import ru.cynetro.igooods.order.Order;

/**
 * Callback that accepts an Order and does nothing. One shared INSTANCE is used as the success
 * handler.
 */
final class NoOpConsumer extends l_2 implements h.y.c.l_2<Order, h.r> {

    public static final NoOpConsumer INSTANCE = new NoOpConsumer();

    NoOpConsumer() {
        super(1);
    }

    @Override
    public Object c(Object o) {
        invoke((Order) o);
        return h.r.a;
    }

    public final void invoke(Order order) {
    }
}
