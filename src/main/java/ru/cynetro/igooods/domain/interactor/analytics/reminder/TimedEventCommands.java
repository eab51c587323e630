/*
 * Contract for reporting reminder events for an order id, one also carrying a Date.
 */
package ru.cynetro.igooods.domain.interactor.analytics.reminder;

import java.util.Date;

public interface TimedEventCommands {
    void setDeliveryTime(long orderId, Date time);

    void trackOrderEdit(long orderId);

    void trackOrderStep(long orderId);

    void trackOrderView(long orderId);
}
