package ru.cynetro.igooods.domain.interactor.analytics.common;

import g.a.a_2;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Provides AnalyticsCommandsImpl. Every get() call builds a new instance.
 */
public final class AnalyticsCommandsFactory implements a_2 {
    private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

    public AnalyticsCommandsFactory(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public AnalyticsCommandsImpl get() {
        return AnalyticsCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static AnalyticsCommandsFactory create(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new AnalyticsCommandsFactory(analyticsRepositoryProvider);
    }

    /**
     * The dispatcher provider is resolved on each call, not when the factory is constructed.
     */
    public static AnalyticsCommandsImpl newInstance(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new AnalyticsCommandsImpl(analyticsRepositoryProvider.get());
    }
}
