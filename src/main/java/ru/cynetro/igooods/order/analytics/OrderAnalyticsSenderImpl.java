/*
 * Turns order actions into DeliveryEvent objects and passes one per call to the inherited
 * trackEvent. The two status methods first translate the order status through toEventStatus. The
 * section methods pass the OrdersSection through unchanged, and sendOrderDeleted sends only the
 * id.
 */
package ru.cynetro.igooods.order.analytics;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.DeliveryEvent;
import ru.cynetro.igooods.action.OrdersSection;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;
import ru.cynetro.igooods.order.OrderStatus;

public final class OrderAnalyticsSenderImpl extends BaseAnalyticsTracker implements OrderAnalyticsSender {
   public OrderAnalyticsSenderImpl(AnalyticsDispatcher analyticsRepository) {
      super(analyticsRepository);
      Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
   }

   // Maps an order status onto the coarser status reported in analytics events.
   private final ru.cynetro.igooods.action.OrderStatus toEventStatus(OrderStatus $this$toEventStatus) {
      // Several statuses collapse: CREATED and FILLED both map to FILLED, DECLINED_BY_USER maps to
      // DECLINED, and PARTIALLY_RETURNED maps to PAID. Any status value not listed reaches default
      // and throws NoWhenBranchMatchedException, so the two status methods fail for it instead of
      // sending.
      switch ($this$toEventStatus) {
         case CREATED:
         case FILLED:
            return ru.cynetro.igooods.action.OrderStatus.FILLED;
         case PACKING:
            return ru.cynetro.igooods.action.OrderStatus.PACKING;
         case PACKED:
            return ru.cynetro.igooods.action.OrderStatus.PACKED;
         case DELIVERING:
            return ru.cynetro.igooods.action.OrderStatus.DELIVERING;
         case DECLINED:
         case DECLINED_BY_USER:
            return ru.cynetro.igooods.action.OrderStatus.DECLINED;
         case PARTIALLY_RETURNED:
         case PAID:
            return ru.cynetro.igooods.action.OrderStatus.PAID;
         default:
            throw new kotlin.NoWhenBranchMatchedException();
      }
   }

   @Override
   public void sendOrderStatusUpdated(long orderId, OrderStatus orderStatus) {
      Intrinsics.checkNotNullParameter(orderStatus, "orderStatus");
      // StatusUpdated here and StatusChanged in sendOrderStatusChanged take the same mapped
      // status; only the event type differs.
      this.trackEvent(new DeliveryEvent.StatusUpdated(orderId, this.toEventStatus(orderStatus)));
   }

   @Override
   public void sendOrderTypeSelected(long orderId, OrdersSection type) {
      Intrinsics.checkNotNullParameter(type, "type");
      // sendOrderTypeSelected sends TypeChanged, while sendOrderTypeChanged sends TypeUpdated.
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
