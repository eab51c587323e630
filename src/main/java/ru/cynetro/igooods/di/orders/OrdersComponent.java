/*
 * Builds the dependencies of OrdersFragment from a parent AppComponent. The builder takes that
 * parent and build() checks that it was set; inject(OrdersFragment) then constructs an
 * OrdersPresenter and passes it to PresenterInjector. The presenter's nineteen constructor
 * arguments come partly from direct AppComponent getters and partly from private create methods
 * that wrap those getters in new helper objects. Nothing is cached: every inject call creates new
 * helpers and a new presenter, and the only state kept is the AppComponent reference. Every
 * AppComponent getter result goes through Preconditions.checkNotNull, so a null from the parent
 * throws a NullPointerException during injection.
 */
package ru.cynetro.igooods.di.orders;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.i.a.usecase.GetShopIdUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.order.flow.ActiveOrdersCounter;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.order.flow.OrderNavigationActions;
import ru.cynetro.igooods.order.flow.OrderUpdatesStream;
import ru.cynetro.igooods.order.flow.TotalOrdersCounter;
import ru.cynetro.igooods.app.feature.productset.ProductSetLoader;
import ru.cynetro.igooods.ui.orders.OrdersFragment;
import ru.cynetro.igooods.ui.orders.OrdersPresenter;
import ru.cynetro.igooods.ui.orders.PresenterInjector;
import ru.cynetro.igooods.ui.orders.state.OrdersViewStateProvider;

public final class OrdersComponent implements OrdersInjector {
  /**
   * Parent component that supplies every dependency; it is assigned once in initialize and only
   * read after that.
   */
  private AppComponent appComponent;

  /**
   * Only reached through OrdersComponentBuilder.build(), which has already rejected a missing
   * AppComponent.
   */
  private OrdersComponent(OrdersComponentBuilder builder) {
    initialize(builder);
  }

  public static OrdersComponentBuilder builder() {
    return new OrdersComponentBuilder();
  }

  /**
   * Returns a new ShoppingProductTracker fed by the cart analytics sender on each call; the
   * presenter receives it as its fifteenth argument.
   */
  private ShoppingProductTracker createCartModule() {
    CartAnalyticsSender cartAnalyticsSender = Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method");
    return new ShoppingProductTracker(cartAnalyticsSender);
  }

  /**
   * Only createOrdersNavigator uses this ActiveOrdersCounter, so it reaches the presenter
   * indirectly, inside OrdersViewStateProvider.
   */
  private ActiveOrdersCounter createOrderSource() {
    ProfileStore profileStore = Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method");
    return new ActiveOrdersCounter(profileStore);
  }

  private CurrentOrderIdProvider createPaymentModule() {
    CartRepository cartRepository = Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method");
    return new CurrentOrderIdProvider(cartRepository);
  }

  private InvalidateProductsUseCase createOrdersModule() {
    UnitRelayHolder unitRelayHolder = Preconditions.checkNotNull(appComponent.unitRelayHolder(), "Cannot return null from a non-@Nullable component method");
    return new InvalidateProductsUseCase(unitRelayHolder);
  }

  private OrderNavigationActions createSyncModule() {
    OrderNavigator orderNavigator = Preconditions.checkNotNull(appComponent.orderNavigator(), "Cannot return null from a non-@Nullable component method");
    return new OrderNavigationActions(orderNavigator);
  }

  private OrderUpdatesStream createNetworkModule() {
    OrderApi orderApi = Preconditions.checkNotNull(appComponent.orderApi(), "Cannot return null from a non-@Nullable component method");
    return new OrderUpdatesStream(orderApi);
  }

  private GetShopIdUseCase createCheckoutModule() {
    ShopRepository shopRepository = Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
    return new GetShopIdUseCase(shopRepository);
  }

  /**
   * Called twice for each presenter build, once as a presenter argument and once inside
   * createOrdersNavigator, so the presenter and OrdersViewStateProvider each get their own
   * TotalOrdersCounter.
   */
  private TotalOrdersCounter createCatalogModule() {
    ProfileStore profileStore = Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method");
    return new TotalOrdersCounter(profileStore);
  }

  /**
   * The argument order must match OrdersPresenter's constructor. Java evaluates arguments left to
   * right, so the getters and helper constructions run in the listed order, and a null from any
   * getter stops the build before the presenter exists.
   */
  private OrdersPresenter createOrdersPresenter() {
    return new OrdersPresenter(Preconditions.checkNotNull(appComponent.orderApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"), this.createWishlistModule(), this.createOrderSynchronizer(), this.createCatalogModule(), this.createOrdersModule(), this.createOrdersNavigator(), this.createSyncModule(), Preconditions.checkNotNull(appComponent.preferencesHelper(), "Cannot return null from a non-@Nullable component method"), this.createNetworkModule(), Preconditions.checkNotNull(appComponent.orderAnalyticsSender(), "Cannot return null from a non-@Nullable component method"), this.createPaymentModule(), this.createCartModule(), this.createAddressModule(), this.createCheckoutModule(), Preconditions.checkNotNull(appComponent.addProductInteractor(), "Cannot return null from a non-@Nullable component method"), this.createProfileModule());
  }

  /**
   * Combines a total-orders counter and an active-orders counter, both built on ProfileStore from
   * separate getter calls, with the resource provider.
   */
  private OrdersViewStateProvider createOrdersNavigator() {
    return new OrdersViewStateProvider(this.createCatalogModule(), this.createOrderSource(), Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * ProductSetLoader takes three parent dependencies in this order: resource provider, product-set
   * repository, shop repository.
   */
  private ProductSetLoader createOrderSynchronizer() {
    return new ProductSetLoader(
            Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.productSetRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This method and the two below it each wrap the cart analytics sender, which is fetched anew
   * from AppComponent for each one.
   */
  private ProductChangeTracker createWishlistModule() {
    return new ProductChangeTracker(Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductsDiffTracker createProfileModule() {
    return new ProductsDiffTracker(Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  private ProductAddBatcher createAddressModule() {
    return new ProductAddBatcher(Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the parent reference is copied. Because build() rejects a missing one, appComponent is
   * non-null from here on.
   */
  private void initialize(final OrdersComponentBuilder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Builds the presenter, places it on the fragment through PresenterInjector, and returns the
   * same fragment.
   */
  private OrdersFragment injectOrdersFragment(OrdersFragment instance) {
    PresenterInjector.injectPresenter(instance, createOrdersPresenter());
    return instance;
  }

  /**
   * Nothing is reused between calls, so each call hands the fragment a newly built presenter
   * graph.
   */
  @Override
  public void inject(OrdersFragment fragment) {
    injectOrdersFragment(fragment);
  }

  /**
   * setAppComponent throws a NullPointerException on null right away; build() must come after it.
   */
  public static final class OrdersComponentBuilder {
    private AppComponent appComponent;

    private OrdersComponentBuilder() {
    }

    public OrdersComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public OrdersInjector build() {
      // A builder that never received setAppComponent fails here with an IllegalStateException
      // naming AppComponent's canonical class name.
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new OrdersComponent(this);
    }
  }
}
