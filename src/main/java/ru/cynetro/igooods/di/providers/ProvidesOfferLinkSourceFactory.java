/*
 * Serves an OfferLinkSource by fetching an OfferLinkSourceImpl from an upstream Provider, passing
 * it through AppModule.bindDeliveryRepository, and returning that same object. The chain is get(),
 * then provideWithModule, then provideInstance; only provideWithModule touches the upstream
 * provider, and it does so once per call.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.offer.OfferLinkSourceImpl;

public final class ProvidesOfferLinkSourceFactory implements Provider<OfferLinkSource> {
  private final AppModule module;

  /**
   * Supplies the concrete implementation that becomes the result.
   */
  private final Provider<OfferLinkSourceImpl> provider;

  public ProvidesOfferLinkSourceFactory(AppModule module, Provider<OfferLinkSourceImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesOfferLinkSourceFactory create(AppModule module,
      Provider<OfferLinkSourceImpl> provider) {
    return new ProvidesOfferLinkSourceFactory(module, provider);
  }

  public static OfferLinkSource provideWithModule(AppModule module,
      Provider<OfferLinkSourceImpl> provider) {
    return provideInstance(module, provider.get());
  }

  public static OfferLinkSource provideInstance(AppModule module, OfferLinkSourceImpl provider) {
    // The module call's result is ignored; the argument is what the caller gets.
    module.bindDeliveryRepository(provider);
    // A null implementation throws a NullPointerException with this message.
    return Preconditions.checkNotNull(provider, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OfferLinkSource get() {
    // Each call may yield a different object if the upstream provider does.
    return provideWithModule(module, provider);
  }
}
