/*
 * Declares the two navigation actions available from the shop selection screen.
 */
package ru.cynetro.igooods.screens.selectshop.navigation;

public interface SelectShopNavigator {
    void openMap();
    void openHome();
}
