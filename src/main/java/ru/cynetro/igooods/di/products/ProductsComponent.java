/*
 * Builds the ProductListPresenter for one products page and injects it into ProductsFragment. The
 * builder takes the page's ProductsScreenArgs and the AppComponent, and build() fails unless both
 * are set. Each inject calls createPresenter. That method gets the cart changer, filter use case
 * and screen state controller from private helpers and wraps other AppComponent services in small
 * trackers and sort helpers inline. The page's screen type reaches the presenter, the
 * CartPresenter and the FilterUseCase alike.
 */
package ru.cynetro.igooods.di.products;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.error.ErrorStateFactory;
import ru.cynetro.igooods.filter.icon.FilterIconFactory;
import ru.cynetro.igooods.filter.state.ScreenStateController;
import ru.cynetro.igooods.i.a.filter.FilterUseCase;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.i.analytics.ProductAddBatcher;
import ru.cynetro.igooods.i.analytics.ProductChangeTracker;
import ru.cynetro.igooods.i.analytics.ProductsDiffTracker;
import ru.cynetro.igooods.i.analytics.ShoppingProductTracker;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.interactor.sort.IsPopularitySortChecker;
import ru.cynetro.igooods.interactor.sort.SortResetStream;
import ru.cynetro.igooods.interactor.sort.SortScreenUpdater;
import ru.cynetro.igooods.model.delivery.ShopIdWrapper;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.productlist.PresenterInjector;
import ru.cynetro.igooods.productlist.ProductListPresenter;
import ru.cynetro.igooods.productlist.ProductsFragment;
import ru.cynetro.igooods.repository.cart.order.CartPresenter;

/**
 * Graph for one ProductsFragment page. The page's arguments come from ProductsScreenArgs; the
 * repositories, navigator and analytics sender come from AppComponent. The shop id wrapper is made
 * once per component, so the presenter and its filter use case share it.
 */
public final class ProductsComponent {

  private final ProductsScreenArgs screenArgs;

  private final AppComponent appComponent;

  private final ShopIdWrapper shopIdWrapper;

  private ProductsComponent(Builder builder) {
    this.screenArgs = builder.screenArgs;
    this.appComponent = builder.appComponent;
    // Made in the constructor rather than per inject. Creating a new ShopIdWrapper inside
    // createPresenter would give the presenter and its FilterUseCase two separate instances.
    this.shopIdWrapper = new ShopIdWrapper(builder.screenArgs.getShopId());
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the CartPresenter passed as ProductListPresenter's sixth argument. It combines the cart
   * repository, main navigator and discount repository with this page's screen type, and a new one
   * is made per presenter.
   */
  private CartPresenter createProductsChanger() {
    return new CartPresenter(
        Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDiscountRepository(), "Cannot return null from a non-@Nullable component method"),
        screenArgs.getScreenType());
  }

  /**
   * Receives the same screen type, shop id wrapper and child category id that createPresenter also
   * passes to the presenter directly.
   */
  private FilterUseCase createFilterUseCase() {
    return new FilterUseCase(
        Preconditions.checkNotNull(appComponent.filterRepository(), "Cannot return null from a non-@Nullable component method"),
        screenArgs.getScreenType(), shopIdWrapper, screenArgs.getChildCategoryId());
  }

  /**
   * The controller's error states come from an ErrorStateFactory over the app's resource provider.
   */
  private ScreenStateController createScreenStateController() {
    return new ScreenStateController(new ErrorStateFactory(
        Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Argument order follows the ProductListPresenter constructor. A new presenter is made on every
   * call.
   */
  private ProductListPresenter createPresenter() {
    // Each AppComponent accessor is called once per argument. cartAnalyticsSender() is read four
    // times, each result going into a different tracker, and sortTypeStore() three times for the
    // sort helpers. A null from any accessor throws NullPointerException, and since arguments are
    // evaluated left to right, the first null in this list is the one reported.
    return new ProductListPresenter(
        screenArgs.getScreenType(),
        screenArgs.getChildCategoryId(),
        screenArgs.getPosition(),
        Preconditions.checkNotNull(appComponent.productRepository(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.getDiscountRepository(), "Cannot return null from a non-@Nullable component method"),
        createProductsChanger(),
        Preconditions.checkNotNull(appComponent.mainNavigator(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.filterRepository(), "Cannot return null from a non-@Nullable component method"),
        new IsPopularitySortChecker(new GetCurrentSortTypeInteractor(
            Preconditions.checkNotNull(appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method"))),
        createFilterUseCase(),
        new FilterIconFactory(),
        createScreenStateController(),
        new InvalidateProductsUseCase(
            Preconditions.checkNotNull(appComponent.unitRelayHolder(), "Cannot return null from a non-@Nullable component method")),
        shopIdWrapper,
        Preconditions.checkNotNull(appComponent.searchQueryHolder(), "Cannot return null from a non-@Nullable component method"),
        new ShoppingProductTracker(
            Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method")),
        new ProductAddBatcher(
            Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.relayPair(), "Cannot return null from a non-@Nullable component method"),
        new ProductChangeTracker(
            Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method")),
        new CurrentOrderIdProvider(
            Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method")),
        Preconditions.checkNotNull(appComponent.addProductInteractor(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
        new SortResetStream(
            Preconditions.checkNotNull(appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method")),
        new SortScreenUpdater(
            Preconditions.checkNotNull(appComponent.sortTypeStore(), "Cannot return null from a non-@Nullable component method")),
        new ProductsDiffTracker(
            Preconditions.checkNotNull(appComponent.cartAnalyticsSender(), "Cannot return null from a non-@Nullable component method")));
  }

  public void inject(ProductsFragment fragment) {
    // Each call builds a separate presenter graph. Of the objects created in this class, only
    // shopIdWrapper is reused across calls.
    PresenterInjector.setPresenter(fragment, createPresenter());
  }

  public static final class Builder {

    private ProductsScreenArgs screenArgs;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder screenArgs(ProductsScreenArgs screenArgs) {
      // Null is rejected here because the constructor later calls getShopId() on these arguments
      // without checking them.
      this.screenArgs = Preconditions.checkNotNull(screenArgs);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ProductsComponent build() {
      // Checked before appComponent, so a builder missing both reports the screen arguments.
      if (screenArgs == null) {
        throw new IllegalStateException(ProductsScreenArgs.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ProductsComponent(this);
    }
  }
}
