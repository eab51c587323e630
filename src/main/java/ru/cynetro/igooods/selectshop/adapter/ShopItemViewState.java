/*
 * Read-only, precomputed data that one shop row binds to its view.
 */
package ru.cynetro.igooods.selectshop.adapter;

public interface ShopItemViewState {
    String getLogoUrl();

    String getGroupName();

    String getDeliveryPriceText();

    String getTimeSlotText();

    int getVisibility();

    int getIndex();
}
