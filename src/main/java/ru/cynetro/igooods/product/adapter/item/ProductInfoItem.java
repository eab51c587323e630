/*
 * Wraps ProductInfoData as an INFO list item, taking its stable id from the data and basing
 * equals, hashCode and toString on the data alone.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductInfoData;

public final class ProductInfoItem extends ProductItem {
  private final ProductInfoData data;

  public ProductInfoItem(ProductInfoData data) {
    // Reading data.getId() first makes null data throw before the field is assigned.
    super(ProductItemType.INFO, data.getId());
    this.data = data;
  }

  public final ProductInfoData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductInfoItem)) return false;
    ProductInfoItem that = (ProductInfoItem) other;

    // Equality ignores the stable id held by the base class and compares only the data objects.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductInfoItem(data=" + data + ")";
  }
}
