/*
 * Row kinds; their ordinals are the adapter's view-type codes: SHOP 0, DESCRIPTION 1.
 */
package ru.cynetro.igooods.selectshop.adapter;

public enum ShopViewType {
    SHOP,
    DESCRIPTION;
}
