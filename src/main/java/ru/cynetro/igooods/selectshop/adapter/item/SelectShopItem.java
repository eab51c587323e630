/*
 * Diff-list item that wraps one Shop. The shop id goes to the base as the item's long data, while
 * equals and hashCode delegate to the Shop. Two items with the same id are therefore equal only if
 * their Shop objects are equal.
 */
package ru.cynetro.igooods.selectshop.adapter.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.delivery.Shop;
import ru.cynetro.igooods.selectshop.adapter.ShopViewType;

public final class SelectShopItem extends SelectShopItemBase {
    private final Shop shop;

    public SelectShopItem(Shop shop) {
        super(ShopViewType.SHOP, shop.getId());
        Intrinsics.checkNotNullParameter(shop, "shop");

        this.shop = shop;
    }
    
    public final Shop getShop() {
        return shop;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectShopItem)) return false;

        SelectShopItem selectShopItem = (SelectShopItem) other;
        // Intrinsics.areEqual is null-safe and otherwise calls Shop.equals.
        if (!Intrinsics.areEqual(this.shop, selectShopItem.shop)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return this.shop.hashCode();
    }


    @Override
    public String toString() {
        return "SelectShopItem(shop=" + this.shop + ")";
    }
}
