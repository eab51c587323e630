package ru.cynetro.igooods.i.a.c.search;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Factory for SearchAnalyticsImpl over a single AnalyticsDispatcher supplier.
 */
public final class SearchAnalyticsFactory implements g.a.a_2<SearchAnalyticsImpl> {
    private final g.a.a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

    public SearchAnalyticsFactory(g.a.a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    public static SearchAnalyticsFactory create(g.a.a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SearchAnalyticsFactory(analyticsRepositoryProvider);
    }

    /**
     * Calls get() on the supplier every time, so each call returns a new SearchAnalyticsImpl.
     */
    public static SearchAnalyticsImpl newInstance(g.a.a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SearchAnalyticsImpl((AnalyticsDispatcher) analyticsRepositoryProvider.get());
    }

    @Override
    public SearchAnalyticsImpl get() {
        return newInstance(this.analyticsRepositoryProvider);
    }
}
