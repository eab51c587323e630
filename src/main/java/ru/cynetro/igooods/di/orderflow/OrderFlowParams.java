/*
 * Holds the timeout and enabled values that configure the order flow, and adapts an
 * OrderNavigatorImpl to the OrderNavigator interface for the factories in this package.
 */
package ru.cynetro.igooods.di.orderflow;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.detail.OrderNavigator;
import ru.cynetro.igooods.order.detail.OrderNavigatorImpl;

public final class OrderFlowParams {
    private final long timeoutMillis;
    private final boolean enabled;

    public OrderFlowParams(long timeoutMillis, boolean enabled) {
        this.timeoutMillis = timeoutMillis;
        this.enabled = enabled;
    }

    public final long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns its argument unchanged; a null argument throws from the Kotlin null check.
     */
    public final OrderNavigator provideNavigator(OrderNavigatorImpl orderFlowNavigator) {
        Intrinsics.checkNotNullParameter(orderFlowNavigator, "orderFlowNavigator");
        return orderFlowNavigator;
    }
}
