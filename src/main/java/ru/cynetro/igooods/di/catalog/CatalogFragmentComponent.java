/*
 * Builds the catalog screen's presenter from objects that an AppComponent exposes, and binds it to
 * a CatalogFragment. A caller gets a Builder from newBuilder, must call setAppComponent, then
 * calls build, which copies the AppComponent into the component's only field. Each inject call
 * runs createPresenter, which calls the private factory methods. Those methods construct a new
 * object on every call and cache nothing, so one injection makes several separate instances of the
 * same use case. Every value read from the AppComponent goes through Preconditions.checkNotNull,
 * so a null from any accessor stops injection with a NullPointerException.
 */
package ru.cynetro.igooods.di.catalog;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.category.CategoryRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.cart.map.MainScreenInteractor;
import ru.cynetro.igooods.interactor.onboarding.OnboardingStateHolder;
import ru.cynetro.igooods.interactor.onboarding.ProductsOrderChecker;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.i.productset.ProductSetPictureSource;
import ru.cynetro.igooods.app.feature.productset.ProductSetLoader;
import ru.cynetro.igooods.i.a.usecase.GetCartCountUseCase;
import ru.cynetro.igooods.i.a.usecase.GetDeliveryInfoUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.GetShopUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.i.a.usecase.SetDeliveryInfoUseCase;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.ui.catalog.CatalogFragment;
import ru.cynetro.igooods.ui.catalog.CatalogPresenter;

/**
 * Only newBuilder and inject are public. inject is the sole operation the injector interface
 * requires.
 */
public final class CatalogFragmentComponent implements ru.cynetro.igooods.di.catalog.CatalogFragmentInjector {
  /**
   * Written once in initialize and read by every factory method. It cannot be null here, because
   * both setAppComponent and build reject a missing value.
   */
  private AppComponent appComponent;

  /**
   * Reached only through Builder.build, which has already checked that appComponent is set.
   */
  private CatalogFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Combines four AppComponent objects with three built locally. productSetRepository is read here
   * and again inside getProductSetLoader and getProductSetPictureSource, so it is fetched three
   * times for one interactor.
   */
  private MainScreenInteractor getMainScreenInteractor() {
    // checkNotNull throws a NullPointerException with this message if the accessor returns null.
    // The same guard wraps every appComponent call in this class.
    CategoryRepository categoryRepository = Preconditions.checkNotNull(appComponent.categoryRepository(), "Cannot return null from a non-@Nullable component method");
    ProductRepository productRepository = Preconditions.checkNotNull(appComponent.productSetRepository(), "Cannot return null from a non-@Nullable component method");
    ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
    GetDeliveryInfoUseCase getDeliveryInfoUseCase = getGetDeliveryInfoUseCase();
    ProductSetLoader productSetLoader = getProductSetLoader();
    ProductSetPictureSource productSetPictureSource = getProductSetPictureSource();
    return new MainScreenInteractor(categoryRepository, productRepository, shopRepository, resourceProvider, getDeliveryInfoUseCase, productSetLoader, productSetPictureSource);
  }

