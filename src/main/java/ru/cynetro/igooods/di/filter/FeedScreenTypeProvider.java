/*
 * Supplies the ProductsScreenType of a FeedParams as a javax.inject.Provider, with get delegating
 * through provideScreenType to screenTypeOf.
 */
package ru.cynetro.igooods.di.filter;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class FeedScreenTypeProvider implements javax.inject.Provider<ProductsScreenType> {
  private final FeedParams source;

  public FeedScreenTypeProvider(FeedParams source) {
    this.source = source;
  }

  @Override
  public ProductsScreenType get() {
    return provideScreenType(source);
  }

  public static FeedScreenTypeProvider create(FeedParams source) {
    return new FeedScreenTypeProvider(source);
  }

  public static ProductsScreenType provideScreenType(FeedParams instance) {
    return screenTypeOf(instance);
  }

  /**
   * FeedParams already refuses a null screen type in its constructor, so this check repeats that
   * guarantee for the provided value.
   */
  public static ProductsScreenType screenTypeOf(FeedParams instance) {
    return Preconditions.checkNotNull(instance.getScreenType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
