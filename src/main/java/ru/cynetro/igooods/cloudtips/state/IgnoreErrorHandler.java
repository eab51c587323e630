/*
 * Kotlin function object that takes a Throwable and returns Unit without acting on it. It is
 * passed as the onError callback so subscription errors are swallowed.
 */
package ru.cynetro.igooods.cloudtips.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

    @Override
    public Unit invoke(Throwable p1) {
        ignoreError(p1);
        return Unit.INSTANCE;
    }

    IgnoreErrorHandler() {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
    }

    public final void ignoreError(Throwable it) {
        // Errors are deliberately ignored.
    }
}
