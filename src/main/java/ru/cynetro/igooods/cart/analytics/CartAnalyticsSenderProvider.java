package ru.cynetro.igooods.cart.analytics;

import g.a.a_2;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.order.cart.CartRepository;

/**
 * Builds a new CartAnalyticsSenderImpl on every get(), so instances are not shared.
 */
public final class CartAnalyticsSenderProvider implements a_2 {
  private final a_2<AnalyticsDispatcher> analyticsRepositoryProvider;

  private final a_2<CartRepository> cartRepositoryProvider;

  public CartAnalyticsSenderProvider(a_2<AnalyticsDispatcher> analyticsRepositoryProvider,
      a_2<CartRepository> cartRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  public static CartAnalyticsSenderProvider create(
      a_2<AnalyticsDispatcher> analyticsRepositoryProvider,
      a_2<CartRepository> cartRepositoryProvider) {
    return new CartAnalyticsSenderProvider(analyticsRepositoryProvider, cartRepositoryProvider);
  }

  public static CartAnalyticsSenderImpl newInstance(
      a_2<AnalyticsDispatcher> analyticsRepositoryProvider,
      a_2<CartRepository> cartRepositoryProvider) {
    // get() is called on both providers each time, so each sender receives whatever they supply at
    // that moment.
    return new CartAnalyticsSenderImpl(analyticsRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  @Override
  public CartAnalyticsSenderImpl get() {
    return newInstance(analyticsRepositoryProvider, cartRepositoryProvider);
  }
}
