/*
 * Wraps one AddressData as a checkout list item of view type ADDRESS with id 0, so every instance
 * of this class carries the same id.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;

public final class CheckoutAddress extends CheckoutBase {
    private final AddressData data;

    public CheckoutAddress(AddressData data) {
        super(CheckoutViewType.ADDRESS, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final AddressData getData() {
        return this.data;
    }

    /**
     * Equality and hash depend only on data. A CheckoutAddressReadOnly holding equal data is still
     * not equal, because the instanceof test requires this exact final class.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutAddress)) {
            return false;
        }
        CheckoutAddress checkoutAddress = (CheckoutAddress) obj;
        if (!Intrinsics.areEqual(this.data, checkoutAddress.data)) {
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
        return "CheckoutAddress(data=" + this.data + ")";
    }
}
