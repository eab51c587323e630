/*
 * Supplies the enabled flag of an OrderFlowParams as a boxed Boolean; get() reads it on each call,
 * and the static methods give the same value without a factory instance.
 */
package ru.cynetro.igooods.di.orderflow;

import javax.inject.Provider;

public final class EnabledFactory implements Provider<Boolean> {
  private final OrderFlowParams params;

  public EnabledFactory(OrderFlowParams params) {
    this.params = params;
  }

  public static EnabledFactory create(OrderFlowParams params) {
    return new EnabledFactory(params);
  }

  public static Boolean provideEnabled(OrderFlowParams instance) {
    return Boolean.valueOf(provideEnabledPrimitive(instance));
  }

  public static boolean provideEnabledPrimitive(OrderFlowParams instance) {
    return instance.isEnabled();
  }

  @Override
  public Boolean get() {
    return provideEnabled(params);
  }
}
