package ru.cynetro.igooods.checkout.navigation;

import g.a.a_2;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;

/**
 * Builds a new CheckoutNavigatorImpl on every get(); no instance is cached here.
 */
public final class CheckoutNavigatorImpl_Factory implements a_2<CheckoutNavigatorImpl> {

    private final a_2<CurrentActivityProvider> activityRepositoryProvider;

    private final a_2<PaymentGateway> googlePayProviderProvider;

    public CheckoutNavigatorImpl_Factory(
             a_2<CurrentActivityProvider> activityRepositoryProvider,
             a_2<PaymentGateway> googlePayProviderProvider) {

        this.activityRepositoryProvider = activityRepositoryProvider;
        this.googlePayProviderProvider = googlePayProviderProvider;
    }

    @Override
    public CheckoutNavigatorImpl get() {

        // Each call asks both providers for their values again, so the navigator gets whatever
        // they return at that moment.
        return newInstance(activityRepositoryProvider, googlePayProviderProvider);
    }

    public static CheckoutNavigatorImpl_Factory create(
             a_2<CurrentActivityProvider> activityRepositoryProvider,
             a_2<PaymentGateway> googlePayProviderProvider) {
        return new CheckoutNavigatorImpl_Factory(
                activityRepositoryProvider, googlePayProviderProvider);
    }

    public static CheckoutNavigatorImpl newInstance(
             a_2<CurrentActivityProvider> activityRepositoryProvider,
             a_2<PaymentGateway> googlePayProviderProvider) {
        // Both providers are read before the constructor runs, and the constructor then checks
        // each value with k_2.g.
        return new CheckoutNavigatorImpl(
                activityRepositoryProvider.get(), googlePayProviderProvider.get());
    }
}
