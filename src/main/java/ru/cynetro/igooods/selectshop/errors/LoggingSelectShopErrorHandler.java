package ru.cynetro.igooods.selectshop.errors;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.crash.ErrorReporter;

/**
 * Reports both failure kinds with a fixed message per kind, passing the throwable on unchanged.
 */
public final class LoggingSelectShopErrorHandler implements SelectShopErrorHandler {
    private final ErrorReporter logger;

    public LoggingSelectShopErrorHandler(ErrorReporter logger) {
        k_2.g(logger, "logger");
        this.logger = logger;
    }

    @Override
    public void onShopsLoadError(Throwable error) {
        k_2.g(error, "error");
        // The message text is the only thing that tells load failures apart from select failures
        // in the report.
        logger.report("Select shop screen - can't load shops", error);
    }

    @Override
    public void onShopSelectError(Throwable error) {
        k_2.g(error, "error");
        logger.report("Select shop screen - can't select shop", error);
    }
}
