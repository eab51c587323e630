/*
 * Commands the address presenter sends its view; a null error string means no error is shown.
 */
package ru.cynetro.igooods.checkout.address2;

import com.arellomobile.mvp.MvpView;

public interface CheckoutView extends MvpView {
    void showApartmentError(String str);

    void hideKeyboardAndClearFocuses();

    void showStageError(String str);

    void showPorchError(String str);

    void redraw(CheckoutState checkoutState);
}
