/*
 * A shared, stateless error handler that accepts any Throwable and drops it. reloadCart passes it
 * to subscribeBy because refreshCart's doOnError has already shown the failure.
 */
package ru.cynetro.igooods.ui.cart;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorCallback extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final IgnoreErrorCallback INSTANCE = new IgnoreErrorCallback();

    @Override
    public Unit invoke(Throwable value) {
        handleError(value);
        return Unit.INSTANCE;
    }

    // The error is deliberately swallowed.
    public final void handleError(Throwable it) {
    }

    IgnoreErrorCallback() {
        super(1);
    }
}
