/*
 * Provides the product amount stored in ProductArgs, read again on each get() unless the caller
 * memoizes it.
 */
package ru.cynetro.igooods.di.product;

import javax.inject.Provider;

public final class ProductAmountFactory implements Provider<Integer> {
  private final ProductArgs args;

  public ProductAmountFactory(ProductArgs args) {
    this.args = args;
  }

  public static ProductAmountFactory create(ProductArgs args) {
    return new ProductAmountFactory(args);
  }

  public static Integer proxyProductAmount(ProductArgs args) {
    return provideProductAmount(args);
  }

  /**
   * Reads the amount through ProductArgs.productAmount as an int; proxyProductAmount boxes it to
   * Integer for the Provider contract.
   */
  public static int provideProductAmount(ProductArgs args) {
    return args.productAmount();
  }

  @Override
  public Integer get() {
    return proxyProductAmount(args);
  }
}
