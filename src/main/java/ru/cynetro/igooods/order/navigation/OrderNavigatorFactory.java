/*
 * Stateless singleton Provider whose get() returns a new OrderNavigatorImpl each time, each with
 * its own subject, unconnected to earlier ones.
 */
package ru.cynetro.igooods.order.navigation;

import javax.inject.Provider;

public final class OrderNavigatorFactory implements Provider {
  private static final OrderNavigatorFactory INSTANCE = new OrderNavigatorFactory();

  public static OrderNavigatorFactory getInstance() {
    return INSTANCE;
  }

  public static OrderNavigatorImpl newOrderNavigator() {
    return new OrderNavigatorImpl();
  }

  @Override
  public OrderNavigatorImpl get() {
    return newOrderNavigator();
  }
}
