/*
 * Wraps one big-category data value as a catalog list entry with the BIG_CATEGORY view type;
 * equals, hashCode and toString draw only on that value.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogBigCategoryData;

public final class CatalogBigCategoryItem extends CatalogItem {
  private final CatalogBigCategoryData data;

  public CatalogBigCategoryItem(CatalogBigCategoryData data) {
    super(CatalogViewType.BIG_CATEGORY);
    this.data = data;
  }

  public final CatalogBigCategoryData getData() {
    return this.data;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogBigCategoryItem)) {
      return false;
    } else {
      CatalogBigCategoryItem otherItem = (CatalogBigCategoryItem)other;
      if (!Objects.equals(this.data, otherItem.data)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Hashes the data alone, so two items whose data compare equal in equals also share a hash code.
   */
  @Override
  public int hashCode() {
    return this.data.hashCode();
  }

  @Override
  public String toString() {
    return "CatalogBigCategoryItem(data=" + this.data + ")";
  }
}
