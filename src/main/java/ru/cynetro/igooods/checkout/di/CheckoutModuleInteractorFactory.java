/*
 * Wraps CheckoutModule.provideCheckoutInteractor as a javax.inject.Provider of CartErrorLogger.
 * Each get() pulls an ErrorReporter from the supplied provider, hands it to the module and
 * null-checks the result. Because the module constructs a logger per call, every get() yields a
 * new CartErrorLogger.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.cart.error.CartErrorLogger;
import ru.cynetro.igooods.crash.ErrorReporter;

public final class CheckoutModuleInteractorFactory implements javax.inject.Provider<CartErrorLogger> {
  private final CheckoutModule module;

  private final javax.inject.Provider<ErrorReporter> loggerProvider;

  public CheckoutModuleInteractorFactory(
      CheckoutModule module, javax.inject.Provider<ErrorReporter> loggerProvider) {
    this.module = module;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public CartErrorLogger get() {
    return provideCheckoutInteractor(module, loggerProvider);
  }

  public static CheckoutModuleInteractorFactory create(
      CheckoutModule module, javax.inject.Provider<ErrorReporter> loggerProvider) {
    return new CheckoutModuleInteractorFactory(module, loggerProvider);
  }

  public static CartErrorLogger provideCheckoutInteractor(
          CheckoutModule instance, javax.inject.Provider<ErrorReporter> loggerProvider) {
        // The ErrorReporter is fetched here once per get(), so whether it is shared is decided by
        // loggerProvider alone.
        return proxyProvideCheckoutInteractor(instance, loggerProvider.get());
    }

  public static CartErrorLogger proxyProvideCheckoutInteractor(
      CheckoutModule instance, ErrorReporter logger) {
    CartErrorLogger cartErrorLogger = instance.provideCheckoutInteractor(logger);
    // Throws NullPointerException with this message if the module returns null.
    dagger.internal.Preconditions.checkNotNull(cartErrorLogger, "Cannot return null from a non-@Nullable @Provides method");
    return cartErrorLogger;
  }
}
