/*
 * Function1 that discards a Throwable and returns Unit, so subscribeBy has an error handler when
 * errors are reported elsewhere.
 */
package ru.cynetro.igooods.ui.advertising.paging;

import kotlin.Unit;

final class IgnoreErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final IgnoreErrorHandler instance = new IgnoreErrorHandler();

    @Override
    public Unit invoke(Throwable th) {
        ignore(th);
        return Unit.INSTANCE;
    }

    IgnoreErrorHandler() {
        // Declares arity 1 to the Kotlin Lambda base.
        super(1);
    }

    public final void ignore(Throwable th) {
        // errors are already reported through doOnError
    }
}
