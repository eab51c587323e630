/*
 * Wraps ProductStockData as a STOCK list item whose stable id comes from the data; equals,
 * hashCode and toString rely solely on the data.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductStockData;

public final class ProductStockItem extends ProductItem {
  private final ProductStockData data;

  public ProductStockItem(ProductStockData data) {
    // getId() is called on data first, so construction fails on null data and the field is always
    // non-null.
    super(ProductItemType.STOCK, data.getId());
    this.data = data;
  }

  public final ProductStockData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductStockItem)) return false;
    ProductStockItem that = (ProductStockItem) other;

    // Both null counts as equal; otherwise equality is delegated to the stock data.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductStockItem(data=" + data + ")";
  }
}
