package ru.cynetro.igooods.domain.repository.pushtoken;

import g.a.a_2;

import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Each get() builds a new PreferencesPushTokenStore. Any sharing of one instance has to come from
 * whoever holds this factory.
 */
public final class PushTokenStoreFactory implements a_2 {
  private final a_2<PreferencesHelper> provider;

  public PushTokenStoreFactory(a_2<PreferencesHelper> provider) {
    this.provider = provider;
  }

  public static PushTokenStoreFactory create(a_2<PreferencesHelper> provider) {
    return new PushTokenStoreFactory(provider);
  }

  public static PreferencesPushTokenStore provideInstance(a_2<PreferencesHelper> provider) {
    return new PreferencesPushTokenStore(provider.get());
  }

  @Override public PreferencesPushTokenStore get() {
    return provideInstance(provider);
  }
}
