/*
 * Error callback that does nothing and returns Unit, shared through one INSTANCE. Passing it to
 * subscribeBy gives a stream an explicit final error handler that ends the error there.
 */
package ru.cynetro.igooods.auth.sms;

import kotlin.Unit;

final class NoOpErrorHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Throwable, Unit> {
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    public void ignoreError(Throwable it) {
    }

    @Override
    public Unit invoke(Throwable value) {
        this.ignoreError((Throwable) value);
        return Unit.INSTANCE;
    }

    NoOpErrorHandler() {
        super(1);
    }
}
