/*
 * A cart row of the POINTS kind that holds an id and a title string. The id goes to the ViewItem
 * base and is also kept in a local field, which equals, hashCode and toString read. Two instances
 * are equal only when both the id and the title match.
 */
package ru.cynetro.igooods.ui.cart.items2;

import kotlin.jvm.internal.Intrinsics;

public final class PointsCartItem extends CartItem {

    private final long id;

    private final String title;

    public PointsCartItem(long id, String title) {
        super(CartItemType.POINTS, id);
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
        if (!(other instanceof PointsCartItem)) {
            return false;
        }

        PointsCartItem otherObj = (PointsCartItem) other;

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
        // For an id of 5 and a title of "a", this gives 5 * 31 + 97 = 252; the title is
        // dereferenced here, so it is expected to be non-null.
        result = result * 31 + title.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "PointsCartItem(id=" + id + ", title=" + title + ")";
    }
}
