package ru.cynetro.igooods.ui.map;

import h.r;

// Error callback that ignores the failure
final class IgnoreErrorsHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreErrorsHandler INSTANCE = new IgnoreErrorsHandler();

    @Override
    public Object c(Object value) {
        accept((Throwable) value);
        return r.a;
    }

    IgnoreErrorsHandler() {
        super(1);

    }

    /**
     * The error is dropped, so a failed default-city lookup leaves the map where it is.
     */
    public final void accept(Throwable it) {
        h.y.d.k_2.g(it, "it");
    }
}
