/*
 * Error callback for loadUser in MenuPresenter: one shared instance whose invoke passes the
 * Throwable to handleError, which does nothing, then returns Unit.
 */
package ru.cynetro.igooods.ui.menu;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class SilentErrorHandlerB extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final SilentErrorHandlerB INSTANCE = new SilentErrorHandlerB();

    SilentErrorHandlerB() {
        super(1);
    }

    public final void handleError(Throwable th) {
        // Errors are ignored.
    }

    @Override
    public Unit invoke(Throwable obj) {
        handleError((Throwable) obj);
        return Unit.INSTANCE;
    }
}
