/*
 * Assigns a given presenter directly into AddressFragment's public presenter field.
 */
package ru.cynetro.igooods.checkout.address2;

public final class CheckoutFieldInjector {
    public static void injectPresenter(AddressFragment target, CheckoutPresenter presenter) {
        target.presenter = presenter;
    }
}
