/*
 * A stateless singleton that App passes as the error handler for the push device registration; it
 * checks that the error is not null and returns Unit.
 */
package ru.cynetro.igooods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Errors of the push id registration are ignored.
final class PushErrorIgnorer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final PushErrorIgnorer INSTANCE = new PushErrorIgnorer();

    PushErrorIgnorer() {
        // The 1 is the function arity, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(Throwable error) {
        ignoreError(error);
        return Unit.INSTANCE;
    }

    public final void ignoreError(Throwable error) {
        // Throws only when the error is null; otherwise the error is dropped.
        Intrinsics.checkNotNullParameter(error, "it");
    }
}
