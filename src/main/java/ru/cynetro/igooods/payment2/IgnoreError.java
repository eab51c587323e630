package ru.cynetro.igooods.payment2;

import h.r;
import app.reflect.collections.l_2;

/**
 * Error callback for loading cards; the error state is already rendered before it is called.
 */
final class IgnoreError extends l_2 implements h.y.c.l_2<Throwable, r> {

    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
        super(1);
    }

    /**
     * Only checks the argument; the error goes no further.
     */
    public final void ignoreError(Throwable error) {
        h.y.d.k_2.g(error, "it");
    }

    @Override
    public Object c(Object o) {
        ignoreError((Throwable) o);
        return r.a;
    }
}
