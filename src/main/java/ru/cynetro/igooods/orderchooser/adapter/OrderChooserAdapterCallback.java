/*
 * Receives the id of an order picked in a chooser row; the presenter implements it.
 */
package ru.cynetro.igooods.orderchooser.adapter;

public interface OrderChooserAdapterCallback {
    void onOrderChosen(long orderId);
}
