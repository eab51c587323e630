package ru.cynetro.igooods.order.analytics;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.DeliveryEvent;
import ru.cynetro.igooods.analytics.event.EventOrderStatus;
import ru.cynetro.igooods.action.OrdersSection;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.data.model.order.OrderStatus;

/**
 * Holds no state beyond the dispatcher, so every event is built from the arguments alone.
 */
public final class OrderAnalyticsSenderImpl extends BaseAnalyticsTracker implements OrderAnalyticsSender {
   public OrderAnalyticsSenderImpl(AnalyticsDispatcher analyticsRepository) {
      Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
      super(analyticsRepository);
   }

   // Maps an order status onto the coarser status reported in analytics events.
   private final EventOrderStatus toEventStatus(OrderStatus $this$toEventStatus) {
      // Several order statuses share one event status: CREATED reports as FILLED, DECLINED_BY_USER
      // as DECLINED, and PARTIALLY_RETURNED as PAID. Any status not listed throws, so a new
      // OrderStatus value must be mapped here before it can be reported.
      switch ($this$toEventStatus) {
         case CREATED:
         case FILLED:
            return EventOrderStatus.FILLED;
         case PACKING:
            return EventOrderStatus.PACKING;
         case PACKED:
            return EventOrderStatus.PACKED;
         case DELIVERING:
            return EventOrderStatus.DELIVERING;
         case DECLINED:
         case DECLINED_BY_USER:
            return EventOrderStatus.DECLINED;
         case PARTIALLY_RETURNED:
         case PAID:
            return EventOrderStatus.PAID;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   @Override
   public void sendOrderStatusUpdated(long orderId, OrderStatus orderStatus) {
      Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
      this.trackEvent(new DeliveryEvent.StatusUpdated(orderId, this.toEventStatus(orderStatus)));
   }

   @Override
   public void sendOrderTypeSelected(long orderId, OrdersSection type) {
      Intrinsics.checkNotNullParameter(type, "type");
      this.trackEvent(new DeliveryEvent.TypeChanged(orderId, type));
   }

   @Override
   public void sendOrderStatusChanged(long orderId, OrderStatus orderStatus) {
      Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
      this.trackEvent(new DeliveryEvent.StatusChanged(orderId, this.toEventStatus(orderStatus)));
   }

   @Override
   public void sendOrderDeleted(long orderId) {
      this.trackEvent(new DeliveryEvent.Created(orderId));
   }

   @Override
   public void sendOrderTypeChanged(long orderId, OrdersSection type) {
      Intrinsics.checkNotNullParameter(type, "type");
      this.trackEvent(new DeliveryEvent.TypeUpdated(orderId, type));
   }
}
