/*
 * javax.inject Provider that builds a new CheckoutInfoProvider on every get(). It takes a
 * ResourceProvider from the wrapped provider at that moment.
 */
package ru.cynetro.igooods.checkout.info.provider;

import javax.inject.Provider;
import ru.cynetro.igooods.infra.resource.ResourceProvider;

public final class CheckoutInfoProviderFactory implements Provider<CheckoutInfoProvider> {
  private final Provider<ResourceProvider> resourceManagerProvider;

  public CheckoutInfoProviderFactory(Provider<ResourceProvider> provider) {
    this.resourceManagerProvider = provider;
  }

  public static CheckoutInfoProviderFactory create(Provider<ResourceProvider> provider) {
    return new CheckoutInfoProviderFactory(provider);
  }

  public static CheckoutInfoProvider provideInstance(Provider<ResourceProvider> provider) {
    // Calls provider.get() once per instance, so each CheckoutInfoProvider receives whatever the
    // resource provider returns at that call.
    return new CheckoutInfoProvider(provider.get());
  }

  @Override
  public CheckoutInfoProvider get() {
    return provideInstance(this.resourceManagerProvider);
  }
}
