/*
 * Builds a HomePresenter from dependencies read off an AppComponent and hands it to a
 * HomeActivity. A Builder must receive the AppComponent before build, which stores it in the one
 * field. After that, each inject call reads every needed accessor, null-checks it, creates fresh
 * OrderUpdateNotifier and CreateOrderEventsProvider wrappers around OrderApi, and constructs a new
 * presenter. Nothing built here is cached, so injecting the same or another activity twice yields
 * separate presenters.
 */
package ru.cynetro.igooods.home.di;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.order.flow.CreateOrderEventsProvider;
import ru.cynetro.igooods.order.flow.OrderUpdateNotifier;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.ui.home.HomeActivity;
import ru.cynetro.igooods.ui.home.HomePresenter;
import ru.cynetro.igooods.ui.home.HomePresenterInjector;

public final class HomeComponentImpl implements HomeInjector {
  /**
   * Set once in initialize and only read afterwards; build guarantees it is not null.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private HomeComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new notifier on every call; the OrderApi null check throws NullPointerException with
   * the given message before the constructor runs.
   */
  private OrderUpdateNotifier createOrderUpdateNotifier() {
    final OrderApi checkedOrderApi = appComponent.orderApi();
    Preconditions.checkNotNull(checkedOrderApi, "Cannot return null from a non-@Nullable component method");
    return new OrderUpdateNotifier(checkedOrderApi);
  }

  /**
   * Same pattern as createOrderUpdateNotifier, calling orderApi again rather than reusing the
   * earlier result.
   */
  private CreateOrderEventsProvider createOrderEventsProvider() {
    final OrderApi checkedOrderApi = appComponent.orderApi();
    Preconditions.checkNotNull(checkedOrderApi, "Cannot return null from a non-@Nullable component method");
    return new CreateOrderEventsProvider(checkedOrderApi);
  }

  /**
   * Each accessor result is checked right after it is read, so the first null one stops the build
   * with a NullPointerException and later accessors are not called.
   */
  private HomePresenter createHomeDependencies() {
    final ProfileStore checkedProfileStore = appComponent.profileStore();
    Preconditions.checkNotNull(checkedProfileStore, "Cannot return null from a non-@Nullable component method");
    final AuthSession checkedAuthSession = appComponent.authSession();
    Preconditions.checkNotNull(checkedAuthSession, "Cannot return null from a non-@Nullable component method");
    final ListingAnalyticsTracker checkedListingAnalyticsTracker = appComponent.listingAnalyticsTracker();
    Preconditions.checkNotNull(checkedListingAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    final MainNavigator checkedMainNavigator = appComponent.mainNavigator();
    Preconditions.checkNotNull(checkedMainNavigator, "Cannot return null from a non-@Nullable component method");
    final CartRepository checkedCartRepository = appComponent.cartRepository();
    Preconditions.checkNotNull(checkedCartRepository, "Cannot return null from a non-@Nullable component method");
    final ProductRepository checkedProductRepository = appComponent.productRepository();
    Preconditions.checkNotNull(checkedProductRepository, "Cannot return null from a non-@Nullable component method");
    final IdStore checkedIdStore = appComponent.idStore();
    Preconditions.checkNotNull(checkedIdStore, "Cannot return null from a non-@Nullable component method");
    final PreferencesHelper checkedPreferencesHelper = appComponent.preferencesHelper();
    Preconditions.checkNotNull(checkedPreferencesHelper, "Cannot return null from a non-@Nullable component method");
    // The two OrderApi wrappers are built here, between the PreferencesHelper and Subjects reads,
    // so a null OrderApi is reported before Subjects is read.
    final OrderUpdateNotifier orderUpdateNotifier = createOrderUpdateNotifier();
    final CreateOrderEventsProvider createOrderEventsProvider = createOrderEventsProvider();
    final Subjects checkedSubjects = appComponent.subjects();
    Preconditions.checkNotNull(checkedSubjects, "Cannot return null from a non-@Nullable component method");
    final ShopRepository checkedShopRepository = appComponent.shopRepository();
    Preconditions.checkNotNull(checkedShopRepository, "Cannot return null from a non-@Nullable component method");
    final ABTestRepository checkedAbTestRepository = appComponent.abTestRepository();
    Preconditions.checkNotNull(checkedAbTestRepository, "Cannot return null from a non-@Nullable component method");
    final FeatureFlags checkedFeatureFlags = appComponent.featureFlags();
    Preconditions.checkNotNull(checkedFeatureFlags, "Cannot return null from a non-@Nullable component method");
    // Arguments are positional, so their order must match the HomePresenter constructor's
    // parameter order; a reorder that keeps the types compatible would compile but wire in the
    // wrong object.
    return new HomePresenter(checkedProfileStore, checkedAuthSession, checkedListingAnalyticsTracker, checkedMainNavigator, checkedCartRepository, checkedProductRepository, checkedIdStore, checkedPreferencesHelper, orderUpdateNotifier, createOrderEventsProvider, checkedSubjects, checkedShopRepository, checkedAbTestRepository, checkedFeatureFlags);
  }

  /**
   * Only copies the AppComponent from the builder; no dependency is resolved until inject is
   * called.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns the same instance it was given; inject ignores that return value.
   */
  private HomeActivity injectHome(HomeActivity instance) {
    HomePresenterInjector.injectPresenter(instance, createHomeDependencies());
    return instance;
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHome(activity);
  }

  /**
   * build checks that the AppComponent was set, and the setter rejects null, so a component never
   * exists without one.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws NullPointerException on null; calling it again replaces the stored component.
     */
    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    public HomeInjector build() {
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new HomeComponentImpl(this);
    }
  }
}
