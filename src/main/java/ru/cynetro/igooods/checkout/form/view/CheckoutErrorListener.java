/*
 * Callbacks receiving an error string for entrance, apartment, stage or porch.
 */
package ru.cynetro.igooods.checkout.form.view;

public interface CheckoutErrorListener {
    void showEntranceError(String str);

    void showApartmentError(String str);

    void showStageError2(String str);

    void showPorchError2(String str);
}
