/*
 * Wraps one advertising data value as a catalog list entry tagged with the ADVERTISING view type,
 * with equality, hashing and text form all taken from that wrapped value alone.
 */
package ru.cynetro.igooods.ui.catalog.items;

import java.util.Objects;

import ru.cynetro.igooods.catalog.result.CatalogAdvertisingData;

public final class CatalogAdvertisingItem extends CatalogItem {
  private final CatalogAdvertisingData data;

  public CatalogAdvertisingItem(CatalogAdvertisingData data) {
    super(CatalogViewType.ADVERTISING);
    this.data = data;
  }

  public final CatalogAdvertisingData getData() {
    return this.data;
  }

  /**
   * Because the class is final, the instanceof test matches only other advertising items; the view
   * type is not compared, since every instance carries ADVERTISING.
   */
  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof CatalogAdvertisingItem)) {
      return false;
    } else {
      CatalogAdvertisingItem otherItem = (CatalogAdvertisingItem)other;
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
    return "CatalogAdvertisingItem(data=" + this.data + ")";
  }
}
