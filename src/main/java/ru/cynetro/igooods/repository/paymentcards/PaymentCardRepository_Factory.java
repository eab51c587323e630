package ru.cynetro.igooods.repository.paymentcards;

import g.a.a_2;

import ru.cynetro.igooods.network.ServerApi;

/**
 * Builds PaymentCardRepositoryImpl from a single ServerApi provider.
 */
public final class PaymentCardRepository_Factory implements a_2 {
    private final a_2<ServerApi> serverApiProvider;

    public PaymentCardRepository_Factory(a_2<ServerApi> serverApiProvider) {
        this.serverApiProvider = serverApiProvider;
    }

    @Override
    public PaymentCardRepositoryImpl get() {
        return newInstance(this.serverApiProvider);
    }

    public static PaymentCardRepository_Factory create(a_2<ServerApi> serverApiProvider) {
        return new PaymentCardRepository_Factory(serverApiProvider);
    }

    /**
     * Resolves ServerApi at call time, so each get() returns a new repository instance rather than
     * a shared one.
     */
    public static PaymentCardRepositoryImpl newInstance(a_2<ServerApi> serverApiProvider) {
        return new PaymentCardRepositoryImpl(serverApiProvider.get());
    }
}
