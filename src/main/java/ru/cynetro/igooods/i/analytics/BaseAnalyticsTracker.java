/*
 * Base class for trackers that send analytics actions to one shared dispatcher. Subclasses build
 * an Action and pass it to the protected trackEvent, which rejects null before dispatching.
 */
package ru.cynetro.igooods.i.analytics;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Action;

public class BaseAnalyticsTracker {

    public BaseAnalyticsTracker(AnalyticsDispatcher analyticsRepository) {
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        this.analyticsRepository = analyticsRepository;
    }

    protected final void trackEvent(Action event) {
        Intrinsics.checkNotNullParameter(event, "event");
        analyticsRepository.trackEvent(event);
    }

    private final AnalyticsDispatcher analyticsRepository;
}
