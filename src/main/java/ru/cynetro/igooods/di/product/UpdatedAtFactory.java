/*
 * Supplies the update timestamp held in ProductArgs as a Provider of Long.
 */
package ru.cynetro.igooods.di.product;

import javax.inject.Provider;

public final class UpdatedAtFactory implements Provider<Long> {
  private final ProductArgs args;

  public UpdatedAtFactory(ProductArgs args) {
    this.args = args;
  }

  public static UpdatedAtFactory create(ProductArgs args) {
    return new UpdatedAtFactory(args);
  }

  /**
   * Boxes the primitive long from provideUpdatedAt. No null check is needed, because a primitive
   * cannot be null.
   */
  public static Long proxyUpdatedAt(ProductArgs args) {
    return provideUpdatedAt(args);
  }

  public static long provideUpdatedAt(ProductArgs args) {
    long provided = args.getUpdatedAt();
    return provided;
  }

  @Override
  public Long get() {
    return proxyUpdatedAt(args);
  }
}
