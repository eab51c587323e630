/*
 * Exposes CheckoutModule.provideCheckoutNavigator as a javax.inject.Provider of CheckoutNavigator.
 * On each get() it asks navigatorProvider for a CheckoutNavigatorImpl and passes it through the
 * module, which returns it unchanged. It then null-checks the result before returning it.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl;

public final class CheckoutModuleNavigatorFactory implements javax.inject.Provider<CheckoutNavigator> {
  private final CheckoutModule module;

  /**
   * Decides whether each get() sees a new or a shared CheckoutNavigatorImpl; this factory adds no
   * caching of its own.
   */
  private final javax.inject.Provider<CheckoutNavigatorImpl> navigatorProvider;

  public CheckoutModuleNavigatorFactory(CheckoutModule module,
      javax.inject.Provider<CheckoutNavigatorImpl> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CheckoutNavigator get() {
    return provideCheckoutNavigator(module, navigatorProvider);
  }

  public static CheckoutModuleNavigatorFactory create(CheckoutModule module,
      javax.inject.Provider<CheckoutNavigatorImpl> navigatorProvider) {
    return new CheckoutModuleNavigatorFactory(module, navigatorProvider);
  }

  public static CheckoutNavigator provideCheckoutNavigator(CheckoutModule instance,
      javax.inject.Provider<CheckoutNavigatorImpl> navigatorProvider) {
        return proxyProvideCheckoutNavigator(instance, navigatorProvider.get());
    }

  public static CheckoutNavigator proxyProvideCheckoutNavigator(CheckoutModule instance,
      CheckoutNavigatorImpl navigator) {
    CheckoutNavigator checkoutNavigator = instance.provideCheckoutNavigator(navigator);
    // Throws NullPointerException with this message if the module returns null; a null argument
    // would already fail inside the module's own check.
    dagger.internal.Preconditions.checkNotNull(checkoutNavigator, "Cannot return null from a non-@Nullable @Provides method");
    return checkoutNavigator;
  }
}
