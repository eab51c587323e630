/*
 * Kotlin Function1 that accepts any Throwable and does nothing with it, used as an error callback
 * so failures are absorbed instead of reaching a default unhandled-error path.
 */
package ru.cynetro.igooods.data.repository.payment;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final class IgnoreErrors extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    /**
     * Shared instance; it holds no state, so every caller can reuse it.
     */
    static final IgnoreErrors INSTANCE = new IgnoreErrors();

    private IgnoreErrors() {
        super(1);
    }

    public void ignore(Throwable it) {
        // Throws if handed null, because the Kotlin function contract requires a non-null
        // Throwable.
        Intrinsics.checkNotNullParameter(it, "it");
        // ignore
    }

    @Override
    public Unit invoke(final Throwable obj) {
        ignore(obj);
        // The same Unit.INSTANCE is returned for every error.
        return Unit.INSTANCE;
    }
}
