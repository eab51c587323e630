/*
 * Serves as the single shared error callback for refreshDiscount's product load, so a failed
 * reload leaves the rendered screen unchanged.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpCatalogErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One stateless instance is reused for every subscription.
     */
    public static final NoOpCatalogErrorHandler INSTANCE = new NoOpCatalogErrorHandler();

    @Override
    public Unit invoke(Throwable obj) {
        handleError(obj);
        return Unit.INSTANCE;
    }

    NoOpCatalogErrorHandler() {
        super(1);
    }

    // Errors are ignored.
    public final void handleError(Throwable th) {
    }
}
