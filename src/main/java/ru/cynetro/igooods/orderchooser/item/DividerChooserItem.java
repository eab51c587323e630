/*
 * Creates a DIVIDER row whose stable id is the given dividerId. Equality and hash compare only
 * that number, so dividers with the same id are equal.
 */
package ru.cynetro.igooods.orderchooser.item;

public final class DividerChooserItem extends OrderChooserItem {

    private final long dividerId;

    public DividerChooserItem(long dividerId) {
        super(ItemType.DIVIDER, dividerId);
        this.dividerId = dividerId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DividerChooserItem)) return false;
        DividerChooserItem that = (DividerChooserItem) o;
        return dividerId == that.dividerId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(dividerId);
    }

    @Override
    public String toString() {
        return "OrderChooserDividerItem(data=" + dividerId + ")";
    }

}
