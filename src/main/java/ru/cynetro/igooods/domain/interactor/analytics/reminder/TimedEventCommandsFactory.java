package ru.cynetro.igooods.domain.interactor.analytics.reminder;

import g.a.a_2;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Provides TimedEventCommandsImpl. Every get() call builds a new instance.
 */
public final class TimedEventCommandsFactory implements a_2 {
    private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

    public TimedEventCommandsFactory(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public TimedEventCommandsImpl get() {
        return TimedEventCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static TimedEventCommandsFactory create(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new TimedEventCommandsFactory(analyticsRepositoryProvider);
    }

    /**
     * The dispatcher provider is resolved on each call, not when the factory is constructed.
     */
    public static TimedEventCommandsImpl newInstance(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new TimedEventCommandsImpl(analyticsRepositoryProvider.get());
    }
}
