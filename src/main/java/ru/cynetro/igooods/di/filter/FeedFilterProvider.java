/*
 * Supplies the Filter held by a FeedParams as a javax.inject.Provider. get, provideFilter and
 * filterOf all resolve to getFilter, and a null result fails with a NullPointerException carrying
 * the @Provides message.
 */
package ru.cynetro.igooods.di.filter;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.filter.Filter;

public final class FeedFilterProvider implements javax.inject.Provider<Filter> {
  private final FeedParams source;

  public FeedFilterProvider(FeedParams source) {
    this.source = source;
  }

  @Override
  public Filter get() {
    return provideFilter(source);
  }

  public static FeedFilterProvider create(FeedParams source) {
    return new FeedFilterProvider(source);
  }

  public static Filter provideFilter(FeedParams instance) {
    return filterOf(instance);
  }

  public static Filter filterOf(FeedParams instance) {
    return Preconditions.checkNotNull(instance.getFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
