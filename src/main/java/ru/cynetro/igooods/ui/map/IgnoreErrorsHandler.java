/*
 * Singleton one-argument Kotlin function used by MapPresenter as the error branch of its
 * default-city subscription. invoke passes the throwable to accept, which only checks that it is
 * non-null, and then returns Unit.
 */
package ru.cynetro.igooods.ui.map;

import kotlin.Unit;

// Error callback that ignores the failure
final class IgnoreErrorsHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final IgnoreErrorsHandler INSTANCE = new IgnoreErrorsHandler();

    @Override
    public Unit invoke(Throwable value) {
        accept((Throwable) value);
        return Unit.INSTANCE;
    }

    IgnoreErrorsHandler() {
        // The arity passed to Lambda is 1, which matches the single Throwable parameter of
        // Function1.
        super(1);

    }

    public final void accept(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
    }
}
