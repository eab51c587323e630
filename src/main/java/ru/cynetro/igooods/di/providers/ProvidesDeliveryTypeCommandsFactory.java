/*
 * Exposes a DeliveryTypeCommandsImpl from an upstream Provider as DeliveryTypeCommands. On each
 * get(), the concrete object is fetched, passed to AppModule.bindOfferInteractor, null-checked,
 * and returned unchanged. create and the public constructor build the same factory, and the static
 * methods let callers obtain an instance without one.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsImpl;

public final class ProvidesDeliveryTypeCommandsFactory implements Provider<DeliveryTypeCommands> {
  private final AppModule module;

  /**
   * Upstream supplier of the concrete commands object; the whole returned value comes from here.
   */
  private final Provider<DeliveryTypeCommandsImpl> provider;

  public ProvidesDeliveryTypeCommandsFactory(AppModule module,
      Provider<DeliveryTypeCommandsImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesDeliveryTypeCommandsFactory create(AppModule module,
      Provider<DeliveryTypeCommandsImpl> provider) {
    return new ProvidesDeliveryTypeCommandsFactory(module, provider);
  }

  public static DeliveryTypeCommands provideWithModule(AppModule module,
      Provider<DeliveryTypeCommandsImpl> provider) {
    // Pulls one instance from the upstream provider for this call and hands it on.
    return provideInstance(module, provider.get());
  }

  public static DeliveryTypeCommands provideInstance(AppModule module,
      DeliveryTypeCommandsImpl provider) {
    // The value bindOfferInteractor returns is discarded; the object returned below is the
    // argument.
    module.bindOfferInteractor(provider);
    // Throws a NullPointerException with this message when the upstream provider yielded null.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeliveryTypeCommands get() {
    return provideWithModule(module, provider);
  }
}
