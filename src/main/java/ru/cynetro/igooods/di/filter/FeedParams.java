/*
 * Immutable input for FeedComponentImpl, holding a shop id, a parent id, a screen type and a
 * filter that the feed providers read.
 */
package ru.cynetro.igooods.di.filter;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.filter.Filter;
import ru.cynetro.igooods.productlist.ProductsScreenType;

public final class FeedParams {
  private final long id;

  private final long parentId;

  private final ProductsScreenType screenType;

  private final Filter filter;

  /**
   * screenType and filter are checked as non-null parameters, while both ids accept any long
   * value, including zero or negatives.
   */
  public FeedParams(long id, long parentId, ProductsScreenType screenType, Filter filter) {
    Intrinsics.checkNotNullParameter(screenType, "screenType");
    Intrinsics.checkNotNullParameter(filter, "filter");
    this.id = id;
    this.parentId = parentId;
    this.screenType = screenType;
    this.filter = filter;
  }

  public final long getParentId() {
    return this.parentId;
  }

  public final Filter getFilter() {
    return this.filter;
  }

  public final ProductsScreenType getScreenType() {
    return this.screenType;
  }

  /**
   * id is exposed only here, wrapped in a new ShopIdWrapper on each call; for id 7, every call
   * returns a distinct wrapper around 7.
   */
  public final ShopIdWrapper toFeedKey() {
    return new ShopIdWrapper(id);
  }
}
