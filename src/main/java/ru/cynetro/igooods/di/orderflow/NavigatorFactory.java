/*
 * Produces the order navigator for the order flow. It pulls an OrderNavigatorImpl from the given
 * provider and passes it through OrderFlowParams.provideNavigator, which returns it typed as
 * OrderNavigator.
 */
package ru.cynetro.igooods.di.orderflow;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.order.detail.OrderNavigator;
import ru.cynetro.igooods.order.detail.OrderNavigatorImpl;

public final class NavigatorFactory implements Provider<OrderNavigator> {
  private final OrderFlowParams params;

  private final Provider<OrderNavigatorImpl> navigatorProvider;

  public NavigatorFactory(OrderFlowParams params, Provider<OrderNavigatorImpl> navigatorProvider) {
    this.params = params;
    this.navigatorProvider = navigatorProvider;
  }

  public static NavigatorFactory create(OrderFlowParams params,
      Provider<OrderNavigatorImpl> navigatorProvider) {
    return new NavigatorFactory(params, navigatorProvider);
  }

  public static OrderNavigator provideNavigatorFromProvider(OrderFlowParams instance,
      Provider<OrderNavigatorImpl> navigatorProvider) {
    // Calls navigatorProvider.get() on every use, so whether callers share one navigator depends
    // on that provider or on a caching wrapper around this factory.
    return provideNavigatorInstance(instance, navigatorProvider.get());
  }

  public static OrderNavigator provideNavigatorInstance(OrderFlowParams instance,
      OrderNavigatorImpl orderFlowNavigator) {
    OrderNavigator proxyValue = instance.provideNavigator(orderFlowNavigator);
    // A null from provideNavigator throws NullPointerException here with this message.
    return Preconditions.checkNotNull(proxyValue, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OrderNavigator get() {
    return provideNavigatorFromProvider(params, navigatorProvider);
  }
}
