/*
 * A list row of type UNEDITABLE_PRODUCT that holds a single Product. Its superclass id is
 * product.getId(), and equality and hashing delegate to Product.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.product.Product;

public final class UneditableProductFlatItem extends FlatItem {
    private final Product product;

    public UneditableProductFlatItem(Product product) {
        super(FlatItemType.UNEDITABLE_PRODUCT, product.getId());
        // Throws if the product is null, which allows hashCode to call it directly.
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
        if (!(other instanceof UneditableProductFlatItem)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product, ((UneditableProductFlatItem) other).product)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The product's hash is reused as is, which keeps it in step with equals comparing only
        // the product.
        return this.product.hashCode();
    }

    @Override
    public String toString() {
        return "UneditableProductFlatItem(product=" + this.product + ")";
    }
}
