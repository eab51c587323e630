/*
 * Wraps one title data value as a catalog entry of view type TITLE, with equals, hashCode and
 * toString all resting on that value.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogTitleData;

public final class CatalogTitleItem extends CatalogItem {
  private final CatalogTitleData data;

  public CatalogTitleItem(CatalogTitleData data) {
    super(CatalogViewType.TITLE);
    this.data = data;
  }

  public final CatalogTitleData getData() {
    return this.data;
  }

  /**
   * The same-reference check returns early; otherwise equality reduces to Objects.equals on the
   * two data values.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogTitleItem)) {
      return false;
    } else {
      CatalogTitleItem otherItem = (CatalogTitleItem)other;
      if (!Objects.equals(this.data, otherItem.data)) {
        return false;
      } else {
        return true;
      }
    }
  }

  @Override
  public int hashCode() {
    // Delegates to data so that the hash agrees with equals.
    return this.data.hashCode();
  }

  @Override
  public String toString() {
    return "CatalogTitleItem(data=" + this.data + ")";
  }
}
