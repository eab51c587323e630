/*
 * Holds the title copied from a CheckoutFirstHeader at construction. Unlike HeaderItem it
 * implements no interface, so callers must use this concrete type.
 */
package ru.cynetro.igooods.checkout.firstheader;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.item.CheckoutFirstHeader;

public final class FirstHeaderItem {
    private final String title;

    public FirstHeaderItem(CheckoutFirstHeader checkoutFirstHeader) {
        Intrinsics.checkNotNullParameter(checkoutFirstHeader, "checkoutFirstHeader");
        this.title = checkoutFirstHeader.getTitle();
    }

    public String getTitle() {
        return this.title;
    }
}
