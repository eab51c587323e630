/*
 * Supplies a ProductComment built from ProductInfoParams.toProductInfo as a javax.inject.Provider;
 * get, provideProductInfo and productInfoOf form one delegation chain.
 */
package ru.cynetro.igooods.di.productcomment;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.product.ProductComment;

public final class ProductInfoProvider implements javax.inject.Provider<ProductComment> {
  private final ProductInfoParams source;

  public ProductInfoProvider(ProductInfoParams source) {
    this.source = source;
  }

  @Override
  public ProductComment get() {
    return provideProductInfo(source);
  }

  public static ProductInfoProvider create(ProductInfoParams source) {
    return new ProductInfoProvider(source);
  }

  public static ProductComment provideProductInfo(ProductInfoParams instance) {
    return productInfoOf(instance);
  }

  public static ProductComment productInfoOf(ProductInfoParams instance) {
    return Preconditions.checkNotNull(instance.toProductInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
