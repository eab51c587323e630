/*
 * Immutable value for one sort option row: the sort it selects, its label, and whether it is the
 * current choice. Equality, hash and text form cover all three fields, so two rows that differ
 * only in isChosen are unequal.
 */
package ru.cynetro.igooods.sorting;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.order.CatalogSort;

public final class SortData {
    private final CatalogSort sortType;
    private final String title;
    private final boolean isChosen;

    public SortData(CatalogSort sortType, String title, boolean isChosen) {
        Intrinsics.checkNotNullParameter(sortType, "sortType");
        Intrinsics.checkNotNullParameter(title, "title");

        this.sortType = sortType;
        this.title = title;
        this.isChosen = isChosen;
    }

    public final CatalogSort getSortType() {
        return this.sortType;
    }

    public final String getTitle() {
        return this.title;
    }

    public final boolean isChosen() {
        return this.isChosen;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SortData)) return false;
        SortData sortData = (SortData) other;
        // Compares sortType by reference, not with equals.
        if (sortType != sortData.sortType) return false;
        if (!Intrinsics.areEqual(title, sortData.title)) return false;
        return isChosen == sortData.isChosen;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme. With sortType hash a and title hash b, a chosen row
        // hashes to 961a + 31b + 1, and an unchosen one to 961a + 31b.
        int result = sortType.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + (isChosen ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SortData(sortType=" + sortType + ", title=" + title + ", isChosen=" + isChosen + ")";
    }
}
