/*
 * Immutable id and title that a FilterTitleItem wraps for a TITLE row shown by a label holder.
 * Both fields take part in equality and hashing.
 */
package ru.cynetro.igooods.data2;

import kotlin.jvm.internal.Intrinsics;

public final class FilterTitleData {

    private final long id;

    private final String title;

    public FilterTitleData(long id, String title) {
        // Rejecting a null title here lets hashCode call title.hashCode() without a null guard.
        Intrinsics.checkNotNullParameter(title, "title");

        this.id = id;
        this.title = title;
    }

    public final long getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterTitleData)) {
            return false;
        }
        final FilterTitleData filterTitleData = (FilterTitleData) o;
        if (id != filterTitleData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(title, filterTitleData.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash of the id times 31 plus the title hash, covering the same fields that equals
        // compares.
        int result = Long.hashCode(id);
        result = result * 31 + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FilterTitleData(id=" + id + ", title=" + title + ")";
    }
}
