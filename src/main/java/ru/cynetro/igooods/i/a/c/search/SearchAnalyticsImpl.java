/*
 * Forwards search queries as SearchAction events to trackEvent from BaseAnalyticsTracker. It keeps
 * no state of its own beyond what the superclass holds.
 */
package ru.cynetro.igooods.i.a.c.search;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.action.SearchAction;
import ru.cynetro.igooods.i.analytics.BaseAnalyticsTracker;

public final class SearchAnalyticsImpl extends BaseAnalyticsTracker implements SearchAnalytics {
    public SearchAnalyticsImpl(AnalyticsDispatcher analyticsRepository) {
        super(analyticsRepository);
        Intrinsics.checkNotNullParameter(analyticsRepository, "analyticsRepository");
    }

    @Override
    public void trackSearch(String searchTerm) {
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        trackEvent(new SearchAction.SearchQuery(searchTerm));
    }

    @Override
    public void trackSearchResult(String searchTerm, Integer categoryId) {
        Intrinsics.checkNotNullParameter(searchTerm, "searchTerm");
        // The term must be non-null, but a null categoryId is accepted and passed into the event
        // unchanged.
        trackEvent(new SearchAction.SearchWithCategory(searchTerm, categoryId));
    }
}
