/*
 * Receives taps on the delivery info row, reported without any arguments.
 */
package ru.cynetro.igooods.order.listener;

public interface DeliveryInfoListener {

    void onDeliveryInfoClick();
}
