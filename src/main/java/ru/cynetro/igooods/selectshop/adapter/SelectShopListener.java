package ru.cynetro.igooods.selectshop.adapter;

import ru.cynetro.igooods.model.delivery.Shop;

/**
 * Receives the tapped shop from SelectShopViewHolderInteractor. It is not called when the adapter
 * was given a null listener.
 */
public interface SelectShopListener {
    /**
     * call when user select shop
     *
     * @param shop is click shop
     */
    void onShopSelected(Shop shop);
}
