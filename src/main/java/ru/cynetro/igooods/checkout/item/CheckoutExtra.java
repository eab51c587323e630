/*
 * Wraps one ExtraData as a checkout list item of view type EXTRA with id 0.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.ExtraData;

public final class CheckoutExtra extends CheckoutBase {
    private final ExtraData data;

    public CheckoutExtra(ExtraData data) {
        super(CheckoutViewType.EXTRA, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final ExtraData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutExtra)) {
            return false;
        }
        CheckoutExtra checkoutExtra = (CheckoutExtra) obj;
        // Two CheckoutExtra items are equal exactly when their ExtraData objects are equal under
        // ExtraData's own equals. The inherited view type and id are not compared, since both are
        // fixed for this class.
        if (!Intrinsics.areEqual(this.data, checkoutExtra.data)) {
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
        return "CheckoutExtra(data=" + this.data + ")";
    }
}
