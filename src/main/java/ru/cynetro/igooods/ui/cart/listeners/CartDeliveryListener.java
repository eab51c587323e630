/*
 * A single-method callback fired on a delivery click, with no arguments.
 */
package ru.cynetro.igooods.ui.cart.listeners;

public interface CartDeliveryListener {

    void onDeliveryClick();
}
