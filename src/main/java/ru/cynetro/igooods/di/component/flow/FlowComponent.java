/*
 * Builds a SupportPresenter for AuthFlowFragment out of a single AppComponent held in the field
 * named module. inject creates a SupportItemsProvider from the address, city and resource
 * providers, and an AuthNavigator from the current activity provider. It then hands the presenter,
 * with the fragment, to SupportPresenterInjector.injectPresenter.
 */
package ru.cynetro.igooods.di.component.flow;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.auth.support.AuthFlowFragment;
import ru.cynetro.igooods.auth.support.SupportPresenter;
import ru.cynetro.igooods.auth.support.SupportPresenterInjector;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.interactor.support.SupportItemsProvider;

/**
 * Injects AuthFlowFragment from an AppComponent. Each inject builds a fresh SupportPresenter with
 * its own support items provider and navigator, as AuthContainerComponent does for the container.
 */
public final class FlowComponent {
  /**
   * The only input, set through Builder.module and guaranteed non-null by build.
   */
  private final AppComponent module;

  private FlowComponent(Builder builder) {
    this.module = builder.module;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null activity provider from the AppComponent throws NullPointerException here, before any
   * navigator exists.
   */
  private AuthNavigator createAuthNavigator() {
    CurrentActivityProvider currentActivityProvider = this.module.currentActivityProvider();
    Preconditions.checkNotNull(currentActivityProvider, "Cannot return null from a non-@Nullable component method");
    return new AuthNavigator(currentActivityProvider);
  }

  /**
   * Getters are called and checked in the order address, city, resource, so the first null stops
   * the method and the later getters are not called.
   */
  private SupportItemsProvider createSupportItemsProvider() {
    AddressRepository addressRepository = this.module.addressRepository();
    Preconditions.checkNotNull(addressRepository, "Cannot return null from a non-@Nullable component method");
    CityRepository cityRepository = this.module.cityRepository();
    Preconditions.checkNotNull(cityRepository, "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = this.module.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return new SupportItemsProvider(addressRepository, cityRepository, resourceProvider);
  }

  public void inject(AuthFlowFragment fragment) {
    // Arguments are evaluated left to right, so the items provider is built before the navigator.
    SupportPresenterInjector.injectPresenter(fragment, new SupportPresenter(createSupportItemsProvider(), createAuthNavigator()));
  }

  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    /**
     * Null fails at once, so the IllegalStateException in build covers only a setter that was
     * never called.
     */
    public Builder module(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public FlowComponent build() {
      if (module == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FlowComponent(this);
    }
  }
}
