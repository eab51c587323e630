/*
 * Row data for one filter checkbox: its id, a parent id, a label and whether it is ticked.
 * FilterCheckboxItem wraps it, and the adapter binds it to a checkbox holder that also receives
 * the click callback.
 */
package ru.cynetro.igooods.data2;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCheckboxData {

    private final long id;

    private final long parentId;

    private final String name;

    private boolean isChecked;

    public FilterCheckboxData(long id, long parentId, String name, boolean isChecked) {
        // Only the name is a reference type, so it is the one value checked for null.
        Intrinsics.checkNotNullParameter(name, "name");

        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.isChecked = isChecked;

    }

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final long getParentId() {
        return parentId;
    }

    public final boolean isChecked() {
        return isChecked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterCheckboxData)) {
            return false;
        }
        final FilterCheckboxData filterCheckboxData = (FilterCheckboxData) o;
        if (id != filterCheckboxData.id) {
            return false;
        }
        if (parentId != filterCheckboxData.parentId) {
            return false;
        }
        if (!Intrinsics.areEqual(name, filterCheckboxData.name)) {
            return false;
        }
        // The ticked state counts toward equality, so the same checkbox checked and unchecked
        // gives two unequal objects.
        if (isChecked != filterCheckboxData.isChecked) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + Long.hashCode(parentId);
        result = result * 31 + name.hashCode();
        // The boolean adds 1 when ticked and 0 when not, after the three earlier fields.
        result = result * 31 + (isChecked ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilterCheckboxData(id=" + id + ", parentId=" + parentId + ", name=" + name + ", isChecked=" + isChecked + ")";
    }
}
