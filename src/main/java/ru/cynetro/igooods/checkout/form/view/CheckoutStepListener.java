/*
 * Callbacks to show stage or porch errors and clear errors.
 */
package ru.cynetro.igooods.checkout.form.view;

public interface CheckoutStepListener {
    void showStageError(String str);

    void clearErrors();

    void showPorchError(String str);
}
