/*
 * Wraps a single category data value as a catalog entry of view type CATEGORY, comparing, hashing
 * and printing through that value.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogCategoryData;

public final class CatalogCategoryItem extends CatalogItem {
  private final CatalogCategoryData data;

  public CatalogCategoryItem(CatalogCategoryData data) {
    super(CatalogViewType.CATEGORY);
    this.data = data;
  }

  public final CatalogCategoryData getData() {
    return this.data;
  }

  /**
   * Equal when the other object is also a category item and both data values are equal under
   * Objects.equals, which also treats two null values as equal.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogCategoryItem)) {
      return false;
    } else {
      CatalogCategoryItem otherItem = (CatalogCategoryItem)other;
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
    return "CatalogCategoryItem(data=" + this.data + ")";
  }
}
