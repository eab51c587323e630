/*
 * A cart row of the RESULT kind that wraps a TotalInfo. Equality needs both the same id and a
 * TotalInfo that is equal under Intrinsics.areEqual. So replacing the totals behind an unchanged
 * id produces an unequal item.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.order.TotalInfo;

public final class ResultCartItem extends CartItem {

    private final long id;

    private final TotalInfo totalInfo;

    public ResultCartItem(long id, TotalInfo totalInfo) {
        super(CartItemType.RESULT, id);
        this.id = id;
        this.totalInfo = totalInfo;
    }

    public final TotalInfo getTotalInfo() {
        return totalInfo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResultCartItem)) {
            return false;
        }

        ResultCartItem otherObj = (ResultCartItem) other;

        if (id != otherObj.id) {
            return false;
        }
        if (!Intrinsics.areEqual(totalInfo, otherObj.totalInfo)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // The id comes first, then the payload: result = Long.hashCode(id) * 31 +
        // totalInfo.hashCode(); totalInfo is dereferenced, so it is expected to be non-null.
        result = result * 31 + totalInfo.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ResultCartItem(id=" + id + ", totalInfo=" + totalInfo + ")";
    }
}
