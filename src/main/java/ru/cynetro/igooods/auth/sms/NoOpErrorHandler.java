package ru.cynetro.igooods.auth.sms;

import h.r;

/**
 * Shared error handler that ignores every Throwable.
 */
final class NoOpErrorHandler extends h.y.d.l_2 implements h.y.c.l_2<Throwable, r> {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    /**
     * Does nothing on purpose, because the error is reported elsewhere in the request chain.
     */
    public void ignoreError(Throwable it) {
    }

    @Override
    public Object c(Object value) {
        this.ignoreError((Throwable) value);
        return r.a;
    }

    NoOpErrorHandler() {
        super(1);
    }
}
