/*
 * A list row of type STRIKE_PRODUCT built from a Product. The product's getId() supplies the
 * superclass id, and the product alone decides equality and the hash.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.product.Product;

public final class StrikeProductFlatItem extends FlatItem {
    private final Product product;

    public StrikeProductFlatItem(Product product) {
        super(FlatItemType.STRIKE_PRODUCT, product.getId());
        // Throws if the product is null; this row holds no other state.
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
        if (!(other instanceof StrikeProductFlatItem)) {
            return false;
        }
        // Rows with equal products are equal even if they were created separately, because no id
        // is compared here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product, ((StrikeProductFlatItem) other).product)) {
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
        return "StrikeProductFlatItem(product=" + this.product + ")";
    }
}
