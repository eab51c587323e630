/*
 * Wraps FilterPriceData as the PRICE row and takes its row id from the data. Equality and hashing
 * delegate to the data.
 */
package ru.cynetro.igooods.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data2.FilterPriceData;

public final class FilterPriceItem extends FilterItem {

    private final FilterPriceData data;

    public FilterPriceItem(FilterPriceData data) {
        // PRICE makes the adapter create a RangeSliderViewHolder that holds the price-change
        // callback.
        super(FilterViewType.PRICE, data.getId());
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final FilterPriceData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterPriceItem)) {
            return false;
        }
        final FilterPriceItem filterPriceItem = (FilterPriceItem) o;
        // All five price values are compared through the data, so a changed selected range makes
        // two items unequal.
        if (!Intrinsics.areEqual(data, filterPriceItem.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "FilterPriceItem(data=" + data + ")";
    }
}
