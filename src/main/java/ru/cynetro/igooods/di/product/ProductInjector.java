/*
 * Contract for giving a ProductFragment its presenter.
 */
package ru.cynetro.igooods.di.product;

import ru.cynetro.igooods.product.detail.ProductFragment;

public interface ProductInjector {
  void inject(ProductFragment presenter);
}
