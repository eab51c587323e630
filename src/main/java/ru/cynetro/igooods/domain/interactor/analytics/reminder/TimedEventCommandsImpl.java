/*
 * Maps each order-id call to a Reminder event and passes it to the inherited trackEvent.
 * setDeliveryTime sends ReminderSet with the given time, trackOrderView sends ReminderCancelled,
 * trackOrderStep sends ReminderDismissed and trackOrderEdit sends ReminderShown. Only the order
 * id, plus the time for ReminderSet, goes into each event.
 */
package ru.cynetro.igooods.domain.interactor.analytics.reminder;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Reminder;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class TimedEventCommandsImpl extends BaseAnalyticsTracker implements TimedEventCommands {
    public TimedEventCommandsImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
    }

    @Override
    public void setDeliveryTime(long orderId, Date time) {
        // A null time throws here, before any event is built, so ReminderSet never receives a null
        // time.
        Intrinsics.checkNotNullParameter(time, "time");
        trackEvent(new Reminder.ReminderSet(orderId, time));
    }

    @Override
    public void trackOrderView(long orderId) {
        trackEvent(new Reminder.ReminderCancelled(orderId));
    }

    @Override
    public void trackOrderStep(long orderId) {
        trackEvent(new Reminder.ReminderDismissed(orderId));
    }

    @Override
    public void trackOrderEdit(long orderId) {
        trackEvent(new Reminder.ReminderShown(orderId));
    }
}
