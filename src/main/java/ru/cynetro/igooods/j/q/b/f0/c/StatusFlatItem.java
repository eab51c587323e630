/*
 * A list row of type STATUS that carries an id and a non-null OrderStatus. Two rows match only
 * when the ids are equal and both hold the same status reference; the hash mixes both values.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.OrderStatus;

public final class StatusFlatItem extends FlatItem {
    private final long id;
    private final OrderStatus status;

    public StatusFlatItem(long id, OrderStatus status) {
        super(FlatItemType.STATUS, id);
        // Throws if status is null, which allows status.hashCode() below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.status = status;
    }

    public final OrderStatus getStatus() {
        return this.status;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusFlatItem)) {
            return false;
        }
        StatusFlatItem statusFlatItem = (StatusFlatItem) other;
        if (this.id != statusFlatItem.id) {
            return false;
        }
        // Status is compared by reference with != rather than equals, so only the identical
        // OrderStatus instance counts as a match.
        if (this.status != statusFlatItem.status) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, id 4 contributes 124, and the status's own hash is added to it.
        return (Long.hashCode(this.id) * 31) + this.status.hashCode();
    }

    @Override
    public String toString() {
        return "StatusFlatItem(id=" + this.id + ", status=" + this.status + ")";
    }
}
