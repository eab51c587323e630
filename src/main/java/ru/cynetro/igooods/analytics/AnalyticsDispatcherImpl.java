/*
 * Forwards every analytics call to the loggers in an injected set, looping over the whole set on
 * each call. Events have one filter: an AmplitudeTracker gets a DeliveryState.Scheduled event only
 * when isPaid() returns true, and all other loggers get every event. Property calls and identify
 * reach every logger without filtering, and identify is passed on as onSessionUpdate.
 */
package ru.cynetro.igooods.analytics;

import java.util.Set;

import ru.cynetro.igooods.action.Action;
import ru.cynetro.igooods.action.DeliveryState;
import ru.cynetro.igooods.userprofile.UserAction;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;
import ru.cynetro.igooods.analytics2.BaseAnalyticsLogger;
import ru.cynetro.igooods.user.User;

public final class AnalyticsDispatcherImpl implements AnalyticsDispatcher {

    private final Set<BaseAnalyticsLogger> trackers;

    @SuppressWarnings("unchecked")
    public AnalyticsDispatcherImpl(Set<? extends BaseAnalyticsLogger> trackers) {
        // The set is kept by reference, not copied, so later changes the caller makes to it show
        // up in the next dispatch loop.
        this.trackers = (Set<BaseAnalyticsLogger>) trackers;
    }

    @Override
    public void trackEvent(Action event) {
        for (BaseAnalyticsLogger tracker : trackers) {
            if (tracker instanceof AmplitudeTracker) {
                // Unpaid scheduled deliveries are not sent to this tracker
                if (event instanceof DeliveryState.Scheduled) {
                    if (((DeliveryState.Scheduled) event).isPaid()) {
                        tracker.track(event);
                    }
                } else {
                    tracker.track(event);
                }
            } else {
                tracker.track(event);
            }
        }
    }

    @Override
    public void trackProperty(UserAction property) {
        for (BaseAnalyticsLogger tracker : trackers) {
            tracker.trackProperty(property);
        }
    }

    @Override
    public void identify(User user) {
        for (BaseAnalyticsLogger tracker : trackers) {
            tracker.onSessionUpdate(user);
        }
    }
}
