/*
 * Wraps an OrderListItem as an ORDER row whose stable id is the id of the item's info. Equality
 * and hash use only the wrapped item, so two rows with the same id but different items are not
 * equal.
 */
package ru.cynetro.igooods.orderchooser.item;

import ru.cynetro.igooods.ui.order.chooser.adapter.list.OrderListItem;

public final class OrderChooserOrderItem extends OrderChooserItem {

    private final OrderListItem data;

    public OrderChooserOrderItem(OrderListItem data) {
        // Reads getInfo().getId() before the field is set, so a null item fails here.
        super(ItemType.ORDER, data.getInfo().getId());
        this.data = data;
    }

    public OrderListItem getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderChooserOrderItem)) return false;
        OrderChooserOrderItem that = (OrderChooserOrderItem) o;
        return data.equals(that.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        return "OrderChooserOrderItem(data=" + data + ")";
    }

}
