/*
 * User actions from the payment list, which PaymentPresenter forwards unchanged to its interactor.
 */
package ru.cynetro.igooods.payment2;

import ru.cynetro.igooods.model.payment.PaymentTypeWrapper;

public interface PaymentActions {
    void addCard(PaymentTypeWrapper gateway);

    void applyShortChange(String value);
}
