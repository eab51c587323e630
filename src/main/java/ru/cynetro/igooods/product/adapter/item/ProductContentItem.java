/*
 * Wraps ProductContentData as a CONTENT list item whose stable id is the data's id; equals,
 * hashCode and toString depend only on the data.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductContentData;

public final class ProductContentItem extends ProductItem {
  private final ProductContentData data;

  public ProductContentItem(ProductContentData data) {
    // data.getId() runs before the field is set, so null data throws here and data is non-null in
    // every constructed item.
    super(ProductItemType.CONTENT, data.getId());
    this.data = data;
  }

  public final ProductContentData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductContentItem)) return false;
    ProductContentItem that = (ProductContentItem) other;

    // The stable id is not compared directly; two items are equal when their data objects are
    // equal.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductContentItem(data=" + data + ")";
  }
}
