/*
 * Assembles the shop-selection presenter. The builder collects a SelectShopModule and an
 * AppComponent, build() fails if either is missing, and inject hands the result to
 * SelectShopFragment through PresenterInjector. The presenter receives three built parts: a use
 * case that SelectShopUseCaseFactory makes from suppliers, a state factory fed the module's
 * from-type, and a navigator bound to the current-activity provider. Some AppComponent services
 * are fetched once per inject and shared between these parts; others are reached only through
 * lambdas.
 */
package ru.cynetro.igooods.di.selectshop;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.screens.selectshop.navigation.SelectShopNavigatorProvider;
import ru.cynetro.igooods.screens.selectshop.state.SelectShopStateFactory;
import ru.cynetro.igooods.selectshop.PresenterInjector;
import ru.cynetro.igooods.selectshop.SelectShopFragment;
import ru.cynetro.igooods.selectshop.SelectShopPresenter;
import ru.cynetro.igooods.selectshop.errors.LoggingSelectShopErrorHandlerProvider;
import ru.cynetro.igooods.selectshop.interactor.SelectShopUseCaseFactory;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * Injects SelectShopFragment from an AppComponent and a SelectShopModule. Nothing is cached, so
 * every inject call builds a new SelectShopPresenter with its own use case, states and navigator.
 */
public final class SelectShopComponent {
  /**
   * Shared message for every null check on an AppComponent accessor below.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  private final SelectShopModule module;

  private final AppComponent appComponent;

  private SelectShopComponent(Builder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private SelectShopPresenter createSelectShopPresenter() {
    // These five services are read and null-checked eagerly, once per inject. shopRepository,
    // checkoutModel, abTestRepository and resourceProvider each go to more than one of the use
    // case, the state factory and the presenter, as the same instances.
    final ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), NON_NULL);
    final CheckoutModel checkoutModel = Preconditions.checkNotNull(appComponent.checkoutModel(), NON_NULL);
    final ABTestRepository abTestRepository = Preconditions.checkNotNull(appComponent.abTestRepository(), NON_NULL);
    final ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), NON_NULL);
    final CurrentActivityProvider currentActivityProvider = Preconditions.checkNotNull(appComponent.currentActivityProvider(), NON_NULL);
    // Cart repository, error reporter, delivery and property analytics, filter repository and
    // order commands reach the use case only as suppliers. They are fetched and null-checked when
    // a supplier is invoked, not during the eager checks above. module::provideAddress is read the
    // same way and may yield null, since the module does not check it.
    return new SelectShopPresenter(
        SelectShopUseCaseFactory.createSelectShopUseCase(
            module::provideAddress,
            () -> shopRepository,
            () -> checkoutModel,
            () -> Preconditions.checkNotNull(appComponent.cartRepository(), NON_NULL),
            () -> abTestRepository,
            () -> LoggingSelectShopErrorHandlerProvider.provideHandler(
                () -> Preconditions.checkNotNull(appComponent.errorReporter(), NON_NULL)),
            () -> Preconditions.checkNotNull(appComponent.deliveryAnalytics(), NON_NULL),
            () -> Preconditions.checkNotNull(appComponent.propertyAnalytics(), NON_NULL),
            () -> Preconditions.checkNotNull(appComponent.filterRepository(), NON_NULL),
            () -> Preconditions.checkNotNull(appComponent.orderCommands(), NON_NULL)),
        new SelectShopStateFactory(module.provideFromType(), checkoutModel, resourceProvider, abTestRepository),
        SelectShopNavigatorProvider.provideNavigator(() -> currentActivityProvider),
        shopRepository,
        resourceProvider,
        abTestRepository,
        Preconditions.checkNotNull(appComponent.propertyAnalytics(), NON_NULL),
        Preconditions.checkNotNull(appComponent.remoteConfig(), NON_NULL));
  }

  /**
   * AppComponent is queried again on each call. The module's address and from-type stay as fixed
   * at build time.
   */
  public void inject(SelectShopFragment fragment) {
    PresenterInjector.injectPresenter(fragment, createSelectShopPresenter());
  }

  public static final class Builder {
    private SelectShopModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder module(SelectShopModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SelectShopComponent build() {
      // Checked before appComponent, so a builder missing both reports the module.
      if (module == null) {
        throw new IllegalStateException(SelectShopModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new SelectShopComponent(this);
    }
  }
}
