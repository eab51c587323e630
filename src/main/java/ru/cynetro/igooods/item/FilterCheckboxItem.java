/*
 * Wraps FilterCheckboxData as a CHECKBOX row and uses the data id as the row id. Equality and
 * hashing follow the data, ticked state included.
 */
package ru.cynetro.igooods.item;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data2.FilterCheckboxData;

public final class FilterCheckboxItem extends FilterItem {

    private final FilterCheckboxData data;

    public FilterCheckboxItem(FilterCheckboxData data) {
        // CHECKBOX leads the adapter to a CheckboxViewHolder wired to the click callback.
        super(FilterViewType.CHECKBOX, data.getId());
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final FilterCheckboxData getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterCheckboxItem)) {
            return false;
        }
        final FilterCheckboxItem filterCheckboxItem = (FilterCheckboxItem) o;
        // Because data equality includes the ticked state, a checked item and an unchecked item
        // with the same id are unequal.
        if (!Intrinsics.areEqual(data, filterCheckboxItem.data)) {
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
        return "FilterCheckboxItem(data=" + data + ")";
    }
}
