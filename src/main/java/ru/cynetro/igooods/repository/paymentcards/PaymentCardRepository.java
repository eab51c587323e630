/*
 * Declares one query that emits a list of Card objects once, plus clearing through Clearable.
 */
package ru.cynetro.igooods.repository.paymentcards;

import io.reactivex.Single;

import java.util.List;

import ru.cynetro.igooods.data.Clearable;
import ru.cynetro.igooods.card.Card;

public interface PaymentCardRepository extends Clearable {
    Single<List<Card>> paymentCards();
}
