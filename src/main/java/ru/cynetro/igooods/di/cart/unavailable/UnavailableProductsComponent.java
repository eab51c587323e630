package ru.cynetro.igooods.di.cart.unavailable;

import ru.cynetro.igooods.ui.cart.unavailable.UnavailableProductsFragment;

@SuppressWarnings("ALL")
public interface UnavailableProductsComponent {
  /**
   * Supplies the unavailable products sheet with its presenter.
   */
  void inject(UnavailableProductsFragment unavailableProductsFragment);
}
