/*
 * Wraps an ErrorState as an ERROR list item; equality, hash and text form depend only on the
 * wrapped state.
 */
package ru.cynetro.igooods.product.adapter.item;

import ru.cynetro.igooods.error.ErrorState;

public final class ProductErrorItem extends ProductItem {
  private final ErrorState data;

  public ProductErrorItem(ErrorState data) {
    // The stable id is 0 for every error item, so error items share one id and are told apart only
    // by their ErrorState in equals.
    super(ProductItemType.ERROR, 0);
    this.data = data;
  }

  public final ErrorState getData() {
    return data;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductErrorItem)) return false;
    ProductErrorItem that = (ProductErrorItem) other;

    // Null data on both sides counts as equal; otherwise ErrorState.equals decides.
    if (data != null ? !data.equals(that.data) : that.data != null) return false;
    return true;
  }


  @Override
  public int hashCode() {
    return (data.hashCode());
  }

  @Override
  public String toString() {
    return "ProductErrorItem(data=" + data + ")";
  }
}
