/*
 * Diff-list item for the description row. Its long data is passed to the base and is the only
 * field that equals and hashCode compare. For example, two items built with the data value 1 are
 * equal.
 */
package ru.cynetro.igooods.selectshop.adapter.item;

import ru.cynetro.igooods.selectshop.adapter.ShopViewType;

public final class SelectShopDescriptionItem extends SelectShopItemBase {
    private final long data;

    public SelectShopDescriptionItem(long data) {
        super(ShopViewType.DESCRIPTION, data);

        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SelectShopDescriptionItem)) return false;

        SelectShopDescriptionItem selectShopDescriptionItem = (SelectShopDescriptionItem) other;
        if (this.data != selectShopDescriptionItem.data) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.data);
    }

    @Override
    public String toString() {
        return "SelectShopDescriptionItem(data=" + this.data + ")";
    }
}
