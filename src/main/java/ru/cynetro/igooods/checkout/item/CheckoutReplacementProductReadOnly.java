/*
 * Wraps one ReplacementProductData as a checkout list item of view type
 * REPLACEMENT_PRODUCT_READ_ONLY with id 0; apart from the view type and class, it matches
 * CheckoutReplacementProduct.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.checkout.adapter.model.ReplacementProductData;

public final class CheckoutReplacementProductReadOnly extends CheckoutBase {
    private final ReplacementProductData data;

    public CheckoutReplacementProductReadOnly(ReplacementProductData data) {
        super(CheckoutViewType.REPLACEMENT_PRODUCT_READ_ONLY, 0L);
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
        // A CheckoutReplacementProduct holding equal data fails this test, so the editable and
        // read-only items for the same data are never equal, even though their hashCodes match.
        if (!(obj instanceof CheckoutReplacementProductReadOnly)) {
            return false;
        }
        CheckoutReplacementProductReadOnly checkoutReplacementProductReadOnly = (CheckoutReplacementProductReadOnly) obj;
        if (!Intrinsics.areEqual(this.data, checkoutReplacementProductReadOnly.data)) {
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
        return "CheckoutReplacementProductReadOnly(data=" + this.data + ")";
    }
}
