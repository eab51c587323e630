/*
 * Serves as the error callback for the topic selection stream in subscribeTechWork, so an error
 * ends that subscription without reaching RxJavaPlugins.
 */
package ru.cynetro.igooods.ui.catalog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpTechWorkErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One stateless instance, shared by every subscription.
     */
    public static final NoOpTechWorkErrorHandler INSTANCE = new NoOpTechWorkErrorHandler();

    @Override
    public Unit invoke(Throwable obj) {
        handleError(obj);
        return Unit.INSTANCE;
    }

    NoOpTechWorkErrorHandler() {
        super(1);
    }

    // Errors are ignored.
    public final void handleError(Throwable th) {
    }
}
