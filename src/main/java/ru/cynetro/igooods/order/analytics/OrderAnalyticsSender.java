/*
 * Declares the order analytics calls, each taking an order id and at most one status or section.
 * OrderAnalyticsSenderImpl sends one event per call.
 */
package ru.cynetro.igooods.order.analytics;

import ru.cynetro.igooods.action.OrdersSection;
import ru.cynetro.igooods.order.OrderStatus;

public interface OrderAnalyticsSender {
   void sendOrderStatusUpdated(long orderId, OrderStatus orderStatus);

   void sendOrderTypeSelected(long orderId, OrdersSection type);

   void sendOrderStatusChanged(long orderId, OrderStatus orderStatus);

   void sendOrderDeleted(long orderId);

   void sendOrderTypeChanged(long orderId, OrdersSection type);
}
