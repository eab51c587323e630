/*
 * Wraps one PaymentTypeData as a checkout list item of view type PAYMENT_TYPE with id 0.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.PaymentTypeData;

public final class CheckoutPaymentType extends CheckoutBase {
    private final PaymentTypeData data;

    public CheckoutPaymentType(PaymentTypeData data) {
        super(CheckoutViewType.PAYMENT_TYPE, 0L);
        // Rejecting null here lets hashCode call data.hashCode with no null branch.
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final PaymentTypeData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final, so this test accepts only CheckoutPaymentType itself; an item of
        // another checkout class holding equal data is never equal.
        if (!(obj instanceof CheckoutPaymentType)) {
            return false;
        }
        CheckoutPaymentType checkoutPaymentType = (CheckoutPaymentType) obj;
        if (!Intrinsics.areEqual(this.data, checkoutPaymentType.data)) {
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
        return "CheckoutPaymentType(data=" + this.data + ")";
    }
}
