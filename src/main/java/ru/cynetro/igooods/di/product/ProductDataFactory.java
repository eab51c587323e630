/*
 * Supplies the FullProduct made by ProductArgs.toProductData. Each get() calls it again and so
 * yields a new object, unless the caller memoizes it the way ProductComponent does with
 * DoubleCheck.
 */
package ru.cynetro.igooods.di.product;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.product.FullProduct;

public final class ProductDataFactory implements Provider<FullProduct> {
  private final ProductArgs args;

  public ProductDataFactory(ProductArgs args) {
    this.args = args;
  }

  public static ProductDataFactory create(ProductArgs args) {
    return new ProductDataFactory(args);
  }

  public static FullProduct proxyProductData(ProductArgs args) {
    return provideProductData(args);
  }

  /**
   * A null from toProductData would throw a NullPointerException with this message instead of
   * passing null on.
   */
  public static FullProduct provideProductData(ProductArgs args) {
    FullProduct provided = args.toProductData();
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FullProduct get() {
    return proxyProductData(args);
  }
}
