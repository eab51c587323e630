package ru.cynetro.igooods.ui.menu;

import h.r;
import app.reflect.collections.l_2;

/**
 * Error callback for loadUser. It behaves like SilentErrorHandler but is kept as a separate
 * singleton.
 */
final class SilentErrorHandlerB extends l_2 implements h.y.c.l_2<Throwable, r> {
    public static final SilentErrorHandlerB INSTANCE = new SilentErrorHandlerB();

    SilentErrorHandlerB() {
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
