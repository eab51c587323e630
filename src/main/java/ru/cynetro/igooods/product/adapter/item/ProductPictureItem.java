/*
 * Wraps ProductPictureData as a PICTURE list item with the data's id as stable id; equals,
 * hashCode and toString depend only on the data.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductPictureData;

public final class ProductPictureItem extends ProductItem {
  private final ProductPictureData data;

  public ProductPictureItem(ProductPictureData data) {
    // A null data argument throws on getId() before the field is set.
    super(ProductItemType.PICTURE, data.getId());
    this.data = data;
  }

  public final ProductPictureData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    // The exact-class check means a picture item never equals a wide picture item, even when both
    // wrap equal data.
    if (!(other instanceof ProductPictureItem)) return false;
    ProductPictureItem that = (ProductPictureItem) other;

    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductPictureItem(data=" + data + ")";
  }
}
