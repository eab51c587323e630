package ru.cynetro.igooods.ui.orders.paging;

import h.r;
import app.reflect.collections.l_2;

/**
 * Holds no state, so the single INSTANCE serves every load in h; it drops the throwable because
 * onError has already received it.
 */
final class IgnoreInitialError extends l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreInitialError INSTANCE = new IgnoreInitialError();

    IgnoreInitialError() {
        super(1);
    }

    @Override
    public r c(Throwable throwable) {
        consume(throwable);
        return r.a;
    }

    public final void consume(Throwable it) {
        // Errors are already reported through doOnError.
    }

}
