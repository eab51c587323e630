/*
 * Row-level select callback; the shop holder forwards it to SelectShopListener.
 */
package ru.cynetro.igooods.selectshop.adapter;

public interface SelectShopViewInteractor {
    void onSelect();
}
