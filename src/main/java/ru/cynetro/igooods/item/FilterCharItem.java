/*
 * Wraps FilterCharData as a WORD row in the filter list and takes its row id from the data's id.
 * Equality and hashing delegate to the wrapped data.
 */
package ru.cynetro.igooods.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data2.FilterCharData;

public final class FilterCharItem extends FilterItem {

    private final FilterCharData data;

    public FilterCharItem(FilterCharData data) {
        // The WORD type makes the adapter build a TextItemViewHolder for this row.
        super(FilterViewType.WORD, data.getId());
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final FilterCharData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterCharItem)) {
            return false;
        }
        final FilterCharItem filterCharItem = (FilterCharItem) o;
        // Only data is compared; the base type and id derive from it, so they match too.
        if (!Intrinsics.areEqual(data, filterCharItem.data)) {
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
        return "FilterCharItem(data=" + data + ")";
    }
}
