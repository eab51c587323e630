/*
 * Narrows ViewItem to ProductItemType, passing view type and stable id through unchanged.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.common.diff.ViewItem;

public abstract class ProductItem extends ViewItem<ProductItemType> {
  public ProductItem(ProductItemType viewType, long stableId) {
    super(viewType, stableId);
  }
}
