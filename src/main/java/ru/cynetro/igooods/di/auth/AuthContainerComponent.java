/*
 * Wires an AuthContainerActivity by building its presenter from objects held by an AppComponent.
 * Callers get a Builder, pass the AppComponent through module() and call build(). Each inject()
 * then builds a fresh AuthContainerPresenter from a new SupportItemsProvider and a new
 * AuthNavigator, and hands it with the activity to AuthContainerPresenterHelper. Nothing is cached
 * here, so every inject() fetches the app-level objects again and makes new instances.
 */
package ru.cynetro.igooods.di.auth;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.interactor.support.SupportItemsProvider;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.ui.auth.container.AuthContainerActivity;
import ru.cynetro.igooods.ui.auth.container.AuthContainerPresenter;
import ru.cynetro.igooods.ui.auth.container.AuthContainerPresenterHelper;

public final class AuthContainerComponent implements ActivityInjector {

  /**
   * Source of every app-level object; assigned once in initialize and read again by each create
   * method.
   */
  private AppComponent module;

  private AuthContainerComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The support provider is built before the navigator; both are new on each call, so two injected
   * activities get two separate presenters.
   */
  private AuthContainerPresenter createPresenter() {
    SupportItemsProvider supportItemsProvider = this.createSupportItemsProvider();
    AuthNavigator authNavigator = this.createAuthNavigator();
    return new AuthContainerPresenter(supportItemsProvider, authNavigator);
  }

  private AuthNavigator createAuthNavigator() {
    CurrentActivityProvider currentActivityProvider = this.module.currentActivityProvider();
    // A null from the AppComponent fails here with a NullPointerException instead of reaching the
    // navigator's constructor.
    Preconditions.checkNotNull(currentActivityProvider, "Cannot return null from a non-@Nullable component method");
    return new AuthNavigator(currentActivityProvider);
  }

  private SupportItemsProvider createSupportItemsProvider() {
    AddressRepository addressRepository = this.module.addressRepository();
    Preconditions.checkNotNull(addressRepository, "Cannot return null from a non-@Nullable component method");
    CityRepository cityRepository = this.module.cityRepository();
    Preconditions.checkNotNull(cityRepository, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = this.module.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return new SupportItemsProvider(addressRepository, cityRepository, resourceProvider);
  }

  private void initialize(Builder builder) {
    AppComponent appComponent = builder.module;
    this.module = appComponent;
  }

  /**
   * Builds one presenter per call and passes it, with the activity, to
   * AuthContainerPresenterHelper.setPresenter; the same activity object is returned.
   */
  private AuthContainerActivity injectInto(AuthContainerActivity activity) {
    AuthContainerPresenter presenter = this.createPresenter();
    AuthContainerPresenterHelper.setPresenter(activity, presenter);
    return activity;
  }

  @Override
  public void inject(AuthContainerActivity activity) {
    this.injectInto(activity);
  }

  public static final class Builder {

    private AppComponent module;

    private Builder() {}

    public Builder module(AppComponent module) {
      // A null module is rejected at once, so build() only sees null when module() was never
      // called.
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public ActivityInjector build() {
      // Skipping module() makes build() throw IllegalStateException whose message starts with
      // AppComponent's canonical class name.
      if(this.module == null) {
         throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
         return new AuthContainerComponent(this);
      }
    }
  }
}
