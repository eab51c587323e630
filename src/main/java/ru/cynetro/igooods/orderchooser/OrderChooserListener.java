/*
 * Receives the id of the order picked in the chooser dialog; the dialog's target fragment
 * implements it to be told of the choice.
 */
package ru.cynetro.igooods.orderchooser;

public interface OrderChooserListener {
    void onOrderChosen(long orderId);
}
