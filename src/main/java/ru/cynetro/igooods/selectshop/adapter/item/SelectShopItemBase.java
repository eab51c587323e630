/*
 * Common base for select-shop list items; it passes a row's ShopViewType and a long to ViewItem,
 * and the adapter reads the type back through getValue.
 */
package ru.cynetro.igooods.selectshop.adapter.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.common.diff.ViewItem;
import ru.cynetro.igooods.selectshop.adapter.ShopViewType;

public abstract class SelectShopItemBase extends ViewItem<ShopViewType> {

    public SelectShopItemBase(ShopViewType viewType, long data) {
        super(viewType, data);
        Intrinsics.checkNotNullParameter(viewType, "viewType");

    }

}
