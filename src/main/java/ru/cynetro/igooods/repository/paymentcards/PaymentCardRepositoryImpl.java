/*
 * Fetches online payment cards from ServerApi and converts the response's data list into Card
 * objects with CardMapper. The request is subscribed on the io scheduler, and the result is
 * delivered on the Android main thread.
 */
package ru.cynetro.igooods.repository.paymentcards;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.mapper.card.CardMapper;
import ru.cynetro.igooods.card.Card;
import ru.cynetro.igooods.api.WebResponse;
import ru.cynetro.igooods.network.ServerApi;

public final class PaymentCardRepositoryImpl implements PaymentCardRepository {
    private final ServerApi serverApi;

    /**
     * getData() is cast to a raw List without a check. If the data is not a List, the
     * ClassCastException thrown inside map becomes the Single's error.
     */
    private static final List mapPaymentCards(WebResponse it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CardMapper.toDAO((List) it.getData());
    }

    @Override
    public Single<List<Card>> paymentCards() {
        // subscribeOn acts on the upstream subscription wherever it sits in the chain, so the
        // request starts on the io scheduler. observeOn then moves delivery to the main thread,
        // where subscribers may touch views directly.
        Single cards = this.serverApi.getOnlinePaymentCards()
                .map(it -> mapPaymentCards(it))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(cards, "serverApi.getOnlinePayme\u2026dSchedulers.mainThread())");
        return cards;
    }

    public PaymentCardRepositoryImpl(ServerApi serverApi) {
        Intrinsics.checkNotNullParameter(serverApi, "serverApi");
        this.serverApi = serverApi;
    }
}
