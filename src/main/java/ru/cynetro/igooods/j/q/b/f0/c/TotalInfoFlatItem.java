/*
 * A list row of type TOTAL_INFO that pairs an id with a non-null TotalInfo. Rows are equal when
 * the ids match and TotalInfo's equals accepts the payload, and the hash combines both values with
 * a factor of 31.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.TotalInfo;

public final class TotalInfoFlatItem extends FlatItem {
    private final long id;
    private final TotalInfo totalInfo;

    public TotalInfoFlatItem(long id, TotalInfo totalInfo) {
        super(FlatItemType.TOTAL_INFO, id);
        // Throws if totalInfo is null, so the hash never has to guard against null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(totalInfo, "totalInfo");
        this.id = id;
        this.totalInfo = totalInfo;
    }

    public final TotalInfo getTotalInfo() {
        return this.totalInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TotalInfoFlatItem)) {
            return false;
        }
        TotalInfoFlatItem totalInfoItem = (TotalInfoFlatItem) other;
        if (this.id != totalInfoItem.id) {
            return false;
        }
        // This comparison runs only after the ids match, and it relies on TotalInfo's own equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.totalInfo, totalInfoItem.totalInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 6 gives 186 plus totalInfo's hash. A large id hash overflows and wraps.
        return (Long.hashCode(this.id) * 31) + this.totalInfo.hashCode();
    }

    @Override
    public String toString() {
        return "TotalInfoFlatItem(id=" + this.id + ", totalInfo=" + this.totalInfo + ")";
    }
}
