package ru.cynetro.igooods.ui.order.chooser.adapter.list;

import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.util.format.PriceFormatter;

/**
 * One order row of the order chooser: the order itself (its id is the row's stable id and the
 * id reported on click), its shop and delivery time texts, shown together as the title, and the
 * order's total price.
 */
public final class OrderListItem {

    private final Order info;

    private final String title;

    private final String timeSlot;

    public OrderListItem(Order info, String title, String timeSlot) {
        this.info = info;
        this.title = title;
        this.timeSlot = timeSlot;
    }

    public Order getInfo() {
        return info;
    }

    public String getTitle() {
        return timeSlot.isEmpty() ? title : title + ", " + timeSlot;
    }

    public String getPriceText() {
        return PriceFormatter.INSTANCE.formatPriceWith(info.getTotalPrice(), "rur", true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderListItem)) return false;
        OrderListItem that = (OrderListItem) o;
        return java.util.Objects.equals(info, that.info)
                && java.util.Objects.equals(title, that.title)
                && java.util.Objects.equals(timeSlot, that.timeSlot);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(info, title, timeSlot);
    }

    @Override
    public String toString() {
        return "OrderListItem(info=" + info + ", title=" + title + ", timeSlot=" + timeSlot + ")";
    }
}
