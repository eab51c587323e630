/*
 * A cart row of the UNAVAILABLE_PRODUCT kind that wraps a Product. It has the same shape as the
 * PRODUCT row, but equals checks the exact class. So a product that moves between the two kinds
 * yields an unequal item, even when the id and product match.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.product.Product;

public final class UnavailableProductCartItem extends CartItem {

    private final long id;

    private final Product product;

    public UnavailableProductCartItem(long id, Product product) {
        // Only the kind passed to the base differs from the PRODUCT row; the id is also kept
        // locally for equals, hashCode and toString.
        super(CartItemType.UNAVAILABLE_PRODUCT, id);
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
        if (!(other instanceof UnavailableProductCartItem)) {
            return false;
        }

        UnavailableProductCartItem otherObj = (UnavailableProductCartItem) other;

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
        result = result * 31 + product.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UnavailableProductCartItem(id=" + id + ", product=" + product + ")";
    }
}
