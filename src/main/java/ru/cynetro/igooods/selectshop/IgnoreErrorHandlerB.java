package ru.cynetro.igooods.selectshop;

import app.reflect.collections.k_2;
import app.reflect.collections.l_2;

// Errors are already handled before subscribing, so nothing is left to do here.
final class IgnoreErrorHandlerB extends l_2 implements h.y.c.l_2<Throwable, h.r> {

    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final IgnoreErrorHandlerB INSTANCE = new IgnoreErrorHandlerB();

    IgnoreErrorHandlerB() {
        super(1);
    }

    @Override
    public h.r c(Throwable arg0) {
        this.ignoreError(arg0);
        return h.r.a;
    }

    /**
     * The error is dropped because loadShops has already pushed the error state.
     */
    public final void ignoreError(Throwable it) {
        k_2.g(it, "it");
    }
}
