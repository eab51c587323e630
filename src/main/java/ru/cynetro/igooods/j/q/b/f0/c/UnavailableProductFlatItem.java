/*
 * A list row of type UNAVAILABLE_PRODUCT that wraps one Product. The superclass id comes from
 * product.getId(), while equals and hashCode use only the product's own implementations.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.product.Product;

public final class UnavailableProductFlatItem extends FlatItem {
    private final Product product;

    public UnavailableProductFlatItem(Product product) {
        super(FlatItemType.UNAVAILABLE_PRODUCT, product.getId());
        // Throws if the product is null; the product is the row's sole field.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "product");
        this.product = product;
    }

    public final Product getProduct() {
        return this.product;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnavailableProductFlatItem)) {
            return false;
        }
        // There is no id comparison here, so equal products give equal rows.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product, ((UnavailableProductFlatItem) other).product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.product.hashCode();
    }

    @Override
    public String toString() {
        return "UnavailableProductFlatItem(product=" + this.product + ")";
    }
}
