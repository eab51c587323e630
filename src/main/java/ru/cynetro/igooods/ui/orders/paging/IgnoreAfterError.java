package ru.cynetro.igooods.ui.orders.paging;

import h.r;
import app.reflect.collections.l_2;

/**
 * Holds no state, so the single INSTANCE serves every load in i; it drops the throwable because
 * onError has already received it.
 */
final class IgnoreAfterError extends l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreAfterError INSTANCE = new IgnoreAfterError();

    IgnoreAfterError() {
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
