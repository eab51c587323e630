package ru.cynetro.igooods.data.repository.relay;

import g.a.a_2;

public final class UnitRelayHolderProvider implements a_2<UnitRelayHolderImpl> {
  private static final UnitRelayHolderProvider INSTANCE = new UnitRelayHolderProvider();

  /**
   * Each call yields a separate holder with its own relay; to share events, share one holder.
   */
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
