/*
 * Describes what the shop selection screen renders: its list items, an address, an error text, a
 * text color and the visibility of each screen block.
 */
package ru.cynetro.igooods.screens.selectshop.state;

import java.util.List;

import ru.cynetro.igooods.selectshop.adapter.item.SelectShopItemBase;

public interface SelectShopState {
    List<SelectShopItemBase> getShopItems();

    int getErrorImageVisibility();

    String getErrorText();

    int getMapVisibility();

    int getAbTestVisibility();

    int getTextColor();

    String getShopAddress();

    int getDividerVisibility();

    int getTopVisibility();

    int getBottomVisibility();

    int getShimmerVisibility();

    int getProgressVisibility();
}
