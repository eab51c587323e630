/*
 * Wraps the same ProductPictureData type as the regular picture item but declares WIDE_PICTURE as
 * its view type, so the wide layout is used for it.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductPictureData;

public final class ProductWidePictureItem extends ProductItem {
  private final ProductPictureData data;

  public ProductWidePictureItem(ProductPictureData data) {
    // The stable id comes from data.getId(), so null data throws before assignment.
    super(ProductItemType.WIDE_PICTURE, data.getId());
    this.data = data;
  }

  public final ProductPictureData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductWidePictureItem)) return false;
    // Only another wide picture item can match; a regular picture item with equal data fails the
    // instanceof check.
    ProductWidePictureItem that = (ProductWidePictureItem) other;

    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductWidePictureItem(data=" + data + ")";
  }
}
