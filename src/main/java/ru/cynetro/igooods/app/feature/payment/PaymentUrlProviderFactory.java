/*
 * Supplies PaymentUrlProvider instances through the javax.inject Provider contract. The factory
 * keeps only the two dependency providers. Each get call pulls an EndpointStore and a
 * CartRepository from them at that moment and builds a new PaymentUrlProvider, so nothing is
 * cached between calls.
 */
package ru.cynetro.igooods.app.feature.payment;

import javax.inject.Provider;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.order.cart.CartRepository;

public final class PaymentUrlProviderFactory implements Provider {
    private final Provider<EndpointStore> endpointRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;

    public PaymentUrlProviderFactory(Provider<EndpointStore> endpointRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
        this.endpointRepositoryProvider = endpointRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    public static PaymentUrlProviderFactory create(Provider<EndpointStore> endpointRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
        return new PaymentUrlProviderFactory(endpointRepositoryProvider, cartRepositoryProvider);
    }

    /**
     * Static entry point, so code holding the two providers can build an instance without a
     * factory object; the PaymentUrlProvider constructor throws if either provider returns null.
     */
    public static PaymentUrlProvider provideInstance(Provider<EndpointStore> endpointRepositoryProvider, Provider<CartRepository> cartRepositoryProvider) {
        return new PaymentUrlProvider(endpointRepositoryProvider.get(), cartRepositoryProvider.get());
    }

    @Override
    public PaymentUrlProvider get() {
        return provideInstance(endpointRepositoryProvider, cartRepositoryProvider);
    }
}
