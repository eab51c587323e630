/*
 * Shared singleton error callback that drops any throwable and returns Unit, for streams whose
 * errors need no handling.
 */
package ru.cynetro.igooods.ui.favorite;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class IgnoreErrorFunction implements Function1<Throwable, Unit> {
    public static final IgnoreErrorFunction INSTANCE = new IgnoreErrorFunction();

    IgnoreErrorFunction() {
    }

    // errors are deliberately ignored
    public final void onError(Throwable it) {
    }

    @Override
    public Unit invoke(Throwable it) {
        onError(it);
        return Unit.INSTANCE;
    }
}
