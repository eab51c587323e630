/*
 * Builds CheckoutNavigatorImpl instances from two injected providers. The constructor only stores
 * the providers, and both values are fetched when get or the static newInstance runs. A failing
 * provider therefore fails at that point, not at factory creation.
 */
package ru.cynetro.igooods.checkout.navigation;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;

public final class CheckoutNavigatorImpl_Factory implements Provider<CheckoutNavigatorImpl> {

    private final Provider<CurrentActivityProvider> activityRepositoryProvider;

    private final Provider<PaymentGateway> googlePayProviderProvider;

    public CheckoutNavigatorImpl_Factory(
             Provider<CurrentActivityProvider> activityRepositoryProvider,
             Provider<PaymentGateway> googlePayProviderProvider) {

        this.activityRepositoryProvider = activityRepositoryProvider;
        this.googlePayProviderProvider = googlePayProviderProvider;
    }

    @Override
    public CheckoutNavigatorImpl get() {

        // No instance is cached: every get call fetches both dependencies again and returns a new
        // navigator.
        return newInstance(activityRepositoryProvider, googlePayProviderProvider);
    }

    /**
     * Wraps the two providers in a factory without reading them.
     */
    public static CheckoutNavigatorImpl_Factory create(
             Provider<CurrentActivityProvider> activityRepositoryProvider,
             Provider<PaymentGateway> googlePayProviderProvider) {
        return new CheckoutNavigatorImpl_Factory(
                activityRepositoryProvider, googlePayProviderProvider);
    }

    public static CheckoutNavigatorImpl newInstance(
             Provider<CurrentActivityProvider> activityRepositoryProvider,
             Provider<PaymentGateway> googlePayProviderProvider) {
        // Both providers are read before the constructor runs, and the constructor then checks
        // each value with Intrinsics.checkNotNullParameter.
        return new CheckoutNavigatorImpl(
                activityRepositoryProvider.get(), googlePayProviderProvider.get());
    }
}
