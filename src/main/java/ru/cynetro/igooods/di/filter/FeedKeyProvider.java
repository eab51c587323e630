/*
 * Supplies a ShopIdWrapper built by FeedParams.toFeedKey as a javax.inject.Provider, with get
 * delegating through provideKey to keyOf.
 */
package ru.cynetro.igooods.di.filter;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;

public final class FeedKeyProvider implements javax.inject.Provider<ShopIdWrapper> {
  private final FeedParams source;

  public FeedKeyProvider(FeedParams source) {
    this.source = source;
  }

  @Override
  public ShopIdWrapper get() {
    return provideKey(source);
  }

  public static FeedKeyProvider create(FeedParams source) {
    return new FeedKeyProvider(source);
  }

  public static ShopIdWrapper provideKey(FeedParams instance) {
    return keyOf(instance);
  }

  public static ShopIdWrapper keyOf(FeedParams instance) {
    // Each call creates a new wrapper; the DoubleCheck wrapper in FeedComponentImpl is what limits
    // it to one per component.
    return Preconditions.checkNotNull(instance.toFeedKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
