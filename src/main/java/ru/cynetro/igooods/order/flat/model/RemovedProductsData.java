/*
 * Holds the removed products list together with a mutable collapsed flag. Equality and hash cover
 * both, so toggling collapsed makes the object unequal to a copy taken before.
 */
package ru.cynetro.igooods.order.flat.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.product.RemovedProduct;

public final class RemovedProductsData {

    private final List<RemovedProduct> products;
    private boolean collapsed;

    /**
     * Keeps the given list reference as is, so later changes made through the caller's list show
     * up in getProducts and in equals.
     */
    public RemovedProductsData(List<RemovedProduct> products, boolean isCollapsed) {
        this.products = products;
        this.collapsed = isCollapsed;
    }

    public final List<RemovedProduct> getProducts() {
        return this.products;
    }

    public final boolean isCollapsed() {
        return this.collapsed;
    }

    public final void setCollapsed(boolean isCollapsed) {
        this.collapsed = isCollapsed;
    }

    /**
     * Lists are compared with List.equals, element by element and in order, and then the collapsed
     * flag must match.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemovedProductsData)) {
            return false;
        }
        RemovedProductsData removedProductsData = (RemovedProductsData) other;
        if (!Intrinsics.areEqual(this.products, removedProductsData.products)) {
            return false;
        }
        return this.collapsed == removedProductsData.collapsed;
    }

    /**
     * Computes the list hash times 31, plus 1 when collapsed and 0 otherwise. For example, a list
     * hash of 2 gives 62 when expanded and 63 when collapsed.
     */
    public int hashCode() {
        int hashCode = this.products.hashCode() * 31;
        boolean collapsed = this.collapsed;
        int collapsedHash = collapsed ? 1 : 0;
        return hashCode + collapsedHash;
    }

    public String toString() {
        return "RemovedProductsData(products=" + this.products + ", isCollapsed=" + this.collapsed + ')';
    }
}
