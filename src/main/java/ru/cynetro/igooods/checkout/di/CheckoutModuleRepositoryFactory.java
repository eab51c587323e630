/*
 * Exposes CheckoutModule.provideCheckoutRepository as a javax.inject.Provider of DeliveryView.
 * Each get() obtains a checkout-package CheckoutPresenter from repositoryProvider and returns it
 * as DeliveryView through the module, with a null check on the result.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.checkout.CheckoutPresenter;
import ru.cynetro.igooods.checkout.DeliveryView;

public final class CheckoutModuleRepositoryFactory implements javax.inject.Provider<DeliveryView> {
  private final CheckoutModule module;

  /**
   * Supplies the presenter that becomes the DeliveryView; if it is scoped, the DeliveryView and
   * other injections of CheckoutPresenter share one object.
   */
  private final javax.inject.Provider<CheckoutPresenter> repositoryProvider;

  public CheckoutModuleRepositoryFactory(CheckoutModule module,
      javax.inject.Provider<CheckoutPresenter> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeliveryView get() {
    return provideCheckoutRepository(module, repositoryProvider);
  }

  public static CheckoutModuleRepositoryFactory create(CheckoutModule module,
      javax.inject.Provider<CheckoutPresenter> repositoryProvider) {
    return new CheckoutModuleRepositoryFactory(module, repositoryProvider);
  }

  public static DeliveryView provideCheckoutRepository(CheckoutModule instance,
      javax.inject.Provider<CheckoutPresenter> repositoryProvider) {
        return proxyProvideCheckoutRepository(instance, repositoryProvider.get());
    }

  public static DeliveryView proxyProvideCheckoutRepository(CheckoutModule instance,
      CheckoutPresenter repository) {
    // The module returns its argument, so deliveryView is the same instance as repository.
    DeliveryView deliveryView = instance.provideCheckoutRepository(repository);
    dagger.internal.Preconditions.checkNotNull(deliveryView, "Cannot return null from a non-@Nullable @Provides method");
    return deliveryView;
  }
}
