/*
 * Immutable value for the payment-type row: a required PaymentType and title, plus an optional pan
 * and subtitle. It has no copy method, so any change means building a new instance. equals,
 * hashCode and toString cover all four fields.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.model.payment.PaymentType;

public final class PaymentTypeData {
    private final PaymentType paymentType;
    private final String paymentTitle;
    private final String paymentPan;
    private final String paymentSubtitle;

    public final PaymentType getPaymentType() {
        return this.paymentType;
    }

    public final String getPaymentTitle() {
        return this.paymentTitle;
    }

    /**
     * getPaymentPan and getPaymentSubtitle may return null.
     */
    public final String getPaymentPan() {
        return this.paymentPan;
    }

    public final String getPaymentSubtitle() {
        return this.paymentSubtitle;
    }

    @Override
    public int hashCode() {
        // The two required fields are hashed without a guard, since the constructor checks them.
        // paymentPan and paymentSubtitle add 0 when null, and the last field is added without a
        // final multiply by 31.
        int result = (this.paymentType.hashCode() * 31 + this.paymentTitle.hashCode()) * 31;
        String paymentPan = this.paymentPan;
        result = (result + (paymentPan != null ? paymentPan.hashCode() : 0)) * 31;
        String paymentSubtitle = this.paymentSubtitle;
        return result + (paymentSubtitle != null ? paymentSubtitle.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PaymentTypeData) {
                PaymentTypeData data = (PaymentTypeData) other;
                // paymentType is compared by reference and the strings with Intrinsics.areEqual,
                // over the same four fields hashCode folds.
                if (this.paymentType == data.paymentType && Intrinsics.areEqual(this.paymentTitle, data.paymentTitle) && Intrinsics.areEqual(this.paymentPan, data.paymentPan) && Intrinsics.areEqual(this.paymentSubtitle, data.paymentSubtitle)) {
                    return true;
                }

                return false;
            }

            // Reached for null and for any object that is not a PaymentTypeData.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "PaymentTypeData(paymentType=" + this.paymentType + ", paymentTitle=" + this.paymentTitle + ", paymentPan=" + this.paymentPan + ", paymentSubtitle=" + this.paymentSubtitle + ")";
    }

    /**
     * Only paymentType and paymentTitle are checked non-null. The other two strings are stored as
     * given and may be null.
     */
    public PaymentTypeData(PaymentType paymentType, String paymentTitle, String paymentPan, String paymentSubtitle) {
        super();
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        Intrinsics.checkNotNullParameter(paymentTitle, "paymentTitle");
        this.paymentType = paymentType;
        this.paymentTitle = paymentTitle;
        this.paymentPan = paymentPan;
        this.paymentSubtitle = paymentSubtitle;
    }
}
