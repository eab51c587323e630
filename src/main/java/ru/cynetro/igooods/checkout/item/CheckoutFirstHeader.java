/*
 * Checkout list item of view type FIRST_HEADER that carries only a non-null title, which alone
 * decides equals and hashCode.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutFirstHeader extends CheckoutBase {
    private final String title;

    public CheckoutFirstHeader(String title) {
        super(CheckoutViewType.FIRST_HEADER, 0L);
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckoutFirstHeader)) {
            return false;
        }
        CheckoutFirstHeader checkoutFirstHeader = (CheckoutFirstHeader) obj;
        if (!Intrinsics.areEqual(this.title, checkoutFirstHeader.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: the title "A" gives 65, the same hash as a CheckoutHeader titled "A", though
        // the two never compare equal because equals requires this class.
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutFirstHeader(title=" + this.title + ")";
    }
}
