/*
 * Implements javax.inject Provider by building a new PreferencesEndpointStore on every get() call,
 * around the PreferencesHelper the injected provider returns at that moment. The static create and
 * provideInstance methods can be called without holding a factory instance.
 */
package ru.cynetro.igooods.domain.repository.endpoint;

import javax.inject.Provider;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class EndpointStoreFactory implements Provider {
  private final Provider<PreferencesHelper> provider;

  public EndpointStoreFactory(Provider<PreferencesHelper> provider) {
    this.provider = provider;
  }

  public static EndpointStoreFactory create(Provider<PreferencesHelper> provider) {
    return new EndpointStoreFactory(provider);
  }

  public static PreferencesEndpointStore provideInstance(Provider<PreferencesHelper> provider) {
    return new PreferencesEndpointStore(provider.get());
  }

  @Override public PreferencesEndpointStore get() {
    return provideInstance(provider);
  }
}
