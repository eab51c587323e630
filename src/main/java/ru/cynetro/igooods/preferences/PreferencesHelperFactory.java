/*
 * Provider that creates a new PreferencesHelper from the injected Context on every get(). Separate
 * instances still share state, because each opens the same preferences file.
 */
package ru.cynetro.igooods.preferences;

import android.content.Context;

import javax.inject.Provider;

public final class PreferencesHelperFactory implements Provider {
  private final Provider<Context> contextProvider;

  public PreferencesHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferencesHelperFactory create(Provider<Context> contextProvider) {
    return new PreferencesHelperFactory(contextProvider);
  }

  public static PreferencesHelper newInstance(Provider<Context> contextProvider) {
    return new PreferencesHelper(contextProvider.get());
  }

  @Override
  public PreferencesHelper get() {
    return newInstance(contextProvider);
  }
}
