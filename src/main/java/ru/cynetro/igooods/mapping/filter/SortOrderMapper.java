/*
 * Converts between SortOrder and its lowercase string form, in both directions.
 */
package ru.cynetro.igooods.mapping.filter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.catalog.sort.SortOrder;

public final class SortOrderMapper {

    /**
     * An enum constant with no case here throws NoWhenBranchMatchedException.
     */
    public static final String sortOrderToString(SortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "<this>");
        String order;
        switch (sortOrder) {
            case ASC:
                order = ASC;
                break;
            case DESC:
                order = DESC;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return order;
    }

    /**
     * Only an exact "asc" gives ASC. "desc" and any other text, such as "ASC", give DESC, and the
     * parameter check rejects null.
     */
    public static final SortOrder stringToSortOrder(String value) {
        Intrinsics.checkNotNullParameter(value, "<this>");
        return Intrinsics.areEqual(value, ASC) ? SortOrder.ASC
                : Intrinsics.areEqual(value, DESC) ? SortOrder.DESC : SortOrder.DESC;
    }

    private static final String ASC = "asc";
    private static final String DESC = "desc";

}
