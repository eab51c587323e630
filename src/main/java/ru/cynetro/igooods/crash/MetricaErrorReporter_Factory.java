/*
 * Dagger factory whose get() returns a new MetricaErrorReporter each time; create() always hands
 * out the same stateless factory instance.
 */
package ru.cynetro.igooods.crash;

import dagger.internal.Factory;

/**
 * Builds MetricaErrorReporter, which needs no dependencies.
 */
public final class MetricaErrorReporter_Factory implements Factory<MetricaErrorReporter> {
    private static final MetricaErrorReporter_Factory INSTANCE = new MetricaErrorReporter_Factory();

    @Override
    public MetricaErrorReporter get() {
        return newInstance();
    }

    public static MetricaErrorReporter_Factory create() {
        return INSTANCE;
    }

    public static MetricaErrorReporter newInstance() {
        return new MetricaErrorReporter();
    }
}
