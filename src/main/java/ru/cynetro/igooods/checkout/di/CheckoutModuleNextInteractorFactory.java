/*
 * Exposes CheckoutModule.provideNextCheckoutInteractor as a javax.inject.Provider of
 * OrderCartView. Each get() takes a cart.error CheckoutPresenter from nextInteractorProvider and
 * returns that same object typed as OrderCartView. The module checks the argument for null and
 * Dagger's check covers the result.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.cart.error.CheckoutPresenter;
import ru.cynetro.igooods.cart.error.OrderCartView;

public final class CheckoutModuleNextInteractorFactory implements javax.inject.Provider<OrderCartView> {
  private final CheckoutModule module;

  /**
   * The CheckoutPresenter imported here is the cart.error class, which differs from the
   * checkout-package class used by CheckoutModuleRepositoryFactory.
   */
  private final javax.inject.Provider<CheckoutPresenter> nextInteractorProvider;

  public CheckoutModuleNextInteractorFactory(CheckoutModule module,
      javax.inject.Provider<CheckoutPresenter> nextInteractorProvider) {
    this.module = module;
    this.nextInteractorProvider = nextInteractorProvider;
  }

  @Override
  public OrderCartView get() {
    return provideNextCheckoutInteractor(module, nextInteractorProvider);
  }

  public static CheckoutModuleNextInteractorFactory create(CheckoutModule module,
      javax.inject.Provider<CheckoutPresenter> nextInteractorProvider) {
    return new CheckoutModuleNextInteractorFactory(module, nextInteractorProvider);
  }

  public static OrderCartView provideNextCheckoutInteractor(CheckoutModule instance,
      javax.inject.Provider<CheckoutPresenter> nextInteractorProvider) {
        // No caching here: repeated get() calls return whatever nextInteractorProvider returns
        // each time.
        return proxyProvideNextCheckoutInteractor(instance, nextInteractorProvider.get());
    }

  public static OrderCartView proxyProvideNextCheckoutInteractor(CheckoutModule instance,
      CheckoutPresenter nextCheckoutInteractor) {
    OrderCartView orderCartView = instance.provideNextCheckoutInteractor(nextCheckoutInteractor);
    dagger.internal.Preconditions.checkNotNull(orderCartView, "Cannot return null from a non-@Nullable @Provides method");
    return orderCartView;
  }
}
