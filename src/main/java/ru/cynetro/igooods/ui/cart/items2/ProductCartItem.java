/*
 * A cart row of the PRODUCT kind that wraps a Product. Equality needs the same id and a Product
 * that is equal under Intrinsics.areEqual, which also treats two nulls as equal. So a changed
 * product behind an unchanged id gives an unequal item.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.product.Product;

public final class ProductCartItem extends CartItem {

    private final long id;

    private final Product product;

    public ProductCartItem(long id, Product product) {
        super(CartItemType.PRODUCT, id);
        this.id = id;
        this.product = product;
    }

    public final Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductCartItem)) {
            return false;
        }

        ProductCartItem otherObj = (ProductCartItem) other;

        if (id != otherObj.id) {
            return false;
        }
        if (!Intrinsics.areEqual(product, otherObj.product)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // Combines the two hashes with the multiplier 31; the product is dereferenced here, so it
        // is expected to be non-null.
        result = result * 31 + product.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ProductCartItem(id=" + id + ", product=" + product + ")";
    }
}
