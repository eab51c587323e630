/*
 * A cart row of the PROMO_CODE kind that holds an id and a title. Its equals, hashCode and
 * toString mirror those of the POINTS row, but they match only other PromoCodeCartItem instances.
 * So a points row and a promo row with the same id and title stay unequal.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

public final class PromoCodeCartItem extends CartItem {

    private final long id;

    private final String title;

    public PromoCodeCartItem(long id, String title) {
        super(CartItemType.PROMO_CODE, id);
        this.id = id;
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PromoCodeCartItem)) {
            return false;
        }

        PromoCodeCartItem otherObj = (PromoCodeCartItem) other;

        // The cheap check on the primitive id runs before the string comparison.
        if (id != otherObj.id) {
            return false;
        }
        if (!Intrinsics.areEqual(title, otherObj.title)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        result = result * 31 + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PromoCodeCartItem(id=" + id + ", title=" + title + ")";
    }
}
