/*
 * Builds SimpleEventCommandsImpl instances from a Provider of AnalyticsDispatcher. The constructor
 * and create only store the provider without reading it. Each call to get() or to the static
 * newInstance asks the provider for a dispatcher at that moment and wraps the result in a new
 * SimpleEventCommandsImpl.
 */
package ru.cynetro.igooods.domain.interactor.analytics.navigation;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class SimpleEventCommandsFactory implements Provider {
    private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

    public SimpleEventCommandsFactory(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public SimpleEventCommandsImpl get() {
        return SimpleEventCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static SimpleEventCommandsFactory create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SimpleEventCommandsFactory(analyticsRepositoryProvider);
    }

    public static SimpleEventCommandsImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SimpleEventCommandsImpl(analyticsRepositoryProvider.get());
    }
}
