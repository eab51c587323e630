/*
 * Builds PaymentCardRepositoryImpl from a Provider of ServerApi. Each get() call resolves that
 * provider again and creates a new repository, so whether instances are shared depends on the
 * scoping applied around this factory.
 */
package ru.cynetro.igooods.repository.paymentcards;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;

public final class PaymentCardRepository_Factory implements Provider {
    private final Provider<ServerApi> serverApiProvider;

    public PaymentCardRepository_Factory(Provider<ServerApi> serverApiProvider) {
        this.serverApiProvider = serverApiProvider;
    }

    @Override
    public PaymentCardRepositoryImpl get() {
        return newInstance(this.serverApiProvider);
    }

    public static PaymentCardRepository_Factory create(Provider<ServerApi> serverApiProvider) {
        return new PaymentCardRepository_Factory(serverApiProvider);
    }

    public static PaymentCardRepositoryImpl newInstance(Provider<ServerApi> serverApiProvider) {
        return new PaymentCardRepositoryImpl(serverApiProvider.get());
    }
}
