package ru.cynetro.igooods.domain.repository.endpoint;

import g.a.a_2;

import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Each get() builds a new PreferencesEndpointStore. Any sharing of one instance has to come from
 * whoever holds this factory.
 */
public final class EndpointStoreFactory implements a_2 {
  private final a_2<PreferencesHelper> provider;

  public EndpointStoreFactory(a_2<PreferencesHelper> provider) {
    this.provider = provider;
  }

  public static EndpointStoreFactory create(a_2<PreferencesHelper> provider) {
    return new EndpointStoreFactory(provider);
  }

  public static PreferencesEndpointStore provideInstance(a_2<PreferencesHelper> provider) {
    return new PreferencesEndpointStore(provider.get());
  }

  @Override public PreferencesEndpointStore get() {
    return provideInstance(provider);
  }
}
