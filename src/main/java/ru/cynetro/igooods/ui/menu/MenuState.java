/*
 * Values the fragment draws: two texts and two View visibility constants.
 */
package ru.cynetro.igooods.ui.menu;

public interface MenuState {
    String getPointsText();

    String getDeliveryAddress();

    int getGuestVisibility();

    int getMemberVisibility();
}
