/*
 * Assigns a presenter directly to OrdersFragment's public presenter field.
 */
package ru.cynetro.igooods.ui.orders;

public final class PresenterInjector {
  public static void injectPresenter(OrdersFragment fragment, OrdersPresenter presenter) {
    fragment.presenter = presenter;
  }
}
