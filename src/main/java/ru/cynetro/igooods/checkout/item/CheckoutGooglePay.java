/*
 * Wraps one GooglePayData as a checkout list item of view type GOOGLE_PAY with id 0. No getter
 * exposes the data, so only equals, hashCode and toString read it.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.GooglePayData;

public final class CheckoutGooglePay extends CheckoutBase {
    private final GooglePayData data;

    public CheckoutGooglePay(GooglePayData data) {
        super(CheckoutViewType.GOOGLE_PAY, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutGooglePay)) {
            return false;
        }
        CheckoutGooglePay checkoutGooglePay = (CheckoutGooglePay) obj;
        if (!Intrinsics.areEqual(this.data, checkoutGooglePay.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hands off to GooglePayData.hashCode, matching equals, which also looks only at data.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutGooglePay(data=" + this.data + ")";
    }
}
