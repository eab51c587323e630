/*
 * Injection Provider that builds a NavigatorImpl from four other providers. Every get() resolves
 * all four dependencies again and constructs a new NavigatorImpl, so no instance is kept or reused
 * by this class.
 */
package ru.cynetro.igooods.navigation;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.subjects.Subjects;

public final class MainPresenterFactory implements Provider {
  private final Provider<CurrentActivityProvider> activityRepository;

  private final Provider<Subjects> userRepository;

  private final Provider<ABTestRepository> orderRepository;

  private final Provider<FeatureFlags> productRepository;

  public MainPresenterFactory(
      Provider<CurrentActivityProvider> activityRepository,
      Provider<Subjects> userRepository,
      Provider<ABTestRepository> orderRepository,
      Provider<FeatureFlags> productRepository) {
    this.activityRepository = activityRepository;
    this.userRepository = userRepository;
    this.orderRepository = orderRepository;
    this.productRepository = productRepository;
  }

  public static MainPresenterFactory create(
      Provider<CurrentActivityProvider> activityRepository,
      Provider<Subjects> userRepository,
      Provider<ABTestRepository> orderRepository,
      Provider<FeatureFlags> productRepository) {
    return new MainPresenterFactory(
        activityRepository, userRepository, orderRepository, productRepository);
  }

  /**
   * Argument order matters here: NavigatorImpl receives the CurrentActivityProvider, Subjects,
   * ABTestRepository and FeatureFlags values in exactly that order.
   */
  public static NavigatorImpl newInstance(
          Provider<CurrentActivityProvider> activityRepository,
          Provider<Subjects> userRepository,
          Provider<ABTestRepository> orderRepository,
          Provider<FeatureFlags> productRepository) {
    return new NavigatorImpl(
            activityRepository.get(), userRepository.get(), orderRepository.get(), productRepository.get());
  }

  @Override
  public NavigatorImpl get() {
    return newInstance(activityRepository, userRepository, orderRepository, productRepository);
  }
}
