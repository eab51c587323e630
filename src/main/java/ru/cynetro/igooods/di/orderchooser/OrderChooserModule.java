package ru.cynetro.igooods.di.orderchooser;

import java.util.List;

import ru.cynetro.igooods.order.Order;

/**
 * Holds the orders the chooser dialog was opened with. The list is kept by reference.
 */
public final class OrderChooserModule {
    private final List<Order> orders;

    public OrderChooserModule(List<Order> orders) {
        this.orders = orders;
    }

    public final List<Order> getOrders() {
        return orders;
    }
}
