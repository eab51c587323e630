/*
 * Assigns a given presenter directly into CheckoutInfoFragment's public presenter field.
 */
package ru.cynetro.igooods.checkout.info;

public final class CheckoutInfoFieldInjector {
    public static void injectPresenter(CheckoutInfoFragment target, CheckoutInfoPresenter presenter) {
        target.presenter = presenter;
    }
}
