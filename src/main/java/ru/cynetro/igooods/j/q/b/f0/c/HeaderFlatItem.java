/*
 * A list row of type HEADER that carries an id and non-null HeaderFlatData. Two rows match only
 * when both the id and the data match, and the hash combines both values in the same way the other
 * id-plus-data rows do.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.flat.model.HeaderFlatData;

public final class HeaderFlatItem extends FlatItem {
    private final long id;
    private final HeaderFlatData headerFlatData;

    public HeaderFlatItem(long id, HeaderFlatData headerFlatData) {
        super(FlatItemType.HEADER, id);
        // Throws if the data is null, so data.hashCode() below never sees null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerFlatData, "headerFlatData");
        this.id = id;
        this.headerFlatData = headerFlatData;
    }

    public final HeaderFlatData getHeaderFlatData() {
        return this.headerFlatData;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HeaderFlatItem)) {
            return false;
        }
        HeaderFlatItem headerFlatItem = (HeaderFlatItem) other;
        if (this.id != headerFlatItem.id) {
            return false;
        }
        // This check runs only after the ids match. It compares through HeaderFlatData's own
        // equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.headerFlatData, headerFlatItem.headerFlatData)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 3 gives 93 plus the header data's hash. A large id hash times 31 can
        // overflow and wrap to a negative number.
        return (Long.hashCode(this.id) * 31) + this.headerFlatData.hashCode();
    }

    @Override
    public String toString() {
        return "HeaderFlatItem(id=" + this.id + ", headerFlatData=" + this.headerFlatData + ")";
    }
}
