/*
 * Supplies the category id of the SearchArgs inside a SearchArgsHolder as a boxed Long, which
 * feeds SearchComponent's CategoryItemFactory.
 */
package ru.cynetro.igooods.search;

import javax.inject.Provider;

public final class CategoryIdProvider implements Provider<Long> {
  private final SearchArgsHolder searchArgsHolder;

  public CategoryIdProvider(SearchArgsHolder searchArgsHolder) {
    this.searchArgsHolder = searchArgsHolder;
  }

  public static CategoryIdProvider create(SearchArgsHolder searchArgsHolder) {
    return new CategoryIdProvider(searchArgsHolder);
  }

  public static Long provideCategoryId(SearchArgsHolder searchArgsHolder) {
    return provideCategoryIdValue(searchArgsHolder);
  }

  public static long provideCategoryIdValue(SearchArgsHolder searchArgsHolder) {
    // Read through the holder on each call. SearchComponent wraps this provider in DoubleCheck, so
    // there only the first read is ever used.
    return searchArgsHolder.getCategoryId();
  }

  @Override
  public Long get() {
    return provideCategoryId(searchArgsHolder);
  }
}
