package ru.cynetro.igooods.ui.advertising.paging;

import h.r;

/**
 * Stateless, so one shared instance serves every subscription; it returns the unit value and does
 * nothing else.
 */
final class IgnoreErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    public static final IgnoreErrorHandler instance = new IgnoreErrorHandler();

    @Override
    public r c(Throwable th) {
        ignore(th);
        return r.a;
    }

    IgnoreErrorHandler() {
        super(1);
    }

    public final void ignore(Throwable th) {
        // errors are already reported through doOnError
    }
}
