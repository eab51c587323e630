package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl;

/**
 * Resolves CheckoutNavigatorImpl on every get() and returns it typed as CheckoutNavigator; whether
 * that is one shared instance depends on the provider.
 */
public final class CheckoutModuleNavigatorFactory implements g.a.a_2<CheckoutNavigator> {
  private final CheckoutModule module;

  private final g.a.a_2<CheckoutNavigatorImpl> navigatorProvider;

  public CheckoutModuleNavigatorFactory(CheckoutModule module,
      g.a.a_2<CheckoutNavigatorImpl> navigatorProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CheckoutNavigator get() {
    return provideCheckoutNavigator(module, navigatorProvider);
  }

  public static CheckoutModuleNavigatorFactory create(CheckoutModule module,
      g.a.a_2<CheckoutNavigatorImpl> navigatorProvider) {
    return new CheckoutModuleNavigatorFactory(module, navigatorProvider);
  }

  public static CheckoutNavigator provideCheckoutNavigator(CheckoutModule instance,
      g.a.a_2<CheckoutNavigatorImpl> navigatorProvider) {
        return proxyProvideCheckoutNavigator(instance, navigatorProvider.get());
    }

  /**
   * Accepts the resolved implementation directly; the module hands back that same object, so no
   * new navigator is made here.
   */
  public static CheckoutNavigator proxyProvideCheckoutNavigator(CheckoutModule instance,
      CheckoutNavigatorImpl navigator) {
    CheckoutNavigator checkoutNavigator = instance.provideCheckoutNavigator(navigator);
    d.a.b_2.b(checkoutNavigator, "Cannot return null from a non-@Nullable @Provides method");
    return checkoutNavigator;
  }
}
