/*
 * Builds TimedEventCommandsImpl instances from a Provider of AnalyticsDispatcher. The constructor
 * and create only store the provider without reading it. Each call to get() or to the static
 * newInstance asks the provider for a dispatcher at that moment and wraps the result in a new
 * TimedEventCommandsImpl.
 */
package ru.cynetro.igooods.domain.interactor.analytics.reminder;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class TimedEventCommandsFactory implements Provider {
    private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

    public TimedEventCommandsFactory(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public TimedEventCommandsImpl get() {
        return TimedEventCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static TimedEventCommandsFactory create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new TimedEventCommandsFactory(analyticsRepositoryProvider);
    }

    public static TimedEventCommandsImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new TimedEventCommandsImpl(analyticsRepositoryProvider.get());
    }
}
