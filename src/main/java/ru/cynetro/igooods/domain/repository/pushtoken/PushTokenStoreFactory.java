/*
 * Implements javax.inject Provider by building a new PreferencesPushTokenStore on every get()
 * call, around the PreferencesHelper its provider returns then. The static create and
 * provideInstance methods can be used without holding a factory instance.
 */
package ru.cynetro.igooods.domain.repository.pushtoken;

import javax.inject.Provider;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PushTokenStoreFactory implements Provider {
  private final Provider<PreferencesHelper> provider;

  public PushTokenStoreFactory(Provider<PreferencesHelper> provider) {
    this.provider = provider;
  }

  public static PushTokenStoreFactory create(Provider<PreferencesHelper> provider) {
    return new PushTokenStoreFactory(provider);
  }

  public static PreferencesPushTokenStore provideInstance(Provider<PreferencesHelper> provider) {
    return new PreferencesPushTokenStore(provider.get());
  }

  @Override public PreferencesPushTokenStore get() {
    return provideInstance(provider);
  }
}
