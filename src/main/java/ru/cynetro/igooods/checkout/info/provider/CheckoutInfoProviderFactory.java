package ru.cynetro.igooods.checkout.info.provider;

import g.a.a_2;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

/**
 * Dependency factory that builds a new CheckoutInfoProvider on every get(); no instance is reused.
 */
public final class CheckoutInfoProviderFactory implements a_2<CheckoutInfoProvider> {
  private final a_2<ResourceProvider> resourceManagerProvider;

  public CheckoutInfoProviderFactory(a_2<ResourceProvider> provider) {
    this.resourceManagerProvider = provider;
  }

  public static CheckoutInfoProviderFactory create(a_2<ResourceProvider> provider) {
    return new CheckoutInfoProviderFactory(provider);
  }

  /**
   * The resource provider is resolved here at call time rather than stored, so each new instance
   * gets whatever the supplied provider returns at that moment.
   */
  public static CheckoutInfoProvider provideInstance(a_2<ResourceProvider> provider) {
    return new CheckoutInfoProvider(provider.get());
  }

  @Override
  public CheckoutInfoProvider get() {
    return provideInstance(this.resourceManagerProvider);
  }
}
