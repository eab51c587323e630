package ru.cynetro.igooods.ui.menu;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for subscribeToSupportStatus. The argument to invoke must be a Throwable, or the
 * cast fails.
 */
final class SilentErrorHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

    SilentErrorHandler() {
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
