package ru.cynetro.igooods.domain.interactor.analytics.navigation;

import g.a.a_2;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Provides SimpleEventCommandsImpl. Every get() call builds a new instance.
 */
public final class SimpleEventCommandsFactory implements a_2 {
    private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

    public SimpleEventCommandsFactory(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public SimpleEventCommandsImpl get() {
        return SimpleEventCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static SimpleEventCommandsFactory create(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SimpleEventCommandsFactory(analyticsRepositoryProvider);
    }

    /**
     * The dispatcher provider is resolved on each call, not when the factory is constructed.
     */
    public static SimpleEventCommandsImpl newInstance(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SimpleEventCommandsImpl(analyticsRepositoryProvider.get());
    }
}
