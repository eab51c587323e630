package ru.cynetro.igooods.repository.paymentcards;

import f.c.p;

import app.reflect.collections.k_2;

import java.util.List;

import ru.cynetro.igooods.mapper.card.CardMapper;
import ru.cynetro.igooods.card.Card;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.network.ServerApi;

public final class PaymentCardRepositoryImpl implements PaymentCardRepository {
    private final ServerApi serverApi;

    /**
     * Casts the response payload to a raw List before mapping, so a payload of any other type
     * fails here with ClassCastException.
     */
    private static final List mapPaymentCards(WebResponse it) {
        k_2.g(it, "it");
        return CardMapper.toDAO((List) it.getData());
    }

    @Override
    public p<List<Card>> paymentCards() {
        // Calls the server API anew on every invocation; no card list is cached in this class.
        p cards = this.serverApi.getOnlinePaymentCards()
                .v(it -> mapPaymentCards(it))
                .C(f.c.d0.a_2.b())
                .w(f.c.u.b.a_2.a());
        k_2.f(cards, "serverApi.getOnlinePayme\u2026dSchedulers.mainThread())");
        return cards;
    }

    public PaymentCardRepositoryImpl(ServerApi serverApi) {
        k_2.g(serverApi, "serverApi");
        this.serverApi = serverApi;
    }
}
