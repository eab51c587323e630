/*
 * Wraps one AddressData as a checkout list item of view type ADDRESS_READ_ONLY with id 0; apart
 * from the view type and class, it behaves like CheckoutAddress.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;

public final class CheckoutAddressReadOnly extends CheckoutBase {
    private final AddressData data;

    public CheckoutAddressReadOnly(AddressData data) {
        super(CheckoutViewType.ADDRESS_READ_ONLY, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final AddressData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutAddressReadOnly)) {
            return false;
        }
        CheckoutAddressReadOnly checkoutAddressReadOnly = (CheckoutAddressReadOnly) obj;
        if (!Intrinsics.areEqual(this.data, checkoutAddressReadOnly.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Gives the same hash as a CheckoutAddress holding equal data, yet the two are never equal
        // because equals requires this class; such collisions are allowed by the hashCode
        // contract.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutAddressReadOnly(data=" + this.data + ")";
    }
}
