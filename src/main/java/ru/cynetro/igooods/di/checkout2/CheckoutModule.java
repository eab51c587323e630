/*
 * Binding methods that expose a concrete presenter under an interface type. Each returns its
 * argument unchanged, so the DeliveryFormPresenter serves as the DeliveryFormUpdater and the
 * PaymentPresenter serves as the PaymentFeature.
 */
package ru.cynetro.igooods.di.checkout2;

import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.payment.googlepay.PaymentFeature;
import ru.cynetro.igooods.payment.googlepay.PaymentPresenter;

/**
 * Модуль с зависимостями для checkout
 */
public final class CheckoutModule {

    public final DeliveryFormUpdater provideCheckoutWriter(DeliveryFormPresenter checkoutWriter) {
        return checkoutWriter;
    }

    public final PaymentFeature provideCheckoutInteractor(PaymentPresenter interactor) {
        return interactor;
    }
}
