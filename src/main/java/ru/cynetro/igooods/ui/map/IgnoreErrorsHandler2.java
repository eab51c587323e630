package ru.cynetro.igooods.ui.map;

import h.r;

// Error callback that ignores the failure
final class IgnoreErrorsHandler2 extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreErrorsHandler2 INSTANCE = new IgnoreErrorsHandler2();

    @Override
    public Object c(Object value) {
        accept((Throwable) value);
        return r.a;
    }

    IgnoreErrorsHandler2() {
        super(1);

    }

    /**
     * The error is dropped, so a failed selection shows nothing and does not open shop selection.
     */
    public final void accept(Throwable it) {
        h.y.d.k_2.g(it, "it");
    }
}
