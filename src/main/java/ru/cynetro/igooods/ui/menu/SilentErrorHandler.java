package ru.cynetro.igooods.ui.menu;

import h.r;
import app.reflect.collections.l_2;

/**
 * Error callback for subscribeToSupportStatus. The argument to c must be a Throwable, or the cast
 * fails.
 */
final class SilentErrorHandler extends l_2 implements h.y.c.l_2<Throwable, r> {
    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

    SilentErrorHandler() {
        super(1);
    }

    public final void handleError(Throwable th) {
        // Errors are ignored.
    }

    @Override
    public Object c(Object obj) {
        handleError((Throwable) obj);
        return r.a;
    }
}
