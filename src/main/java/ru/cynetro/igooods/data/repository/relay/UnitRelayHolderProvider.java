/*
 * Singleton factory for UnitRelayHolderImpl; each get() call returns a new holder with its own
 * subject, so holders from separate calls don't share signals.
 */
package ru.cynetro.igooods.data.repository.relay;

import javax.inject.Provider;

public final class UnitRelayHolderProvider implements Provider<UnitRelayHolderImpl> {
  private static final UnitRelayHolderProvider INSTANCE = new UnitRelayHolderProvider();

  @Override
  public UnitRelayHolderImpl get() {
    return newInstance();
  }

  public static UnitRelayHolderProvider getInstance() {
    return INSTANCE;
  }

  public static UnitRelayHolderImpl newInstance() {
    return new UnitRelayHolderImpl();
  }
}
