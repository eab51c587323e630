/*
 * A list row of type EDITABLE_PRODUCT that wraps a Product. The id handed to the superclass comes
 * from product.getId(). Equality and hashing depend only on Product's own equals and hashCode.
 */
package ru.cynetro.igooods.j.q.b.f0.c;

import ru.cynetro.igooods.product.Product;

public final class EditableProductFlatItem extends FlatItem {
    private final Product product;

    public EditableProductFlatItem(Product product) {
        // The row's id is not stored here; it is taken from the product and passed up to ViewItem.
        super(FlatItemType.EDITABLE_PRODUCT, product.getId());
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
        if (!(other instanceof EditableProductFlatItem)) {
            return false;
        }
        // No separate id is compared, because two rows are equal exactly when their products are
        // equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.product, ((EditableProductFlatItem) other).product)) {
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
        return "EditableProductFlatItem(product=" + this.product + ")";
    }
}
