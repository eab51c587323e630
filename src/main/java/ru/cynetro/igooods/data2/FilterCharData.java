/*
 * Immutable id and title that a FilterCharItem wraps for a WORD row in the filter list. Both
 * fields take part in equality and hashing.
 */
package ru.cynetro.igooods.data2;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCharData {

    private final long id;

    private final String title;

    public FilterCharData(long id, String title) {
        // Null titles are rejected here, which lets hashCode call title.hashCode() without a
        // guard.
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
        if (!(o instanceof FilterCharData)) {
            return false;
        }
        final FilterCharData filterCharData = (FilterCharData) o;
        if (id != filterCharData.id) {
            return false;
        }
        if (!Intrinsics.areEqual(title, filterCharData.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the id hash, times 31, plus the title hash, so equal objects always give equal
        // results.
        int result = Long.hashCode(id);
        result = result * 31 + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FilterCharData(id=" + id + ", title=" + title + ")";
    }
}
