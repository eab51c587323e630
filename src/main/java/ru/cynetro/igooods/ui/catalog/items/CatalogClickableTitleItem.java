/*
 * Holds one clickable-title data value as a catalog entry of view type CLICKABLE_TITLE; equality,
 * hash and string form all derive from that value.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogClickableTitleData;

public final class CatalogClickableTitleItem extends CatalogItem {
  private final CatalogClickableTitleData data;

  public CatalogClickableTitleItem(CatalogClickableTitleData data) {
    super(CatalogViewType.CLICKABLE_TITLE);
    this.data = data;
  }

  public final CatalogClickableTitleData getData() {
    return this.data;
  }

  /**
   * Only data is compared: the constructor fixes the view type, so any two clickable-title items
   * with equal data are interchangeable in lists.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogClickableTitleItem)) {
      return false;
    } else {
      CatalogClickableTitleItem otherItem = (CatalogClickableTitleItem)other;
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
    return "CatalogClickableTitleItem(data=" + this.data + ")";
  }
}
