/*
 * Callbacks that each receive one error message for a single delivery or contact field of the
 * checkout form; DeliveryView extends this interface.
 */
package ru.cynetro.igooods.checkout;

public interface DeliveryFormErrorListener {
    void showApartmentError(String message);

    void showNameError(String message);

    void showPorchError(String message);

    void showStageError(String message);

    void showPhoneError(String message);

    void showPhoneDestinationError(String message);
}
