/*
 * A list row of type ENDED_PRODUCT that wraps a single Product. The superclass id is taken from
 * product.getId(), and equals and hashCode delegate entirely to the product.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.product.Product;

public final class EndedProductFlatItem extends FlatItem {
    private final Product product;

    public EndedProductFlatItem(Product product) {
        super(FlatItemType.ENDED_PRODUCT, product.getId());
        // Throws if the product is null; the product is the only state this row keeps.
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
        if (!(other instanceof EndedProductFlatItem)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product, ((EndedProductFlatItem) other).product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the product's hash unchanged, which keeps it consistent with equals above.
        return this.product.hashCode();
    }

    @Override
    public String toString() {
        return "EndedProductFlatItem(product=" + this.product + ")";
    }
}
