/*
 * Exposes the application-wide dependencies as no-argument accessor methods, which feature
 * components read when they build their screen objects. HomeComponentImpl and LaunchComponentImpl
 * each hold an AppComponent and call a subset of these accessors on every injection. They
 * null-check each result before passing it to a presenter constructor, so an implementation that
 * returns null from any accessor they use makes that injection fail. The interface keeps no state
 * of its own; whether an accessor hands back a shared or a new instance is up to the
 * implementation.
 */
package ru.cynetro.igooods.di;

import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalytics;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.search.SearchAnalytics;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.cart.add.CartUpdater;
import ru.cynetro.igooods.i.a.launch.LaunchInteractor;
import ru.cynetro.igooods.i.a.logout.LogoutInteractor;
import ru.cynetro.igooods.i.a.product.UpdateProductUseCase;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.category.CategoryRepository;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.mapconfig.MapConfig;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.rating.RatingRepository;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.data.profile.ProfileRepository;

/**
 * Accessors are looked up by method, not by type alone, so two accessors may return types with the
 * same simple name from different packages.
 */
public interface AppComponent {
    UpdateProductUseCase updateProductUseCase();

    OrderAnalyticsSender orderAnalyticsSender();

    PaymentCardRepository paymentCardRepository();

    RatingFlowNavigator ratingFlowNavigator();

    Subjects subjects();

    ABTestRepository abTestRepository();

    PushTokenStore pushTokenStore();

    /**
     * Used by both the home and launch presenters, so a change to its contract affects both
     * screens.
     */
    AuthSession authSession();

    AddProductInteractor addProductInteractor();

    ShoppingTracker shoppingTracker();

    /**
     * This is the order.cart CartRepository that HomePresenter receives; the cart2 type with the
     * same simple name is reached through getDiscountRepository instead.
     */
    CartRepository cartRepository();

    SortTypeStore sortTypeStore();

    TimedEventCommands timedEventCommands();

    SearchQueryHolder searchQueryHolder();

    ListingAnalyticsTracker listingAnalyticsTracker();

    PropertyAnalytics propertyAnalytics();

    AddressInteractor addressInteractor();

    /**
     * Returns the data.product ProductRepository, the one HomePresenter gets; productSetRepository
     * returns the product2 type of the same simple name.
     */
    ProductRepository productRepository();

    ErrorReporter errorReporter();

    CartUpdater cartUpdater();

    RatingRepository ratingRepository();

    DeliveryTypeCommands deliveryTypeCommands();

    /**
     * HomeComponentImpl passes this as the last HomePresenter argument after a null check.
     */
    FeatureFlags featureFlags();

    SearchAnalytics searchAnalytics();

    TimeSlotStore timeSlotStore();

    CheckoutDatabaseRepository checkoutDatabaseRepository();

    UnitRelayHolder unitRelayHolder();

    /**
     * HomeComponentImpl calls this twice per home injection, once for OrderUpdateNotifier and once
     * for CreateOrderEventsProvider.
     */
    OrderApi orderApi();

    PaymentGateway paymentGateway();

    ContactInfo contactInfo();

    FilterRepository filterRepository();

    ProfileStore profileStore();

    CheckoutFlowState checkoutFlowState();

    PaymentRepository paymentRepository();

    OrderCommands orderCommands();

    /**
     * LaunchComponentImpl wraps this in a new HardUpdateCheckUseCase on every launch injection.
     */
    ServerApi serverApi();

    SimpleEventCommands simpleEventCommands();

    DeliveryAnalytics deliveryAnalytics();

    AnalyticsDispatcher analyticsDispatcher();

    RelayPair relayPair();

    ExternalIntents externalIntents();

    MainNavigator mainNavigator();

    EndpointStore endpointStore();

    LogoutInteractor logoutInteractor();

    /**
     * LaunchComponentImpl wraps this in a new GetSupportPhoneUseCase on every launch injection.
     */
    CityRepository cityRepository();

    MapStateController mapStateController();

    CheckoutModel checkoutModel();

    PreferenceFlags preferenceFlags();

    LaunchInteractor launchInteractor();

    ShopRepository shopRepository();

    MapConfig mapConfig();

    RemoteConfig remoteConfig();

    OrderNavigator orderNavigator();

    PreferencesHelper preferencesHelper();

    CloudTipsState cloudTipsState();

    CategoryRepository categoryRepository();

    /**
     * Feeds the LaunchErrorStateFactory that LaunchComponentImpl builds for each launch presenter.
     */
    ResourceProvider resourceProvider();

    AdvertisingRepository advertisingRepository();

    NotificationAnalytics notificationAnalytics();

    AddressRepository addressRepository();

    /**
     * Shared by the home and launch presenters; both components reject a null result.
     */
    IdStore idStore();

    CurrentActivityProvider currentActivityProvider();

    OfferLinkSource offerLinkSource();

    CartAnalyticsSender cartAnalyticsSender();

    ProfileRepository profileRepository();

    /**
     * Written with its fully qualified name since no import is declared for it.
     */
    ru.cynetro.igooods.ui.flutter.BackNavigationState backNavigationState();

    /**
     * Fully qualified because the imported CartRepository already takes that simple name in this
     * file; the accessor name does not match the type name.
     */
    ru.cynetro.igooods.cart2.CartRepository getDiscountRepository();

    /**
     * Fully qualified for the same reason: ProductRepository is already imported from
     * data.product.
     */
    ru.cynetro.igooods.data.product2.ProductRepository productSetRepository();

    /**
     * Exposes the Android PackageManager through the component like any other dependency.
     */
    android.content.pm.PackageManager packageManager();
}
