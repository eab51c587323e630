/*
 * Error callback that checks its Throwable is non-null and otherwise ignores it; LaunchPresenter
 * passes its single shared INSTANCE as the error handler of the hide-extra timer.
 */
package ru.cynetro.igooods.ui.launch;

import kotlin.Unit;

final class IgnoreErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    IgnoreErrorHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable it) {
        handle(it);
        return Unit.INSTANCE;
    }

    public final void handle(Throwable th) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(th, "it");
    }
}
