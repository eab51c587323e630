/*
 * Builds AnalyticsCommandsImpl instances from a Provider of AnalyticsDispatcher. The constructor
 * and create only store the provider without reading it. Each call to get() or to the static
 * newInstance asks the provider for a dispatcher at that moment and wraps the result in a new
 * AnalyticsCommandsImpl.
 */
package ru.cynetro.igooods.domain.interactor.analytics.common;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class AnalyticsCommandsFactory implements Provider {
    private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

    public AnalyticsCommandsFactory(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public AnalyticsCommandsImpl get() {
        return AnalyticsCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static AnalyticsCommandsFactory create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new AnalyticsCommandsFactory(analyticsRepositoryProvider);
    }

    public static AnalyticsCommandsImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new AnalyticsCommandsImpl(analyticsRepositoryProvider.get());
    }
}
