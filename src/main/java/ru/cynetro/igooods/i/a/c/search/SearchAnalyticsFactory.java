/*
 * Creates SearchAnalyticsImpl objects from one injected dispatcher supplier. The supplier is
 * resolved on every get, so each call returns a new tracker.
 */
package ru.cynetro.igooods.i.a.c.search;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class SearchAnalyticsFactory implements javax.inject.Provider<SearchAnalyticsImpl> {
    private final javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

    public SearchAnalyticsFactory(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    }

    public static SearchAnalyticsFactory create(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        return new SearchAnalyticsFactory(analyticsRepositoryProvider);
    }

    public static SearchAnalyticsImpl newInstance(javax.inject.Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
        // A null dispatcher from the supplier is passed on to the SearchAnalyticsImpl constructor,
        // which null-checks it.
        return new SearchAnalyticsImpl((AnalyticsDispatcher) analyticsRepositoryProvider.get());
    }

    @Override
    public SearchAnalyticsImpl get() {
        return newInstance(this.analyticsRepositoryProvider);
    }
}
