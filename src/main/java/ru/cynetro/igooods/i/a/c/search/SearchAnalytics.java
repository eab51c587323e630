/*
 * Declares tracking for a search query and for a query with an optional category.
 */
package ru.cynetro.igooods.i.a.c.search;

public interface SearchAnalytics {
    void trackSearch(String str);

    void trackSearchResult(String str, Integer num);
}
