/*
 * Stateless module that exposes a DeliveryFormPresenter under its DeliveryFormUpdater type; the
 * public no-argument constructor lets the builder create a default.
 */
package ru.cynetro.igooods.checkout.writer.di;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutWriterModule {
    public CheckoutWriterModule() {
    }

    public final DeliveryFormUpdater provideCheckoutWriter(DeliveryFormPresenter checkoutWriter) {
        // A null argument fails here; otherwise the same object is returned, only typed
        // differently.
        Intrinsics.checkNotNullParameter(checkoutWriter, "checkoutWriter");
        return (DeliveryFormUpdater) checkoutWriter;
    }
}
