package ru.cynetro.igooods.di.products;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.productlist.ProductsScreenType;

/**
 * Arguments of one ProductsFragment page, as it reads them from its Bundle: the kind of list, the
 * child category shown, the shop and the page's position in its pager.
 */
public final class ProductsScreenArgs {

  private final ProductsScreenType screenType;

  private final long childCategoryId;

  private final long shopId;

  private final int position;

  public ProductsScreenArgs(ProductsScreenType screenType, long childCategoryId, long shopId, int position) {
    Intrinsics.checkNotNullParameter(screenType, "screenType");
    this.screenType = screenType;
    this.childCategoryId = childCategoryId;
    this.shopId = shopId;
    this.position = position;
  }

  public final ProductsScreenType getScreenType() {
    return screenType;
  }

  public final long getChildCategoryId() {
    return childCategoryId;
  }

  public final long getShopId() {
    return shopId;
  }

  public final int getPosition() {
    return position;
  }
}
