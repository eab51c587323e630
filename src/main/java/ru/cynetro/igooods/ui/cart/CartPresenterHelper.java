/*
 * Writes a CartFragment's presenter field directly, without going through the binder.
 */
package ru.cynetro.igooods.ui.cart;

public final class CartPresenterHelper {
    public static void setPresenter(CartFragment target, CartPresenter presenter) {
        target.presenter = presenter;
    }
}
