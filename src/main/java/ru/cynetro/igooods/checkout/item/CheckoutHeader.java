/*
 * Checkout list item of view type HEADER that holds a single non-null title; equality and hash
 * come from that title alone.
 */
package ru.cynetro.igooods.checkout.item;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutHeader extends CheckoutBase {
    private final String title;

    public CheckoutHeader(String title) {
        super(CheckoutViewType.HEADER, 0L);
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
        if (!(obj instanceof CheckoutHeader)) {
            return false;
        }
        CheckoutHeader checkoutHeader = (CheckoutHeader) obj;
        // String equality is case-sensitive, so titles that differ only in letter case make
        // different items.
        if (!Intrinsics.areEqual(this.title, checkoutHeader.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: the title "A" hashes to 65.
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutHeader(title=" + this.title + ")";
    }
}
