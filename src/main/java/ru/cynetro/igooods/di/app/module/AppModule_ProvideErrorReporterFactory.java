/*
 * Supplies ErrorReporter by handing a MetricaErrorReporter from its provider to
 * AppModule.provideErrorReporter and null-checking what comes back.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.crash.MetricaErrorReporter;

/**
 * Serves ErrorReporter from AppModule.provideErrorReporter, taking MetricaErrorReporter from the injected provider on every get().
 */
public final class AppModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
    private final AppModule module;
    /**
     * Read on every get() and never in the constructor, so building the factory does not resolve
     * the reporter.
     */
    private final Provider<MetricaErrorReporter> metricaErrorReporterProvider;

    public AppModule_ProvideErrorReporterFactory(AppModule module, Provider<MetricaErrorReporter> metricaErrorReporterProvider) {
        this.module = module;
        this.metricaErrorReporterProvider = metricaErrorReporterProvider;
    }

    @Override
    public ErrorReporter get() {
        return provideErrorReporter(module, metricaErrorReporterProvider.get());
    }

    /**
     * Gives the same result as the public constructor; neither checks its arguments for null.
     */
    public static AppModule_ProvideErrorReporterFactory create(AppModule module, Provider<MetricaErrorReporter> metricaErrorReporterProvider) {
        return new AppModule_ProvideErrorReporterFactory(module, metricaErrorReporterProvider);
    }

    public static ErrorReporter provideErrorReporter(AppModule instance, MetricaErrorReporter metricaErrorReporter) {
        // A null reporter from the module surfaces here as a NullPointerException with this
        // message, rather than later at a call site.
        return Preconditions.checkNotNull(instance.provideErrorReporter(metricaErrorReporter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
