/*
 * Serves as the error callback for loadCatalog; by the time it runs, doOnError has already
 * switched the view to the initial state.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One stateless instance is reused for every load.
     */
    public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

    @Override
    public Unit invoke(Throwable obj) {
        handleError(obj);
        return Unit.INSTANCE;
    }

    NoOpErrorHandler() {
        super(1);
    }

    // Errors are ignored.
    public final void handleError(Throwable th) {
    }
}
