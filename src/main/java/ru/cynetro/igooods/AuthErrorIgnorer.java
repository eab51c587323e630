/*
 * A stateless singleton that App passes to subscribeBy as the error handler for the user updates
 * stream; it checks that the error is not null and returns Unit.
 */
package ru.cynetro.igooods;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Errors of the user updates stream are ignored.
final class AuthErrorIgnorer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final AuthErrorIgnorer INSTANCE = new AuthErrorIgnorer();

    AuthErrorIgnorer() {
        // The 1 is the function arity, matching Function1.
        super(1);
    }

    @Override
    public Unit invoke(Throwable error) {
        ignoreError(error);
        return Unit.INSTANCE;
    }

    public final void ignoreError(Throwable error) {
        // Throws only when the error is null; otherwise it does nothing.
        Intrinsics.checkNotNullParameter(error, "it");
    }
}
