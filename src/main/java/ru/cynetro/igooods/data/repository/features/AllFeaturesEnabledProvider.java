/*
 * Singleton factory for AllFeaturesEnabled; the factory itself has no state, and each get()
 * returns a new flags object.
 */
package ru.cynetro.igooods.data.repository.features;

import javax.inject.Provider;

public final class AllFeaturesEnabledProvider implements Provider<AllFeaturesEnabled> {
  private static final AllFeaturesEnabledProvider INSTANCE = new AllFeaturesEnabledProvider();

  @Override
  public AllFeaturesEnabled get() {
    // A new instance per call; this is harmless because every instance returns the same constants.
    return newInstance();
  }

  public static AllFeaturesEnabledProvider getInstance() {
    return INSTANCE;
  }

  public static AllFeaturesEnabled newInstance() {
    return new AllFeaturesEnabled();
  }
}
