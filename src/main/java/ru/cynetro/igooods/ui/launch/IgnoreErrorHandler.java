package ru.cynetro.igooods.ui.launch;

import h.r;

/**
 * Stateless, so one shared instance serves every subscription; any error passed in is discarded.
 */
final class IgnoreErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    IgnoreErrorHandler() {
        super(1);
    }

    @Override
    public r c(Throwable it) {
        invoke(it);
        return r.a;
    }

    public final void invoke(Throwable th) {
        h.y.d.k_2.g(th, "it");
    }
}
