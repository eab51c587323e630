/*
 * Supplies the timeout of an OrderFlowParams as a boxed Long; get() reads it on each call, and the
 * static methods give the same value without a factory instance.
 */
package ru.cynetro.igooods.di.orderflow;

import javax.inject.Provider;

public final class TimeoutFactory implements Provider<Long> {
  private final OrderFlowParams params;

  public TimeoutFactory(OrderFlowParams params) {
    this.params = params;
  }

  public static TimeoutFactory create(OrderFlowParams params) {
    return new TimeoutFactory(params);
  }

  public static Long provideTimeout(OrderFlowParams instance) {
    return Long.valueOf(provideTimeoutPrimitive(instance));
  }

  public static long provideTimeoutPrimitive(OrderFlowParams instance) {
    return instance.getTimeoutMillis();
  }

  @Override
  public Long get() {
    return provideTimeout(params);
  }
}
