/*
 * Maps each listing interaction to one Confirmation action sent through the base class's
 * trackEvent. The exception is banner clicks, which call identify on the dispatcher with the user
 * instead of sending an event. The dispatcher is held both by the base class and by a local field,
 * and that local field is read only to reach identify.
 */
package ru.cynetro.igooods.i.analytics.listing;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.Confirmation;
import ru.cynetro.igooods.action.DeliveryChannel;
import ru.cynetro.igooods.user.User;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class ListingAnalyticsTrackerImpl extends BaseAnalyticsTracker implements ListingAnalyticsTracker {


    public ListingAnalyticsTrackerImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
        this.analyticsRepository = analyticsRepository;
    }

    @Override
    public void trackBannerClick(User user) {
        // The user is not null-checked here, unlike the parameters of the other methods, so the
        // dispatcher receives whatever is passed.
        analyticsRepository.identify(user);
    }

    @Override
    public void trackFilterReset() {
        trackEvent(new Confirmation.Resent());
    }

    @Override
    public void trackFilterApply() {
        trackEvent(new Confirmation.Idle());
    }

    @Override
    public void trackSortReset() {
        trackEvent(new Confirmation.Failed());
    }

    @Override
    public void trackFilterChanged(DeliveryChannel type) {
        Intrinsics.checkNotNullParameter(type, "type");
        // The channel travels inside the event, so each filter change produces exactly one event
        // tagged with the chosen channel.
        trackEvent(new Confirmation.Requested(type));
    }

    @Override
    public void trackProductOpened(long productId) {
        // The product id is placed in the event unchanged; no range check is made.
        trackEvent(new Confirmation.Expired(productId));
    }

    @Override
    public void trackSearchOpened() {
        trackEvent(new Confirmation.Sent());
    }

    private final AnalyticsDispatcher analyticsRepository;
}
