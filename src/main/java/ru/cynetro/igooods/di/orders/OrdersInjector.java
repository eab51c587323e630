/*
 * Contract for giving an OrdersFragment its presenter.
 */
package ru.cynetro.igooods.di.orders;

import ru.cynetro.igooods.ui.orders.OrdersFragment;

public interface OrdersInjector {
  void inject(OrdersFragment presenter);
}
