/*
 * Contract for listing-screen analytics: a user identification on banner click, plus six events
 * for filter resets, applies and changes, sort reset, product opening and search opening.
 */
package ru.cynetro.igooods.i.analytics.listing;

import ru.cynetro.igooods.action.DeliveryChannel;
import ru.cynetro.igooods.user.User;

public interface ListingAnalyticsTracker {
    void trackBannerClick(User user);

    void trackFilterReset();

    void trackFilterApply();

    void trackSortReset();

    void trackFilterChanged(DeliveryChannel channel);

    void trackProductOpened(long productId);

    void trackSearchOpened();
}
