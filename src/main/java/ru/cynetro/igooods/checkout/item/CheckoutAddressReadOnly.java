package ru.cynetro.igooods.checkout.item;

import app.reflect.collections.k_2;
import ru.cynetro.igooods.checkout.adapter.model.AddressData;

/**
 * Holds the same AddressData type as CheckoutAddress, but instanceof keeps the two classes from
 * ever being equal, even with equal data.
 */
public final class CheckoutAddressReadOnly extends CheckoutBase {
    private final AddressData data;

    public CheckoutAddressReadOnly(AddressData data) {
        super(CheckoutViewType.ADDRESS_READ_ONLY, 0L);
        k_2.g(data, "data");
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
        if (!k_2.c(this.data, checkoutAddressReadOnly.data)) {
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
        return "CheckoutAddressReadOnly(data=" + this.data + ")";
    }
}
