/*
 * Builds DeliveryTypeCommandsImpl instances from a Provider of AnalyticsDispatcher. The
 * constructor and create only store the provider without reading it. Each call to get() or to the
 * static newInstance asks the provider for a dispatcher at that moment and wraps the result in a
 * new DeliveryTypeCommandsImpl.
 */
package ru.cynetro.igooods.domain.interactor.analytics.deliverytype;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class DeliveryTypeCommandsFactory implements Provider {
    private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

    public DeliveryTypeCommandsFactory(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public DeliveryTypeCommandsImpl get() {
        return DeliveryTypeCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static DeliveryTypeCommandsFactory create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new DeliveryTypeCommandsFactory(analyticsRepositoryProvider);
    }

    public static DeliveryTypeCommandsImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new DeliveryTypeCommandsImpl(analyticsRepositoryProvider.get());
    }
}
