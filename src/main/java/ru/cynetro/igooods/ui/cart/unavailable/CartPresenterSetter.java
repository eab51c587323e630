/*
 * Static helper that assigns a presenter straight to the fragment's presenter field.
 */
package ru.cynetro.igooods.ui.cart.unavailable;

public final class CartPresenterSetter {
    public static void setPresenter(UnavailableProductsFragment receiver, CartPresenter presenter) {
        receiver.presenter = presenter;
    }
}