  /**
   * Runs once per inject call and builds all 22 constructor arguments before the single
   * constructor call at the end. Every nested factory also runs once per call, so no object here
   * is shared between two fragments.
   */
  private CatalogPresenter createPresenter() {
    MainScreenInteractor mainScreenInteractor = getMainScreenInteractor();
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    ProductChangeTracker productChangeTracker = getProductChangeTracker();
    MainNavigator mainNavigator = Preconditions.checkNotNull(appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method");
    // This is a different class with the same simple name as the outer presenter, which is why it
    // is fully qualified. It is passed to the outer presenter as a dependency.
    ru.cynetro.igooods.ui.catalog.state.CatalogPresenter catalogStatePresenter = getCatalogStatePresenter();
    MapStateController mapStateController = Preconditions.checkNotNull(appComponent.mapStateController(), "Cannot return null from a non-@Nullable component method");
    GetShopIdUseCase getShopIdUseCase = getGetShopIdUseCase();
    GetCartCountUseCase getCartCountUseCase = getGetCartCountUseCase();
    // This is a separate instance from the ones built inside getMainScreenInteractor and
    // getCatalogStatePresenter, so one injection creates three GetDeliveryInfoUseCase objects.
    // Each wraps its own call to checkoutModel().
    GetDeliveryInfoUseCase getDeliveryInfoUseCase = getGetDeliveryInfoUseCase();
    CartRepository cartRepository = Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
    ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
    SetDeliveryInfoUseCase setDeliveryInfoUseCase = getSetDeliveryInfoUseCase();
    InvalidateProductsUseCase invalidateProductsUseCase = getInvalidateProductsUseCase();
    ProductsOrderChecker productsOrderChecker = getProductsOrderChecker();
    OnboardingStateHolder onboardingStateHolder = getOnboardingStateHolder();
    ShoppingTracker shoppingTracker = Preconditions.checkNotNull(appComponent.shoppingTracker(), "Cannot return null from a non-@Nullable component method");
    ShoppingProductTracker shoppingProductTracker = getShoppingProductTracker();
    ProductAddBatcher productAddBatcher = getProductAddBatcher();
    CurrentOrderIdProvider currentOrderIdProvider = getCurrentOrderIdProvider();
    AddProductInteractor addProductInteractor = Preconditions.checkNotNull(appComponent.addProductInteractor(), "Cannot return null from a non-@Nullable component method");
    TimeSlotStore timeSlotStore = Preconditions.checkNotNull(appComponent.timeSlotStore(), "Cannot return null from a non-@Nullable component method");
    ProductsDiffTracker productsDiffTracker = getProductsDiffTracker();
    // Arguments are positional. When adding or removing a dependency, keep this list in the same
    // order as the CatalogPresenter constructor's parameters.
    return new CatalogPresenter(mainScreenInteractor, cartAnalyticsSender, productChangeTracker, mainNavigator, catalogStatePresenter, mapStateController, getShopIdUseCase, getCartCountUseCase, getDeliveryInfoUseCase, cartRepository, resourceProvider, setDeliveryInfoUseCase, invalidateProductsUseCase, productsOrderChecker, onboardingStateHolder, shoppingTracker, shoppingProductTracker, productAddBatcher, currentOrderIdProvider, addProductInteractor, timeSlotStore, productsDiffTracker);
  }

  /**
   * Uses GetShopUseCase, while the outer presenter gets GetShopIdUseCase. Both are built from
   * shopRepository.
   */
  private ru.cynetro.igooods.ui.catalog.state.CatalogPresenter getCatalogStatePresenter() {
    GetShopUseCase getShopUseCase = getGetShopUseCase();
    GetDeliveryInfoUseCase getDeliveryInfoUseCase = getGetDeliveryInfoUseCase();
    ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
    return new ru.cynetro.igooods.ui.catalog.state.CatalogPresenter(getShopUseCase, getDeliveryInfoUseCase, resourceProvider);
  }

  /**
   * Built from preferenceFlags, the same source as getOnboardingStateHolder. The two get separate
   * wrapper objects.
   */
  private ProductsOrderChecker getProductsOrderChecker() {
    PreferenceFlags preferenceFlags = Preconditions.checkNotNull(appComponent.preferenceFlags(), "Cannot return null from a non-@Nullable component method");
    return new ProductsOrderChecker(preferenceFlags);
  }

  /**
   * One of four trackers built around cartAnalyticsSender; the others are ProductChangeTracker,
   * ProductsDiffTracker and ProductAddBatcher. The presenter also receives the sender directly.
   */
  private ShoppingProductTracker getShoppingProductTracker() {
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    return new ShoppingProductTracker(cartAnalyticsSender);
  }

  private ProductSetPictureSource getProductSetPictureSource() {
    ProductRepository productRepository = Preconditions.checkNotNull(appComponent.productSetRepository(), "Cannot return null from a non-@Nullable component method");
    return new ProductSetPictureSource(productRepository);
  }

  /**
   * Wraps cartRepository, as GetCartCountUseCase does. createPresenter also passes the repository
   * itself.
   */
  private CurrentOrderIdProvider getCurrentOrderIdProvider() {
    CartRepository cartRepository = Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
    return new CurrentOrderIdProvider(cartRepository);
  }

  /**
   * The only consumer of unitRelayHolder in this component.
   */
  private InvalidateProductsUseCase getInvalidateProductsUseCase() {
    UnitRelayHolder unitRelayHolder = Preconditions.checkNotNull(appComponent.unitRelayHolder(), "Cannot return null from a non-@Nullable component method");
    return new InvalidateProductsUseCase(unitRelayHolder);
  }

  private GetShopIdUseCase getGetShopIdUseCase() {
    ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
    return new GetShopIdUseCase(shopRepository);
  }

  private GetShopUseCase getGetShopUseCase() {
    ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
    return new GetShopUseCase(shopRepository);
  }

  /**
   * Shares checkoutModel as its source with getSetDeliveryInfoUseCase. The presenter gets both the
   * reading and the writing use case.
   */
  private GetDeliveryInfoUseCase getGetDeliveryInfoUseCase() {
    CheckoutModel checkoutModel = Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
    return new GetDeliveryInfoUseCase(checkoutModel);
  }

  private GetCartCountUseCase getGetCartCountUseCase() {
    CartRepository cartRepository = Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
    return new GetCartCountUseCase(cartRepository);
  }

  private OnboardingStateHolder getOnboardingStateHolder() {
    PreferenceFlags preferenceFlags = Preconditions.checkNotNull(appComponent.preferenceFlags(), "Cannot return null from a non-@Nullable component method");
    return new OnboardingStateHolder(preferenceFlags);
  }

  /**
   * The repositories are fetched in the order the ProductSetLoader constructor takes them:
   * resources, product sets, then shops.
   */
  private ProductSetLoader getProductSetLoader() {
    ResourceProvider resourceProvider = Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
    ProductRepository productRepository = Preconditions.checkNotNull(appComponent.productSetRepository(), "Cannot return null from a non-@Nullable component method");
    ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
    return new ProductSetLoader(resourceProvider, productRepository, shopRepository);
  }

  private ProductChangeTracker getProductChangeTracker() {
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    return new ProductChangeTracker(cartAnalyticsSender);
  }

  private ProductsDiffTracker getProductsDiffTracker() {
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    return new ProductsDiffTracker(cartAnalyticsSender);
  }

  /**
   * Pairs with getGetDeliveryInfoUseCase over the same checkoutModel accessor.
   */
  private SetDeliveryInfoUseCase getSetDeliveryInfoUseCase() {
    CheckoutModel checkoutModel = Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
    return new SetDeliveryInfoUseCase(checkoutModel);
  }

  private ProductAddBatcher getProductAddBatcher() {
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    return new ProductAddBatcher(cartAnalyticsSender);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * bindPresenter is a static helper in the ui.catalog package. It is not the di.catalog interface
   * of the same simple name. The fragment is returned unchanged after its presenter is set.
   */
  private CatalogFragment injectFragment(CatalogFragment instance) {
    ru.cynetro.igooods.ui.catalog.CatalogFragmentInjector.bindPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(CatalogFragment f) {
    injectFragment(f);
  }

  /**
   * Collects the single required AppComponent. Its private constructor leaves newBuilder as the
   * only way to get one.
   */
  public static final class Builder {
    /**
     * Stays null until setAppComponent is called. build checks for that case.
     */
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument fails at once with a NullPointerException. Calling this again replaces the
     * earlier value.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent's canonical class name if no component was
     * set. Otherwise each call returns a new component that shares the same AppComponent.
     */
    public ru.cynetro.igooods.di.catalog.CatalogFragmentInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new CatalogFragmentComponent(this);
    }
  }
}
