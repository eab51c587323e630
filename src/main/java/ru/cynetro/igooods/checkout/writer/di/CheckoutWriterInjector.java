/*
 * Contract by which a built component supplies an AddressFragment's dependencies.
 */
package ru.cynetro.igooods.checkout.writer.di;

import ru.cynetro.igooods.checkout.address2.AddressFragment;

public interface CheckoutWriterInjector {
    void inject(AddressFragment addressFragment);
}
