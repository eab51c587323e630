/*
 * Wraps one ReplacementProductData as a checkout list item of view type REPLACEMENT_PRODUCT with
 * id 0.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;

public final class CheckoutReplacementProduct extends CheckoutBase {
    private final ReplacementProductData data;

    public CheckoutReplacementProduct(ReplacementProductData data) {
        super(CheckoutViewType.REPLACEMENT_PRODUCT, 0L);
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
    }

    public final ReplacementProductData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutReplacementProduct)) {
            return false;
        }
        CheckoutReplacementProduct checkoutReplacementProduct = (CheckoutReplacementProduct) obj;
        // Hands off to ReplacementProductData.equals, which matches the policy by reference and
        // both texts by content, so a copy with one changed text is a different item.
        if (!Intrinsics.areEqual(this.data, checkoutReplacementProduct.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Reuses the wrapped data's hash, which keeps it consistent with the equals above.
        return this.data.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutReplacementProduct(data=" + this.data + ")";
    }
}
