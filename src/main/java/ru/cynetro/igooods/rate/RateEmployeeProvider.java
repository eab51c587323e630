/*
 * Supplies the RateEmployee held in a RateArgs to the injection graph. get delegates through
 * provideRateEmployee to a null-checked read of the args.
 */
package ru.cynetro.igooods.rate;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.delivery.RateEmployee;

public final class RateEmployeeProvider implements Provider<RateEmployee> {
  private final RateArgs rateArgs;

  public RateEmployeeProvider(RateArgs rateArgs) {
    this.rateArgs = rateArgs;
  }

  public static RateEmployeeProvider create(RateArgs rateArgs) {
    return new RateEmployeeProvider(rateArgs);
  }

  public static RateEmployee provideRateEmployee(RateArgs rateArgs) {
    return provideRateEmployeeChecked(rateArgs);
  }

  public static RateEmployee provideRateEmployeeChecked(RateArgs rateArgs) {
    // Throws NullPointerException with this message if the args hold no employee. The RateArgs
    // constructor already rejects null.
    return Preconditions.checkNotNull(rateArgs.getRateEmployee(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RateEmployee get() {
    return provideRateEmployee(rateArgs);
  }
}
