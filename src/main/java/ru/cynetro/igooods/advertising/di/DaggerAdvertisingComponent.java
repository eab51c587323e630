/*
 * Implements AdvertisingComponent with Dagger. A Builder takes an AdvertisingModule and an
 * AppComponent, build checks that both are set, and initialize copies them into fields. Each
 * inject call builds a fresh AdvertisingPresenter from the module's Advertising, objects pulled
 * from the parent component and trackers constructed here, then hands it with the fragment to
 * AdvertisingInjector.injectPresenter. The Advertising is wrapped in DoubleCheck, so all
 * presenters of this component share one instance, while everything else is created or fetched
 * again per injection.
 */
package ru.cynetro.igooods.advertising.di;

import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.advertising.Advertising;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.ui.advertising.AdvertisingFragment;
import ru.cynetro.igooods.ui.advertising.AdvertisingInjector;
import ru.cynetro.igooods.ui.advertising.AdvertisingPresenter;
import ru.cynetro.igooods.ui.advertising.error.AppErrorStateFactory;
import ru.cynetro.igooods.error.ErrorStateFactory;

@SuppressWarnings("ALL")
public final class DaggerAdvertisingComponent implements AdvertisingComponent {
  /**
   * Set once in initialize from the builder; every create method reads its dependencies from it.
   */
  private AppComponent parentComponent;

  /**
   * A cached provider: the first get reads the module, and later calls return the same
   * Advertising.
   */
  private javax.inject.Provider<Advertising> advertisingProvider;

  private DaggerAdvertisingComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new builder for an instance of {@link AdvertisingComponent}
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private AdvertisingPresenter createPresenter() {
    // Arguments are evaluated left to right, so a null from any parent accessor throws
    // NullPointerException before the presenter is constructed. cartRepository and
    // resourceProvider are each requested from the parent twice per presenter, once here and once
    // inside the helper methods.
    return new AdvertisingPresenter(
        advertisingProvider.get(), 
        createViewStates(), 
        createAdvertisingRepository(), 
        createRequestFactory(), 
        dagger.internal.Preconditions.checkNotNull(parentComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"), 
        createRemoteSource(), 
        dagger.internal.Preconditions.checkNotNull(parentComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"), 
        createApiService(), 
        createCacheSource(), 
        dagger.internal.Preconditions.checkNotNull(parentComponent.addProductInteractor(), "Cannot return null from a non-@Nullable component method"), 
        createLocalStore(), 
        dagger.internal.Preconditions.checkNotNull(parentComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"), 
        createDataSource());
  }

  /**
   * The presenter's error states, built on the app's error texts.
   */
  private AppErrorStateFactory createViewStates() {
    // Wraps an ErrorStateFactory built on the parent's resource provider; a new pair is made for
    // each presenter.
    return new AppErrorStateFactory(new ErrorStateFactory(dagger.internal.Preconditions.checkNotNull(parentComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method")));
  }

  @SuppressWarnings("unchecked")
  private AdvertisingRepository createAdvertisingRepository() {
    // The presenter pages its advertising items through the parent's repository.
    return dagger.internal.Preconditions.checkNotNull(parentComponent.advertisingRepository(), "Cannot return null from a non-@Nullable component method");
  }

  /**
   * This method and the three tracker helpers after it each wrap the parent's cartAnalyticsSender
   * in a new instance per call. The trackers share one sender object only if the parent returns
   * the same one.
   */
  @SuppressWarnings("unchecked")
  private ShoppingProductTracker createApiService() {
    return new ShoppingProductTracker(dagger.internal.Preconditions.checkNotNull(parentComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private CurrentOrderIdProvider createLocalStore() {
    return new CurrentOrderIdProvider(dagger.internal.Preconditions.checkNotNull(parentComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private GetShopIdUseCase createRequestFactory() {
    return new GetShopIdUseCase(dagger.internal.Preconditions.checkNotNull(parentComponent.shopRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ProductChangeTracker createRemoteSource() {
    return new ProductChangeTracker(dagger.internal.Preconditions.checkNotNull(parentComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ProductsDiffTracker createDataSource() {
    return new ProductsDiffTracker(dagger.internal.Preconditions.checkNotNull(parentComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private ProductAddBatcher createCacheSource() {
    return new ProductAddBatcher(dagger.internal.Preconditions.checkNotNull(parentComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.parentComponent = builder.parentComponent;

    // DoubleCheck makes the module lookup lazy and memoized for this component's lifetime, so the
    // non-null check runs only on the first get.
    this.advertisingProvider = dagger.internal.DoubleCheck.provider(AdvertisingModuleProvideFactory.create(builder.advertisingModule));
  }

  @Override
  public void inject(AdvertisingFragment advertisingFragment) {
    // Each call builds a new presenter, so calling it twice on one fragment hands over two
    // different presenters.
    injectAdvertisingView(advertisingFragment);
  }

  private AdvertisingFragment injectAdvertisingView(AdvertisingFragment advertisingFragment) {
    // The presenter is built before injectPresenter runs, so any null from the parent aborts
    // injection before the fragment is passed on.
    AdvertisingInjector.injectPresenter(advertisingFragment, createPresenter());
    return advertisingFragment;
  }

  /**
   * Builder for a new instance of {@link AdvertisingComponent}
   */
  public static final class Builder {
    /**
     * Both fields stay null until their setters run, and build refuses to proceed while either is
     * null.
     */
    private AdvertisingModule advertisingModule;

    private AppComponent parentComponent;

    private Builder() {
    }

    /**
     * Sets an instance of {@link AdvertisingModule} to be used by {@link AdvertisingComponent}
     */
    public Builder setAdvertisingModule(AdvertisingModule advertisingModule) {
      // Rejects null immediately with NullPointerException, so the later null check in build only
      // catches a setter that was never called.
      this.advertisingModule = dagger.internal.Preconditions.checkNotNull(advertisingModule);
      return this;
    }

    /**
     * Sets an instance of {@link AppComponent} to be used by {@link AdvertisingComponent}
     */
    public Builder setParentComponent(AppComponent parentComponent) {
      this.parentComponent = dagger.internal.Preconditions.checkNotNull(parentComponent);
      return this;
    }

    /**
     * Creates an instance of new {@link AdvertisingComponent}
     */
    public AdvertisingComponent build() {
      // The module is checked before the parent, so when neither is set the exception names
      // AdvertisingModule.
      if (advertisingModule == null) {
        throw new IllegalStateException(AdvertisingModule.class.getCanonicalName() + " must be set");
      }
      if (parentComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAdvertisingComponent(this);
    }
  }
}
