/*
 * Carries one update for PaymentListAdapter.updateItems: the new rows plus a flag that makes the
 * adapter diff them against its current rows and dispatch the changes. Two wrappers are equal when
 * both the list and the flag match.
 */
package ru.cynetro.igooods.payment.list.item;

import java.util.List;
import java.util.Objects;

public final class PaymentWrapper {
    private final List<PaymentItem> paymentItems;
    private final boolean isNeedInvalidate;

    @SuppressWarnings("unchecked")
    public PaymentWrapper(List<? extends PaymentItem> paymentItems, boolean isNeedInvalidate) {
        // The list is kept as given, not copied; the unchecked cast only changes the static type,
        // and the adapter copies the list when it takes it.
        this.paymentItems = (List<PaymentItem>) paymentItems;
        this.isNeedInvalidate = isNeedInvalidate;
    }

    public List<PaymentItem> getPaymentItems() {
        return paymentItems;
    }

    public boolean isNeedInvalidate() {
        return isNeedInvalidate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentWrapper)) {
            return false;
        }
        PaymentWrapper other = (PaymentWrapper) o;
        // List equality compares elements in order using each item's equals.
        return Objects.equals(paymentItems, other.paymentItems) && isNeedInvalidate == other.isNeedInvalidate;
    }

    @Override
    public int hashCode() {
        return paymentItems.hashCode() * 31 + (isNeedInvalidate ? 1 : 0);
    }

    @Override
    public String toString() {
        return "PaymentWrapper(paymentItems=" + paymentItems + ", isNeedInvalidate=" + isNeedInvalidate + ")";
    }
}
