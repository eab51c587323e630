/*
 * Supplies OrderAnalyticsSenderImpl objects for injection. Each get() asks the held provider for a
 * dispatcher and builds a new sender, so no instance is shared between calls.
 */
package ru.cynetro.igooods.order.analytics;

import javax.inject.Provider;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

public final class OrderAnalyticsSenderProvider implements Provider {
  private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

  public OrderAnalyticsSenderProvider(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static OrderAnalyticsSenderProvider create(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
    return new OrderAnalyticsSenderProvider(analyticsRepositoryProvider);
  }

  public static OrderAnalyticsSenderImpl newInstance(Provider<AnalyticsDispatcher> analyticsRepositoryProvider) {
    // The provider is queried on every call, so the dispatcher's scope is whatever that provider
    // gives.
    return new OrderAnalyticsSenderImpl(analyticsRepositoryProvider.get());
  }

  @Override
  public OrderAnalyticsSenderImpl get() {
    return newInstance(analyticsRepositoryProvider);
  }
}
