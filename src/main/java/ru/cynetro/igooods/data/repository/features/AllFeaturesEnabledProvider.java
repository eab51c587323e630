package ru.cynetro.igooods.data.repository.features;

import g.a.a_2;

public final class AllFeaturesEnabledProvider implements a_2<AllFeaturesEnabled> {
  /**
   * There is one shared provider, but each get() returns a new AllFeaturesEnabled instance.
   */
  private static final AllFeaturesEnabledProvider INSTANCE = new AllFeaturesEnabledProvider();

  @Override
  public AllFeaturesEnabled get() {
    return newInstance();
  }

  public static AllFeaturesEnabledProvider getInstance() {
    return INSTANCE;
  }

  public static AllFeaturesEnabled newInstance() {
    return new AllFeaturesEnabled();
  }
}
