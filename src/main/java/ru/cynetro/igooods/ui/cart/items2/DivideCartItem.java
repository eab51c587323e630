/*
 * A divider row in the cart list that carries only an id; it has the DIVIDE kind, and two dividers
 * are equal exactly when their ids match.
 */
package ru.cynetro.igooods.ui.cart.items2;

public final class DivideCartItem extends CartItem {

    private final long id;

    public DivideCartItem(long id) {
        super(CartItemType.DIVIDE, id);
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DivideCartItem)) {
            return false;
        }

        DivideCartItem otherObj = (DivideCartItem) other;

        if (id != otherObj.id) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32-bit halves, so for example an id of 2^32+1 hashes
        // to 1 ^ 1 = 0.
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "DivideCartItem(id=" + id + ")";
    }
}
