/*
 * Builds PreferenceFlagsImpl for dependency injection. The preferences helper is taken from its
 * provider on each get(), and each call yields a new flags object; because the flag is read live
 * from preferences, separate instances give the same answer.
 */
package ru.cynetro.igooods.data.repository.tutorial;

import javax.inject.Provider;

import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class PreferenceFlagsProvider implements Provider<PreferenceFlagsImpl> {
  private final Provider<PreferencesHelper> preferencesHelper;

  public PreferenceFlagsProvider(Provider<PreferencesHelper> preferencesHelper) {
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public PreferenceFlagsImpl get() {
    return newInstance(preferencesHelper);
  }

  public static PreferenceFlagsProvider create(Provider<PreferencesHelper> preferencesHelper) {
    return new PreferenceFlagsProvider(preferencesHelper);
  }

  public static PreferenceFlagsImpl newInstance(Provider<PreferencesHelper> preferencesHelper) {
    // The constructor null-checks the helper, so a provider that yields null makes this call
    // throw.
    return new PreferenceFlagsImpl(preferencesHelper.get());
  }
}
