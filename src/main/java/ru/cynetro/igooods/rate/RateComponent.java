/*
 * Builds the object graph for RateEmployeeFragment2. Builder collects a RateArgs and an
 * AppComponent, build checks that both are set, and the constructor wraps the rate id and the
 * employee in memoizing providers. Each inject call then constructs a fresh RateEmployeePresenter
 * and hands it to the fragment through PresenterFieldSetter. The presenter is built from those
 * cached values, a new interactor and tips factory, and services pulled from AppComponent.
 * setRateArgs and setDependencies must both be called before build.
 */
package ru.cynetro.igooods.rate;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.i.a.rate.RateInteractor;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.delivery.RateEmployee;
import ru.cynetro.igooods.rate2.PresenterFieldSetter;
import ru.cynetro.igooods.rate2.RateEmployeeFragment2;
import ru.cynetro.igooods.rate2.RateEmployeePresenter;
import ru.cynetro.igooods.order.rate.tips.RateTipsFactory;

public final class RateComponent implements RateInjector {
  private Provider<Long> rateIdProvider;

  private Provider<RateEmployee> rateEmployeeProvider;

  private AppComponent dependencies;

  private RateComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RateInteractor createStatsModule() {
    return new RateInteractor(Preconditions.checkNotNull(dependencies.ratingRepository(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  /**
   * Each call yields a new presenter. rateEmployeeProvider.get() runs here and again in
   * createEmployeeGateway, and DoubleCheck returns the same cached RateEmployee both times.
   */
  private RateEmployeePresenter createRateArgs() {
    return new RateEmployeePresenter(rateIdProvider.get(), rateEmployeeProvider.get(), createEmployeeGateway(), createStatsModule(),
        Preconditions.checkNotNull(dependencies.externalIntents(), "Cannot return null from a "
            + "non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.resourceProvider(), "Cannot return null from a "
            + "non-@Nullable component method"),
        Preconditions.checkNotNull(dependencies.deliveryTypeCommands(), "Cannot return null from a "
            + "non-@Nullable component method"));
  }

  private RateTipsFactory createEmployeeGateway() {
    return new RateTipsFactory(rateEmployeeProvider.get(), Preconditions.checkNotNull(dependencies.resourceProvider(), "Cannot return null from a "
        + "non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    // DoubleCheck calls the wrapped provider only on the first get and caches that result for all
    // later reads. References are copied from the builder here, so changing the builder after
    // build does not affect this component.
    this.rateIdProvider = DoubleCheck.provider(RateIdProvider.create(builder.rateArgs));
    this.rateEmployeeProvider = DoubleCheck.provider(RateEmployeeProvider.create(builder.rateArgs));
    this.dependencies = builder.dependencies;
  }

  private RateEmployeeFragment2 injectFields(RateEmployeeFragment2 instance) {
    PresenterFieldSetter.setPresenter(instance, createRateArgs());
    return instance;
  }

  @Override
  public void inject(RateEmployeeFragment2 fragment) {
    injectFields(fragment);
  }

  public static final class Builder {
    private AppComponent dependencies;

    private RateArgs rateArgs;

    private Builder() {
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public RateInjector build() {
      // rateArgs is checked first, so a builder missing both values reports RateArgs.
      if (rateArgs == null) {
        throw new IllegalStateException(RateArgs.class.getCanonicalName() + " must be set");
      }
      if (dependencies == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RateComponent(this);
    }

    public Builder setRateArgs(RateArgs rateArgs) {
      this.rateArgs = Preconditions.checkNotNull(rateArgs);
      return this;
    }
  }
}
