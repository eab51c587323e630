/*
 * Wraps ProductParametersData as a PARAMETERS list item with the data's id as stable id; equals,
 * hashCode and toString look only at the data.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductParametersData;

public final class ProductParametersItem extends ProductItem {
  private final ProductParametersData data;

  public ProductParametersItem(ProductParametersData data) {
    // data.getId() is evaluated before assignment, so passing null data throws here rather than
    // later.
    super(ProductItemType.PARAMETERS, data.getId());
    this.data = data;
  }

  public final ProductParametersData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductParametersItem)) return false;
    ProductParametersItem that = (ProductParametersItem) other;

    // Items are equal exactly when their parameter data is equal; the class check keeps other item
    // kinds with equal data apart.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductParametersItem(data=" + data + ")";
  }
}
