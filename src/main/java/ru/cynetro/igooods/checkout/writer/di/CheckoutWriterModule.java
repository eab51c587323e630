package ru.cynetro.igooods.checkout.writer.di;

import app.reflect.collections.k_2;

import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutWriterModule {
    public CheckoutWriterModule() {
    }

    /**
     * The cast exposes the presenter as DeliveryFormUpdater and throws ClassCastException if it
     * does not implement that type.
     */
    public final DeliveryFormUpdater provideCheckoutWriter(DeliveryFormPresenter checkoutWriter) {
        k_2.g(checkoutWriter, "checkoutWriter");
        return (DeliveryFormUpdater) checkoutWriter;
    }
}
