package ru.cynetro.igooods.ui.orders.paging;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Holds no state, so the single INSTANCE serves every load in loadInitial; it drops the throwable
 * because onError has already received it.
 */
final class IgnoreInitialError extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final IgnoreInitialError INSTANCE = new IgnoreInitialError();

    IgnoreInitialError() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        consume(throwable);
        return Unit.INSTANCE;
    }

    public final void consume(Throwable it) {
        // Errors are already reported through doOnError.
    }

}
