package ru.cynetro.igooods.selectshop;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Errors are already handled before subscribing, so nothing is left to do here.
final class IgnoreErrorHandlerB extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {

    /**
     * Holds no state, so one shared instance serves every subscription.
     */
    public static final IgnoreErrorHandlerB INSTANCE = new IgnoreErrorHandlerB();

    IgnoreErrorHandlerB() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(Throwable arg0) {
        this.ignoreError(arg0);
        return kotlin.Unit.INSTANCE;
    }

    /**
     * The error is dropped because loadShops has already pushed the error state.
     */
    public final void ignoreError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }
}
