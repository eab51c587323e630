package ru.cynetro.igooods.payment2;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback for loading cards; the error state is already rendered before it is called.
 */
final class IgnoreError extends Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {

    /**
     * Holds no state, so one shared instance serves every load.
     */
    public static final IgnoreError INSTANCE = new IgnoreError();

    IgnoreError() {
        super(1);
    }

    /**
     * Only checks the argument; the error goes no further.
     */
    public final void ignoreError(Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
    }

    @Override
    public Unit invoke(Throwable o) {
        ignoreError((Throwable) o);
        return Unit.INSTANCE;
    }
}
