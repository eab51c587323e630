/*
 * Provides FeedParams.getParentId, not the id field, boxed as Long. idOf returns the primitive and
 * provideId autoboxes it, so get never yields null.
 */
package ru.cynetro.igooods.di.filter;

public final class FeedIdProvider implements javax.inject.Provider<Long> {
  private final FeedParams source;

  public FeedIdProvider(FeedParams source) {
    this.source = source;
  }

  @Override
  public Long get() {
    return provideId(source);
  }

  public static FeedIdProvider create(FeedParams source) {
    return new FeedIdProvider(source);
  }

  public static Long provideId(FeedParams instance) {
    return idOf(instance);
  }

  public static long idOf(FeedParams instance) {
    return instance.getParentId();
  }
}
