/*
 * Reports shop loading and shop selection failures to an ErrorReporter, each with a fixed message
 * that names the screen and the failed action.
 */
package ru.cynetro.igooods.selectshop.errors;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.crash.ErrorReporter;

public final class LoggingSelectShopErrorHandler implements SelectShopErrorHandler {
    private final ErrorReporter logger;

    public LoggingSelectShopErrorHandler(ErrorReporter logger) {
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.logger = logger;
    }

    @Override
    public void onShopsLoadError(Throwable error) {
        // A null error throws here before anything is reported.
        Intrinsics.checkNotNullParameter(error, "error");
        logger.report("Select shop screen - can't load shops", error);
    }

    @Override
    public void onShopSelectError(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        logger.report("Select shop screen - can't select shop", error);
    }
}
