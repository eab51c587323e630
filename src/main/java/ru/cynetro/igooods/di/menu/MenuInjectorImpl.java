/*
 * Builds the menu screen's presenter and its helpers from objects exposed by an AppComponent, then
 * hands the presenter to a MenuFragment. The Builder must receive the component before build().
 * After that, inject() creates a fresh MenuPresenter graph on every call, so nothing is cached
 * between fragments. Each value read from the component is null-checked at inject time, not at
 * build time.
 */
package ru.cynetro.igooods.di.menu;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.delivery.DeliveryInfoFormatter;
import ru.cynetro.igooods.interactor.support.SupportItemsProvider;
import ru.cynetro.igooods.i.a.usecase.GetPromoCodeUseCase;
import ru.cynetro.igooods.i.a.usecase.GetUserPointsUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.i.a.usecase.IsUserAuthorizedUseCase;
import ru.cynetro.igooods.ui.menu.MenuFragment;
import ru.cynetro.igooods.ui.menu.MenuPresenter;
import ru.cynetro.igooods.ui.menu.MenuPresenterInjector;
import ru.cynetro.igooods.ui.menu.MenuStateFactory;

public final class MenuInjectorImpl implements MenuInjector {
  /**
   * Set once in the constructor and read by every create method; never null after build()
   * succeeds.
   */
  private AppComponent component;

  public static Builder builder() {
    return new Builder();
  }

  private InvalidateProductsUseCase createHelper() {
    return new InvalidateProductsUseCase(Preconditions.checkNotNull(component.unitRelayHolder(), "Cannot return null from a non-@Nullable component method"));
  }

  private DeliveryInfoFormatter createRepository() {
    return new DeliveryInfoFormatter(Preconditions.checkNotNull(component.checkoutModel(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetUserPointsUseCase createFirstService() {
    return new GetUserPointsUseCase(Preconditions.checkNotNull(component.profileStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private GetPromoCodeUseCase createSecondService() {
    return new GetPromoCodeUseCase(Preconditions.checkNotNull(component.profileStore(), "Cannot return null from a non-@Nullable component method"));
  }

  private IsUserAuthorizedUseCase createThirdService() {
    return new IsUserAuthorizedUseCase(Preconditions.checkNotNull(component.profileStore(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Assembles the presenter from the support items provider, the component's profile store and
   * main navigator, a MenuStateFactory and three use cases. createThirdService runs twice per
   * call, once here and once inside createMenuConfig, so the presenter and the state factory each
   * get their own IsUserAuthorizedUseCase.
   */
  private MenuPresenter createMenuPresenter() {
    return new MenuPresenter(createUserSettings(), Preconditions.checkNotNull(component.profileStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.mainNavigator(), "Cannot return null from a non-@Nullable component method"), createMenuConfig(), createSecondService(), createThirdService(), createHelper());
  }

  /**
   * The state factory is given the authorization check, the user points use case and the delivery
   * info formatter built over the checkout model.
   */
  private MenuStateFactory createMenuConfig() {
    return new MenuStateFactory(createThirdService(), createFirstService(), createRepository());
  }

  private SupportItemsProvider createUserSettings() {
    return new SupportItemsProvider(Preconditions.checkNotNull(component.addressRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.cityRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(component.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.component = builder.component;
  }

  /**
   * The presenter graph is built before injectPresenter is called, so a null from any component
   * getter throws NullPointerException here and injectPresenter never runs.
   */
  private MenuFragment injectMenu(MenuFragment instance) {
    MenuPresenterInjector.injectPresenter(instance, createMenuPresenter());
    return instance;
  }

  @Override
  public void inject(MenuFragment menu) {
    injectMenu(menu);
  }

  private MenuInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder setComponent(AppComponent component) {
      // A null component is rejected at once with NullPointerException instead of waiting for
      // build().
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public MenuInjector build() {
      // Catches build() being called without setComponent, which would otherwise leave every
      // create method dereferencing a null component.
      if(component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new MenuInjectorImpl(this);
    }
  }
}
