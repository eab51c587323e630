/*
 * Supplies the rate id from a RateArgs to the injection graph as a boxed Long.
 */
package ru.cynetro.igooods.rate;

import javax.inject.Provider;

public final class RateIdProvider implements Provider<Long> {
  private final RateArgs rateArgs;

  public RateIdProvider(RateArgs rateArgs) {
    this.rateArgs = rateArgs;
  }

  public static RateIdProvider create(RateArgs rateArgs) {
    return new RateIdProvider(rateArgs);
  }

  /**
   * Autoboxes the primitive from provideRateIdValue; for example, a rateId of 42 becomes Long 42.
   */
  public static Long provideRateId(RateArgs rateArgs) {
    return provideRateIdValue(rateArgs);
  }

  public static long provideRateIdValue(RateArgs rateArgs) {
    return rateArgs.getRateId();
  }

  @Override
  public Long get() {
    return provideRateId(rateArgs);
  }
}
