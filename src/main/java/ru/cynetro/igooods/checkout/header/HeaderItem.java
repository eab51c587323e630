/*
 * Copies a CheckoutHeader's title once at construction and exposes it through TitledHeader. Later
 * changes to the header are not seen.
 */
package ru.cynetro.igooods.checkout.header;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.checkout.item.CheckoutHeader;

public final class HeaderItem implements TitledHeader {
    private final String title;

    public HeaderItem(CheckoutHeader checkoutHeader) {
        Intrinsics.checkNotNullParameter(checkoutHeader, "checkoutHeader");
        this.title = checkoutHeader.getTitle();
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
