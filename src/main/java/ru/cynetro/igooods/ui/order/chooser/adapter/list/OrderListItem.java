package ru.cynetro.igooods.ui.order.chooser.adapter.list;

import ru.cynetro.igooods.order.Order;

/**
 * One order row of the order chooser: the order itself (its id is the row's stable id and the
 * id reported on click), the title text and the text shown in the row's price view.
 */
public final class OrderListItem {

    private final Order info;

    private final String title;

    private final String priceText;

    public OrderListItem(Order info, String title, String priceText) {
        this.info = info;
        this.title = title;
        this.priceText = priceText;
    }

    public Order getInfo() {
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getPriceText() {
        return priceText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderListItem)) return false;
        OrderListItem that = (OrderListItem) o;
        return java.util.Objects.equals(info, that.info)
                && java.util.Objects.equals(title, that.title)
                && java.util.Objects.equals(priceText, that.priceText);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(info, title, priceText);
    }

    @Override
    public String toString() {
        return "OrderListItem(info=" + info + ", title=" + title + ", priceText=" + priceText + ")";
    }
}
