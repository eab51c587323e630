/*
 * Forwards order commands to the orders API and returns the API's Single unchanged, so errors and
 * threading come from that API. Changing the time slot sends only the slot's date, not the whole
 * slot.
 */
package ru.cynetro.igooods.app.feature.orders;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.Single;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.order.Order;
import ru.cynetro.igooods.order2.OrderApi;

public final class OrderActions {
    private final OrderApi ordersRepository;

    public OrderActions(OrderApi ordersRepository) {
        Intrinsics.checkNotNullParameter(ordersRepository, "ordersRepository");
        this.ordersRepository = ordersRepository;
    }

    public final Single<Order> cancelOrder(long orderId) {
        return ordersRepository.cancelOrder(orderId);
    }

    public final Single<Order> changeTimeSlot(long orderId, TimeSlot timeSlot) {
        Intrinsics.checkNotNullParameter(timeSlot, "timeSlot");
        return ordersRepository.changeOrderDeliveryTime(orderId, timeSlot.getDate());
    }

    /**
     * Completing makes no write of its own; it only fetches the order's current info by id.
     */
    public final Single<Order> completeOrder(long orderId) {
        return ordersRepository.getOrderInfo(orderId);
    }
}
