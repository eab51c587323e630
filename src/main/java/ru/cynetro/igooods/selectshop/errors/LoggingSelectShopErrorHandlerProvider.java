/*
 * Supplies LoggingSelectShopErrorHandler instances for dependency injection, taking the
 * ErrorReporter from a wrapped provider.
 */
package ru.cynetro.igooods.selectshop.errors;

import javax.inject.Provider;

import ru.cynetro.igooods.crash.ErrorReporter;

public final class LoggingSelectShopErrorHandlerProvider implements Provider {
    private final Provider<ErrorReporter> loggerProvider;

    public LoggingSelectShopErrorHandlerProvider(Provider<ErrorReporter> loggerProvider) {
        this.loggerProvider = loggerProvider;
    }

    public static LoggingSelectShopErrorHandlerProvider create(Provider<ErrorReporter> loggerProvider) {
        return new LoggingSelectShopErrorHandlerProvider(loggerProvider);
    }

    public static LoggingSelectShopErrorHandler provideHandler(Provider<ErrorReporter> loggerProvider) {
        // Each call fetches a reporter from the wrapped provider and builds a new handler; no
        // instance is cached.
        return new LoggingSelectShopErrorHandler(loggerProvider.get());
    }

    /**
     * get() only delegates, so each injection receives its own handler.
     */
    @Override
    public LoggingSelectShopErrorHandler get() {
        return provideHandler(loggerProvider);
    }
}
