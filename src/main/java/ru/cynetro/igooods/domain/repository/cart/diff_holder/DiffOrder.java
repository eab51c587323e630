/*
 * Value holder pairing an order with the per-product diff data computed for it. Equality, hashing
 * and the string form all cover both fields, so two instances are equal only when their orders and
 * their diff lists are both equal.
 */
package ru.cynetro.igooods.domain.repository.cart.diff_holder;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.cynetro.igooods.order.MiddleOrder;

public final class DiffOrder {
    private final MiddleOrder order;
    private final List<ProductDiffData> productDiffData;

    public DiffOrder(MiddleOrder order, List<ProductDiffData> productDiffData) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(productDiffData, "productDiffData");
        this.order = order;
        this.productDiffData = productDiffData;
    }

    public final MiddleOrder getOrder() {
        return order;
    }

    public final List<ProductDiffData> getProductDiffData() {
        return productDiffData;
    }

    /**
     * Intrinsics.areEqual delegates to equals; the constructor's null checks guarantee that both
     * fields are non-null.
     */
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiffOrder)) return false;
        DiffOrder diffOrder = (DiffOrder)o;
        if (!Intrinsics.areEqual(order, diffOrder.order)) return false;
        if (!Intrinsics.areEqual(productDiffData, diffOrder.productDiffData)) return false;
        return true;
    }

    
    public int hashCode() {
        // Combines both hashes with the usual 31 multiplier; for example, an order hash of 2 and a
        // list hash of 5 give 2*31+5 = 67.
        return order.hashCode() * 31 + productDiffData.hashCode();
    }

    
    public String toString() {
        return "DiffOrder(order=" + order + ", productDiffData=" + productDiffData + ')';
    }
}
