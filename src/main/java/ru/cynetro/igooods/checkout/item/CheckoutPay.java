/*
 * Wraps one CheckoutPayData as a checkout list item of view type PAY with id 0, and compares and
 * hashes by that data.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.CheckoutPayData;

public final class CheckoutPay extends CheckoutBase {
    private final CheckoutPayData data;

    public CheckoutPay(CheckoutPayData data) {
        super(CheckoutViewType.PAY, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final CheckoutPayData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutPay)) {
            return false;
        }
        CheckoutPay checkoutPay = (CheckoutPay) obj;
        // data is never null after construction, so areEqual here comes down to
        // CheckoutPayData.equals applied to the other item's data; a different subclass never
        // reaches this line.
        if (!Intrinsics.areEqual(this.data, checkoutPay.data)) {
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
        return "CheckoutPay(data=" + this.data + ")";
    }
}
