/*
 * Wraps a MiddleOrder as a CURRENT_ORDER row whose stable id is the order's id. Equality and hash
 * depend only on the wrapped order.
 */
package ru.cynetro.igooods.orderchooser.item;

import ru.cynetro.igooods.order.MiddleOrder;

public final class CurrentOrderChooserItem extends OrderChooserItem {

    private final MiddleOrder data;

    public CurrentOrderChooserItem(MiddleOrder data) {
        // The id is read from data before the field is assigned, so a null order fails here.
        super(ItemType.CURRENT_ORDER, data.getId());
        this.data = data;
    }

    public MiddleOrder getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CurrentOrderChooserItem)) return false;
        CurrentOrderChooserItem that = (CurrentOrderChooserItem) o;
        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "OrderChooserCurrentOrderItem(data=" + data + ")";
    }

}
