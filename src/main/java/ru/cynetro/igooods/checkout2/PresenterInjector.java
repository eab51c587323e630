/*
 * Writes the given CheckoutPresenter straight into the fragment's presenter field, with no null
 * check.
 */
package ru.cynetro.igooods.checkout2;

public final class PresenterInjector {
    public static void injectPresenter(CheckoutFragment instance, CheckoutPresenter presenter) {
        instance.presenter = presenter;
    }
}
