/*
 * Provides the order id stored in an OrderIdModule as a Long. get() reads the primitive through
 * provideOrderId and autoboxes it in provideOrderIdBoxed, so the result is never null.
 */
package ru.cynetro.igooods.di.onlinepayment;

import javax.inject.Provider;

public final class OrderIdFactory implements Provider<Long> {
    private final OrderIdModule module;

    public OrderIdFactory(OrderIdModule module) {
        this.module = module;
    }

    public static OrderIdFactory create(OrderIdModule module) {
        return new OrderIdFactory(module);
    }

    public static Long provideOrderIdBoxed(OrderIdModule instance) {
        return provideOrderId(instance);
    }

    public static long provideOrderId(OrderIdModule instance) {
        return instance.getOrderId();
    }

    @Override
    public Long get() {
        return provideOrderIdBoxed(module);
    }
}
