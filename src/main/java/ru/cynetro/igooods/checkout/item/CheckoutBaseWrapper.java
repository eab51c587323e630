/*
 * Pairs one checkout item with a needInvalidate flag; two wrappers are equal only when the items
 * are equal and the flags match.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutBaseWrapper {

    private final CheckoutBase checkoutBase;

    private final boolean needInvalidate;

    public CheckoutBaseWrapper(CheckoutBase checkoutBase, boolean needInvalidate) {
        Intrinsics.checkNotNullParameter(checkoutBase, "checkoutBase");
        this.checkoutBase = checkoutBase;
        this.needInvalidate = needInvalidate;
    }

    public final CheckoutBase getCheckoutBase() {
        return this.checkoutBase;
    }

    public final boolean getNeedInvalidate() {
        return this.needInvalidate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutBaseWrapper)) {
            return false;
        }
        CheckoutBaseWrapper checkoutBaseWrapper = (CheckoutBaseWrapper) obj;
        // The item comparison uses the item's own equals, which for the checkout items here looks
        // only at their data or title and their class.
        if (!Intrinsics.areEqual(this.checkoutBase, checkoutBaseWrapper.checkoutBase) || this.needInvalidate != checkoutBaseWrapper.needInvalidate) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: wrapping a CheckoutHeader titled "A", whose hash is "A".hashCode() = 65, gives
        // 65 * 31 = 2015, and adding 1 when needInvalidate is true makes 2016.
        int hashCode = this.checkoutBase.hashCode() * 31;
        boolean needInvalidate = this.needInvalidate;
        int invalidateHash = needInvalidate ? 1 : 0;
        return hashCode + invalidateHash;
    }

    @Override
    public String toString() {
        return "CheckoutBaseWrapper(checkoutBase=" + this.checkoutBase + ", isNeedInvalidate=" + this.needInvalidate + ")";
    }
}
