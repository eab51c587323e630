package ru.cynetro.igooods.domain.interactor.analytics.deliverytype;

import g.a.a_2;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Provides DeliveryTypeCommandsImpl. Every get() call builds a new instance from the dispatcher
 * provider's current value.
 */
public final class DeliveryTypeCommandsFactory implements a_2 {
    private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

    public DeliveryTypeCommandsFactory(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    @Override
    public DeliveryTypeCommandsImpl get() {
        return DeliveryTypeCommandsFactory.newInstance(this.analyticsRepositoryProvider);
    }

    public static DeliveryTypeCommandsFactory create(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new DeliveryTypeCommandsFactory(analyticsRepositoryProvider);
    }

    /**
     * The dispatcher provider is resolved on each call, not when the factory is constructed.
     */
    public static DeliveryTypeCommandsImpl newInstance(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new DeliveryTypeCommandsImpl(analyticsRepositoryProvider.get());
    }
}
