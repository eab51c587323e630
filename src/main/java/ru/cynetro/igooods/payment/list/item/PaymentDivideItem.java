/*
 * Divider row of view type DIVIDE with no payload; its id is both the stable id and the only value
 * compared.
 */
package ru.cynetro.igooods.payment.list.item;

public final class PaymentDivideItem extends PaymentItem {
    /**
     * Kept here as well as passed to the base, because equals, hashCode and toString read this
     * copy.
     */
    private final long id;

    public PaymentDivideItem(long id) {
        super(PaymentViewType.DIVIDE, id);
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentDivideItem)) {
            return false;
        }
        // Dividers with the same id are equal, so ids must differ to tell dividers in one list
        // apart.
        return id == ((PaymentDivideItem) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "PaymentDivideItem(data=" + id + ")";
    }
}
