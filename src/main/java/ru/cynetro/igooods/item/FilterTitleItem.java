/*
 * Wraps FilterTitleData as a TITLE row and uses the data id as the row id. Equality and hashing
 * delegate to the data.
 */
package ru.cynetro.igooods.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data2.FilterTitleData;

public final class FilterTitleItem extends FilterItem {

    private final FilterTitleData data;

    public FilterTitleItem(FilterTitleData data) {
        // TITLE makes the adapter create a LabelViewHolder, which gets no callback.
        super(FilterViewType.TITLE, data.getId());
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final FilterTitleData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterTitleItem)) {
            return false;
        }
        final FilterTitleItem filterTitleItem = (FilterTitleItem) o;
        // Comparing data covers id and title; the base type and id derive from it.
        if (!Intrinsics.areEqual(data, filterTitleItem.data)) {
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
        return "FilterTitleItem(data=" + data + ")";
    }
}
