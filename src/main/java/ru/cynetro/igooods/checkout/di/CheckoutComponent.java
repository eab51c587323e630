/*
 * Declares the one injection entry point for a CheckoutFragment's dependencies.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.checkout2.CheckoutFragment;

public interface CheckoutComponent {

    void inject(final CheckoutFragment checkoutFragment);

}
