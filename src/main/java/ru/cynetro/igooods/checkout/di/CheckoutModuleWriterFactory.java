/*
 * Exposes CheckoutModule.provideCheckoutWriter as a javax.inject.Provider of DeliveryFormUpdater.
 * Each get() fetches a DeliveryFormPresenter from writerProvider and passes it through the module,
 * which returns it unchanged. It null-checks the outcome before handing it back.
 */
package ru.cynetro.igooods.checkout.di;

import ru.cynetro.igooods.checkout.DeliveryFormPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

public final class CheckoutModuleWriterFactory implements javax.inject.Provider<DeliveryFormUpdater> {
  private final CheckoutModule module;

  private final javax.inject.Provider<DeliveryFormPresenter> writerProvider;

  public CheckoutModuleWriterFactory(CheckoutModule module,
      javax.inject.Provider<DeliveryFormPresenter> writerProvider) {
    this.module = module;
    this.writerProvider = writerProvider;
  }

  @Override
  public DeliveryFormUpdater get() {
    return provideCheckoutWriter(module, writerProvider);
  }

  /**
   * Only calls the constructor; both arguments are stored without null checks, so a null module or
   * provider fails only when get() runs.
   */
  public static CheckoutModuleWriterFactory create(CheckoutModule module,
      javax.inject.Provider<DeliveryFormPresenter> writerProvider) {
    return new CheckoutModuleWriterFactory(module, writerProvider);
  }

  public static DeliveryFormUpdater provideCheckoutWriter(CheckoutModule instance,
      javax.inject.Provider<DeliveryFormPresenter> writerProvider) {
        return proxyProvideCheckoutWriter(instance, writerProvider.get());
    }

  public static DeliveryFormUpdater proxyProvideCheckoutWriter(CheckoutModule instance,
      DeliveryFormPresenter checkoutWriter) {
    // deliveryFormUpdater is the very DeliveryFormPresenter passed in, so the updater and the
    // presenter are one object.
    DeliveryFormUpdater deliveryFormUpdater = instance.provideCheckoutWriter(checkoutWriter);
    dagger.internal.Preconditions.checkNotNull(deliveryFormUpdater, "Cannot return null from a non-@Nullable @Provides method");
    return deliveryFormUpdater;
  }
}
