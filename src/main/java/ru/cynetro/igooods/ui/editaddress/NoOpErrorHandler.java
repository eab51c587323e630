/*
 * A Kotlin one-argument function that accepts a Throwable and returns Unit. It is shared as a
 * single instance and used by EditAddressPresenter as the error callback of the suggestion stream.
 */
package ru.cynetro.igooods.ui.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    // Errors of the suggestion search are ignored.
    public final void onError(Throwable th) {
    }

    NoOpErrorHandler() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable th) {
        onError(th);
        return Unit.INSTANCE;
    }
}
