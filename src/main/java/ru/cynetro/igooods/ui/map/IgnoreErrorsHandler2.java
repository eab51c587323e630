/*
 * Singleton one-argument Kotlin function. invoke hands the throwable to accept, which does nothing
 * beyond a non-null check, and then returns Unit so it can serve as a Unit-returning callback.
 */
package ru.cynetro.igooods.ui.map;

import kotlin.Unit;

// Error callback that ignores the failure
final class IgnoreErrorsHandler2 extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final IgnoreErrorsHandler2 INSTANCE = new IgnoreErrorsHandler2();

    @Override
    public Unit invoke(Throwable value) {
        accept((Throwable) value);
        return Unit.INSTANCE;
    }

    IgnoreErrorsHandler2() {
        // The arity is 1, matching Function1 and its Throwable argument.
        super(1);

    }

    public final void accept(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    }
}
