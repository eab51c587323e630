/*
 * Pairs a list of checkout items with a needInvalidate flag in one immutable holder. equals and
 * hashCode cover both, so the same list with a different flag counts as a different value.
 */
package ru.cynetro.igooods.checkout.item;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutBaseListWrapper {

    private final List<CheckoutBase> checkoutItems;

    private final boolean needInvalidate;

    @SuppressWarnings("unchecked")
    public CheckoutBaseListWrapper(List<? extends CheckoutBase> checkoutItems, boolean needInvalidate) {
        Intrinsics.checkNotNullParameter(checkoutItems, "checkoutItems");
        // The unchecked cast only changes the static element type; the caller's own list object is
        // what is stored here and later returned by getCheckoutItems.
        this.checkoutItems = (List<CheckoutBase>) checkoutItems;
        this.needInvalidate = needInvalidate;
    }

    public final List<CheckoutBase> getCheckoutItems() {
        return this.checkoutItems;
    }

    public final boolean getNeedInvalidate() {
        return this.needInvalidate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutBaseListWrapper)) {
            return false;
        }
        CheckoutBaseListWrapper checkoutBaseListWrapper = (CheckoutBaseListWrapper) obj;
        if (!Intrinsics.areEqual(this.checkoutItems, checkoutBaseListWrapper.checkoutItems) || this.needInvalidate != checkoutBaseListWrapper.needInvalidate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: an empty list hashes to 1 under the List contract, so the result is 1 * 31 + 1
        // = 32 when needInvalidate is true and 31 when it is false.
        int hashCode = this.checkoutItems.hashCode() * 31;
        boolean needInvalidate = this.needInvalidate;
        int invalidateHash = needInvalidate ? 1 : 0;
        return hashCode + invalidateHash;
    }

    @Override
    public String toString() {
        return "CheckoutBaseListWrapper(checkoutItems=" + this.checkoutItems + ", isNeedInvalidate=" + this.needInvalidate + ")";
    }
}
