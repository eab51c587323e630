/*
 * Contract for reporting a delivery-mode choice, either alone or together with a quantity.
 */
package ru.cynetro.igooods.domain.interactor.analytics.deliverytype;

public interface DeliveryTypeCommands {
    void selectDeliveryMode(long id, boolean isPickupSelected, long relatedId);

    void selectDeliveryModeWithQuantity(long id, boolean isPickupSelected, long relatedId, int quantity);
}
