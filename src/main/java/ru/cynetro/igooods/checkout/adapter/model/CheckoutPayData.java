/*
 * Immutable holder for the pay row's button title, with equality and hashing based only on that
 * title.
 */
package ru.cynetro.igooods.checkout.adapter.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data of the pay row: the text of the confirm-order button.
 */
public final class CheckoutPayData {
    private final String title;

    public CheckoutPayData(String title) {
        // A null title fails here, at construction, so hashCode can call title.hashCode() without
        // a null check.
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public String toString() {
        return "CheckoutPayData(title=" + this.title + ")";
    }

    @Override
    public int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A null argument or any other type fails the instanceof check and gives false.
        return other instanceof CheckoutPayData && Intrinsics.areEqual(this.title, ((CheckoutPayData) other).title);
    }
}
