/*
 * Holds one discount data value as a catalog entry of view type DISCOUNT and, unlike the sibling
 * item classes, offers a copy method that puts new data into a new item.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogDiscountData;

public final class CatalogDiscountItem extends CatalogItem {
  private final CatalogDiscountData data;

  public CatalogDiscountItem(CatalogDiscountData data) {
    super(CatalogViewType.DISCOUNT);
    this.data = data;
  }

  public final CatalogDiscountData getData() {
    return this.data;
  }

  /**
   * Builds a fresh item around the given data and leaves this one unchanged, since the data field
   * is final.
   */
  public final CatalogDiscountItem copy(CatalogDiscountData data) {
    return new CatalogDiscountItem(data);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogDiscountItem)) {
      return false;
    } else {
      CatalogDiscountItem otherItem = (CatalogDiscountItem)other;
      if (!Objects.equals(this.data, otherItem.data)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    return this.data.hashCode();
  }

  @Override
  public String toString() {
    return "CatalogDiscountItem(data=" + this.data + ")";
  }
}
