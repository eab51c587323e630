/*
 * A list row of type REMOVED_PRODUCTS that pairs an id with non-null RemovedProductsData. Equality
 * needs the same id and data that RemovedProductsData's equals accepts; hashCode combines the same
 * two values, so equal rows always hash alike.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.flat.model.RemovedProductsData;

public final class RemovedProductsFlatItem extends FlatItem {
    private final long id;
    private final RemovedProductsData data;

    public RemovedProductsFlatItem(long id, RemovedProductsData data) {
        super(FlatItemType.REMOVED_PRODUCTS, id);
        // Throws if data is null. This check is what allows hashCode to dereference data
        // unguarded.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.data = data;
    }

    public final RemovedProductsData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemovedProductsFlatItem)) {
            return false;
        }
        RemovedProductsFlatItem removedProductsFlatItem = (RemovedProductsFlatItem) other;
        if (this.id != removedProductsFlatItem.id) {
            return false;
        }
        // A null-safe comparison, though data can never be null after the constructor check.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, removedProductsFlatItem.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With id 10, the result is 310 plus the data hash, wrapping on int overflow.
        return (Long.hashCode(this.id) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "RemovedProductsFlatItem(id=" + this.id + ", data=" + this.data + ")";
    }
}
