/*
 * Wraps ProductCommentData as a product list item whose equality, hash and text form depend only
 * on the data field.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.product.adapter.data.ProductCommentData;

public final class ProductCommentItem extends ProductItem {
  private ProductCommentData data;

  protected ProductCommentItem() {
    super(null, 0);

  }

  public final ProductCommentData getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductCommentItem)) return false;
    ProductCommentItem that = (ProductCommentItem) other;

    // Two items with null data are equal; otherwise data.equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    // Null data hashes to 0, so equal items always share a hash.
    return (data != null ? data.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ProductCommentItem(data=" + data + ")";
  }
}
