package ru.cynetro.igooods.di.cart;

import ru.cynetro.igooods.ui.cart.CartFragment;

@SuppressWarnings("ALL")
public interface CartComponent {
  /**
   * Returns a new builder; CartFragment sets the app component and the module on it.
   */
  static DaggerCartComponent.Builder builder() {
    return DaggerCartComponent.builder();
  }

  /**
   * Supplies the cart screen with its presenter.
   */
  void inject(CartFragment cartFragment);
}
