/*
 * Holds the inputs of the product screen: the product, an item id, an update timestamp and the
 * screen it was opened from. The factories in this package derive each injected value from these
 * fields.
 */
package ru.cynetro.igooods.di.product;

import kotlin.jvm.internal.Intrinsics;
import ru.cynetro.igooods.product.FullProduct;
import ru.cynetro.igooods.product.Product;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.action.ScreenSource;

public final class ProductArgs {
  private final Product product;
  private final long itemId;
  private final long updatedAt;
  private final ScreenSource source;

  /**
   * Kotlin's Intrinsics check throws at construction if product or from is null; itemId and
   * updatedAt are primitives and take any value.
   */
  public ProductArgs(Product product, long itemId, long updatedAt, ScreenSource from) {
    Intrinsics.checkNotNullParameter(product, "product");
    Intrinsics.checkNotNullParameter(from, "from");
    this.product = product;
    this.itemId = itemId;
    this.updatedAt = updatedAt;
    this.source = from;
  }

  public ScreenSource getSource() {
    return source;
  }

  public long getUpdatedAt() {
    return updatedAt;
  }

  public int productAmount() {
    return product.getAmount();
  }

  /**
   * Builds a new FullProduct on each call, filling only the product; the other seven constructor
   * arguments are null.
   */
  public FullProduct toProductData() {
    FullProduct productData = new FullProduct(this.product, null, null,
            null, null, null, null, null);
    return productData;
  }

  public ShopIdWrapper toItemIdentity() {
    return new ShopIdWrapper(itemId);
  }
}
