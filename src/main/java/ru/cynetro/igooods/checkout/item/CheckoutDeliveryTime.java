/*
 * Wraps one DeliveryTimeData as a checkout list item of view type DELIVERY_TIME with id 0, and
 * hands equals and hashCode on to that data.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.DeliveryTimeData;

public final class CheckoutDeliveryTime extends CheckoutBase {
    private final DeliveryTimeData data;

    public CheckoutDeliveryTime(DeliveryTimeData data) {
        super(CheckoutViewType.DELIVERY_TIME, 0L);
        // Java makes the super call come first, so a null data is rejected only after the
        // CheckoutBase constructor has already run; after this line, data is never null.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final DeliveryTimeData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutDeliveryTime)) {
            return false;
        }
        CheckoutDeliveryTime checkoutDeliveryTime = (CheckoutDeliveryTime) obj;
        if (!Intrinsics.areEqual(this.data, checkoutDeliveryTime.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutDeliveryTime(data=" + this.data + ")";
    }
}
