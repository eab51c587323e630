package ru.cynetro.igooods.order.analytics;

import g.a.a_2;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;

/**
 * Each get() builds a new OrderAnalyticsSenderImpl.
 */
public final class OrderAnalyticsSenderProvider implements a_2 {
  private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

  public OrderAnalyticsSenderProvider(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static OrderAnalyticsSenderProvider create(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
    return new OrderAnalyticsSenderProvider(analyticsRepositoryProvider);
  }

  /**
   * Takes the provider rather than the dispatcher and calls get() on it at construction time.
   */
  public static OrderAnalyticsSenderImpl newInstance(a_2<AnalyticsDispatcher> analyticsRepositoryProvider) {
    return new OrderAnalyticsSenderImpl(analyticsRepositoryProvider.get());
  }

  @Override
  public OrderAnalyticsSenderImpl get() {
    return newInstance(analyticsRepositoryProvider);
  }
}
