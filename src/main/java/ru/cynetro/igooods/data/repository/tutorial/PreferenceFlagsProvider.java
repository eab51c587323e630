package ru.cynetro.igooods.data.repository.tutorial;

import g.a.a_2;

import ru.cynetro.igooods.preferences.PreferencesHelper;

/**
 * Creates a new PreferenceFlagsImpl on each get(). The instances see the same state only when they
 * are given the same PreferencesHelper.
 */
public final class PreferenceFlagsProvider implements a_2<PreferenceFlagsImpl> {
  private final a_2<PreferencesHelper> preferencesHelper;

  public PreferenceFlagsProvider(a_2<PreferencesHelper> preferencesHelper) {
    this.preferencesHelper = preferencesHelper;
  }

  @Override
  public PreferenceFlagsImpl get() {
    return newInstance(preferencesHelper);
  }

  public static PreferenceFlagsProvider create(a_2<PreferencesHelper> preferencesHelper) {
    return new PreferenceFlagsProvider(preferencesHelper);
  }

  public static PreferenceFlagsImpl newInstance(a_2<PreferencesHelper> preferencesHelper) {
    return new PreferenceFlagsImpl(preferencesHelper.get());
  }
}
