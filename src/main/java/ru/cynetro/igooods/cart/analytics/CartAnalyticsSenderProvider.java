/*
 * Supplies CartAnalyticsSenderImpl objects for injection. get() delegates to newInstance, which
 * pulls a dispatcher and a cart repository from the two held providers and builds a new sender.
 * Every get() call therefore returns a fresh instance, and nothing is cached here.
 */
package ru.cynetro.igooods.cart.analytics;

import javax.inject.Provider;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.order.cart.CartRepository;

public final class CartAnalyticsSenderProvider implements Provider {
  private final Provider<AnalyticsDispatcher> analyticsRepositoryProvider;

  private final Provider<CartRepository> cartRepositoryProvider;

  public CartAnalyticsSenderProvider(Provider<AnalyticsDispatcher> analyticsRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  /**
   * Plain factory; it stores the providers without calling them.
   */
  public static CartAnalyticsSenderProvider create(
      Provider<AnalyticsDispatcher> analyticsRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    return new CartAnalyticsSenderProvider(analyticsRepositoryProvider, cartRepositoryProvider);
  }

  public static CartAnalyticsSenderImpl newInstance(
      Provider<AnalyticsDispatcher> analyticsRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider) {
    // The dispatcher provider is asked first, then the cart repository provider.
    return new CartAnalyticsSenderImpl(analyticsRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  @Override
  public CartAnalyticsSenderImpl get() {
    return newInstance(analyticsRepositoryProvider, cartRepositoryProvider);
  }
}
