/*
 * A list row of type DELIVERY_INFO that pairs an id with a non-null DeliveryInfoData. Two rows are
 * equal only when the id matches and DeliveryInfoData's own equals accepts the data.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.order.flat.model.DeliveryInfoData;

public final class DeliveryInfoFlatItem extends FlatItem {
    private final long id;
    private final DeliveryInfoData data;

    public DeliveryInfoFlatItem(long id, DeliveryInfoData data) {
        super(FlatItemType.DELIVERY_INFO, id);
        // Throws if data is null, so hashCode can call data.hashCode() directly.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(data, "data");
        this.id = id;
        this.data = data;
    }

    public final DeliveryInfoData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeliveryInfoFlatItem)) {
            return false;
        }
        DeliveryInfoFlatItem deliveryInfoItem = (DeliveryInfoFlatItem) other;
        if (this.id != deliveryInfoItem.id) {
            return false;
        }
        // areEqual is a null-safe equals. Because data is never null here, this reduces to
        // data.equals(other data).
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.data, deliveryInfoItem.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The id hash is multiplied by 31 and added to the data hash. Id 2 contributes 62 before
        // the data hash is added.
        return (Long.hashCode(this.id) * 31) + this.data.hashCode();
    }

    @Override
    public String toString() {
        return "DeliveryInfoItem(id=" + this.id + ", data=" + this.data + ")";
    }
}
