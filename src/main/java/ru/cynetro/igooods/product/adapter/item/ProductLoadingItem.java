/*
 * A LOADING list item identified by the id given to its constructor, which serves as the stable id
 * and as the only field compared in equals.
 */
package ru.cynetro.igooods.product.adapter.item;

public final class ProductLoadingItem extends ProductItem {
  private final long id;

  public ProductLoadingItem(long id) {
    super(ProductItemType.LOADING, id);
    this.id = id;
  }


  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ProductLoadingItem)) return false;
    ProductLoadingItem that = (ProductLoadingItem) other;

    return id == that.id;
  }


  @Override
  public int hashCode() {
    // Long.hashCode folds the 64-bit id into an int, so items equal by id always hash alike.
    return (Long.hashCode(id));
  }

  @Override
  public String toString() {
    return "ProductLoadingItem(id=" + id + ")";
  }
}
