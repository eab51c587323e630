package ru.cynetro.igooods.checkout.item;

import app.reflect.collections.k_2;

/**
 * List item of view type HEADER. Only the title decides equality, and instances with equal titles
 * are equal.
 */
public final class CheckoutHeader extends CheckoutBase {
    private final String title;

    public CheckoutHeader(String title) {
        super(CheckoutViewType.HEADER, 0L);
        k_2.g(title, "title");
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
        if (!k_2.c(this.title, checkoutHeader.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public String toString() {
        return "CheckoutHeader(title=" + this.title + ")";
    }
}
