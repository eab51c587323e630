/*
 * Declares the one injection entry point for a CheckoutInfoFragment's dependencies.
 */
package ru.cynetro.igooods.di.interactor;

import ru.cynetro.igooods.checkout.info.CheckoutInfoFragment;

public interface InteractorComponent {

    void inject(CheckoutInfoFragment checkoutInfoFragment);
}
