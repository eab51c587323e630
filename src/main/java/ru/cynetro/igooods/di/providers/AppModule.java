/*
 * Tells Dagger how to satisfy the app's dependencies: for each interface it names the concrete
 * class to hand out, and for platform, analytics, network, remote-config and database objects it
 * builds the instance itself. Most methods return the argument Dagger passes in unchanged, leaving
 * construction of those implementations to Dagger's own bindings for them. The only state is the
 * Application given to the constructor, which backs the Context and Application bindings. The five
 * tracker providers feed provideTrackers, which joins them into one AnalyticsDispatcher, and
 * several later provide methods reach the same objects by delegating to earlier ones.
 */
package ru.cynetro.igooods.di.providers;

import android.app.Application;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.appsflyer.AppsFlyerLib;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;

import dagger.Module;
import dagger.Provides;
import ru.cynetro.igooods.App;
import ru.cynetro.igooods.R;
import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.analytics.AnalyticsDispatcherImpl;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.analytics.CurrentActivityProviderImpl;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;
import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.analytics2.BaseAnalyticsLogger;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;
import ru.cynetro.igooods.analytics2.FirebaseEventTracker;
import ru.cynetro.igooods.analytics2.YandexMetricaTracker;
import ru.cynetro.igooods.data.local.database.Database;
import ru.cynetro.igooods.data.local.database.Migrations;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.order2.OrderRepository;
import ru.cynetro.igooods.data.local.database.shop.ShopDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.shop.ShopRepository;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.remoteconfig.RemoteConfigImpl;
import ru.cynetro.igooods.cart.FavoriteDiffHolderImpl;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.i.a.address.AddressInteractorImpl;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSenderImpl;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalyticsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommands;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommandsImpl;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTrackerImpl;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalytics;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalyticsImpl;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderImpl;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalyticsImpl;
import ru.cynetro.igooods.i.a.c.search.SearchAnalytics;
import ru.cynetro.igooods.i.a.c.search.SearchAnalyticsImpl;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerImpl;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsImpl;
import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.crash.MetricaErrorReporter;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl;
import ru.cynetro.igooods.data.repository.address.AddressRepository;
import ru.cynetro.igooods.data.repository.address.LocationAddressRepository;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.data.advertising.AdvertisingRepositoryImpl;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.session.AuthSessionImpl;
import ru.cynetro.igooods.cart2.CartRepository;
import ru.cynetro.igooods.cart2.CartStore;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.city3.CityRepositoryImpl;
import ru.cynetro.igooods.cleanup.UserDataCleaner;
import ru.cynetro.igooods.cleanup.UserDataCleanerImpl;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.contact2.ContactInfoImpl;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.domain.repository.endpoint.PreferencesEndpointStore;
import ru.cynetro.igooods.data.repository.features.AllFeaturesEnabled;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.domain.repository.filter.FilterRepositoryImpl;
import ru.cynetro.igooods.data.repository.profile.FullProfileRepository;
import ru.cynetro.igooods.data.repository.profile.FullProfileSource;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.data.repository.payment.PaymentGatewayImpl;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.orderid.IdStoreImpl;
import ru.cynetro.igooods.mapconfig.MapConfig;
import ru.cynetro.igooods.mapconfig.MapConfigImpl;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.i.e.techwork.TechWorkRepositoryImpl;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.offer.OfferLinkSourceImpl;
import ru.cynetro.igooods.order.cart.OrderCartPresenter;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.CartEditorImpl;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.order.navigation.OrderNavigatorImpl;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.payment.PaymentRepositoryImpl;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepositoryImpl;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsImpl;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.data.product.ProductRepositoryImpl;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.profile.ProfileRepositoryImpl;
import ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.rating.RatingRepository;
import ru.cynetro.igooods.rating.RatingRepositoryImpl;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolderImpl;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.sorttype.SortTypeStoreImpl;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.subjects.SubjectsImpl;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.timeslot.TimeSlotStoreImpl;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.data.user.UserRepositoryImpl;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.navigation.NavigatorImpl;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.checkout2.CheckoutFlowStateImpl;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;
import ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl;
import ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.cloudtips.state.CloudTipsStateImpl;

/**
 * No method here carries a scope annotation, so Dagger calls a method each time its type is
 * resolved; for the pass-through bindings, whether callers share one object depends only on how
 * the implementation class passed in is scoped.
 */
@Module
public final class AppModule {
    /**
     * The one piece of state: every Context or Application binding in this module returns this
     * same object, and provideRemoteConfig reads it directly.
     */
    private final Application app;

    /**
     * The constructor stores app without checks, so the value given here is exactly what
     * getContext, getApplication and their delegates return; Dagger cannot create this module on
     * its own because of this argument, so the component must be handed an instance.
     */
    public AppModule(Application app) {
        this.app = app;
    }

    /**
     * Binds Context to the Application, which lives as long as the process, so the trackers and
     * Room database built from it never keep an Activity alive.
     */
    @Provides
    public Context getContext() {
        return app;
    }

    /**
     * Same object as getContext, typed as Application for callers that need Application-only APIs.
     */
    @Provides
    public Application getApplication() {
        return app;
    }

    /**
     * Dagger matches providers by return type, never by method name, so this serves EndpointStore
     * with PreferencesEndpointStore; UserRepositoryFactory.proxyProvide is the caller that reaches
     * it.
     */
    @Provides
    public EndpointStore bindUserRepository(PreferencesEndpointStore repository) {
        return repository;
    }

    /**
     * Serves ProfileStore with UserRepositoryImpl; CartRepositoryFactory.proxyBind calls this
     * method by name, so renaming it or changing its parameter type means changing that factory
     * too.
     */
    @Provides
    public ProfileStore bindCartRepository(UserRepositoryImpl repository) {
        return repository;
    }

    /**
     * The returned reference is the argument itself, not a copy or wrapper, so
     * FilterRepositoryImpl's own state is what FilterRepository callers see.
     */
    @Provides
    public FilterRepository bindFilterRepository(FilterRepositoryImpl filterRepository) {
        return filterRepository;
    }

    /**
     * The fully qualified parameter is the ui.address AddressRepository, not the imported
     * data.repository.address one; this method exposes it through AddressApi.
     */
    @Provides
    public AddressApi bindOrderRepository(ru.cynetro.igooods.ui.address.AddressRepository repository) {
        return repository;
    }

    /**
     * Binds GooglePayGateway to GooglePayGatewayImpl; the PaymentGateway binding just below is a
     * separate type from the data.repository.payment package.
     */
    @Provides
    public GooglePayGateway bindCheckoutInteractor(GooglePayGatewayImpl interactor) {
        return interactor;
    }

    /**
     * PaymentGateway here is the data.repository.payment interface; the payment package's
     * PaymentRepository and the paymentcards PaymentCardRepository are bound separately further
     * down.
     */
    @Provides
    public PaymentGateway bindPaymentProvider(PaymentGatewayImpl provider) {
        return provider;
    }

    /**
     * Every MainNavigator request receives the NavigatorImpl Dagger resolves; this method adds no
     * logic of its own.
     */
    @Provides
    public MainNavigator bindHomeNavigator(NavigatorImpl homeNavigator) {
        return homeNavigator;
    }

    /**
     * FeatureFlags callers receive AllFeaturesEnabled; the parameter type here and in
     * provideFeatureFlags is what selects the flag source.
     */
    @Provides
    public FeatureFlags bindAddressRepository(AllFeaturesEnabled repository) {
        return repository;
    }

    @Provides
    public AnalyticsCommands bindSearchInteractor(AnalyticsCommandsImpl interactor) {
        return interactor;
    }

    @Provides
    public PreferenceFlags bindCatalogRepository(PreferenceFlagsImpl repository) {
        return repository;
    }

    /**
     * UnitRelayHolder resolves to UnitRelayHolderImpl; the filter.relay RelayPair bound near the
     * end is a different type.
     */
    @Provides
    public UnitRelayHolder bindProductRepository(UnitRelayHolderImpl repository) {
        return repository;
    }

    /**
     * Note the direction: FullProfileSource is the interface and FullProfileRepository the
     * implementation handed out.
     */
    @Provides
    public FullProfileSource bindReviewRepository(FullProfileRepository repository) {
        return repository;
    }

    /**
     * DiffOrderService requests are served by CartEditorImpl.
     */
    @Provides
    public DiffOrderService bindOrderStateHolder(CartEditorImpl localOrderStateHolder) {
        return localOrderStateHolder;
    }

    /**
     * This AddressRepository is the imported data.repository.address type, served by
     * LocationAddressRepository; the ui.address class of the same simple name is bound to
     * AddressApi above.
     */
    @Provides
    public AddressRepository bindNotificationRepository(LocationAddressRepository repository) {
        return repository;
    }

    /**
     * ErrorReporter injections resolve to MetricaErrorReporter here, so swapping the crash backend
     * means changing this parameter type.
     */
    @Provides
    public ErrorReporter bindLogger(MetricaErrorReporter logger) {
        return logger;
    }

    /**
     * UserDataCleaner is served by UserDataCleanerImpl unchanged; what it clears is defined in
     * that class, not here.
     */
    @Provides
    public UserDataCleaner bindUserDataCleaner(UserDataCleanerImpl repository) {
        return repository;
    }

    /**
     * Like TimedEventCommands, AnalyticsCommands and DeliveryTypeCommands in this group,
     * SimpleEventCommands is bound straight to its Impl with no wrapping.
     */
    @Provides
    public SimpleEventCommands bindProfileInteractor(SimpleEventCommandsImpl interactor) {
        return interactor;
    }

    @Provides
    public MapConfig bindBrandRepository(MapConfigImpl repository) {
        return repository;
    }

    @Provides
    public Subjects bindCityRepository(SubjectsImpl repository) {
        return repository;
    }

    @Provides
    public OfferLinkSource bindDeliveryRepository(OfferLinkSourceImpl repository) {
        return repository;
    }

    @Provides
    public TimedEventCommands bindLoginInteractor(TimedEventCommandsImpl interactor) {
        return interactor;
    }

    /**
     * OrderRepository here is the database.order2 interface, served by
     * OrderDatabaseRepositoryImpl.
     */
    @Provides
    public OrderRepository bindLocalCartRepository(OrderDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public OrderNavigator bindTokenRepository(OrderNavigatorImpl repository) {
        return repository;
    }

    /**
     * ABTestRepository is served by ABTestRepositoryImpl; SessionRepositoryFactory.proxyBind calls
     * this method by name.
     */
    @Provides
    public ABTestRepository bindSessionRepository(ABTestRepositoryImpl repository) {
        return repository;
    }

    /**
     * OrderRatingFlowNavigatorFactory.proxyBind calls this by name, passing a
     * FragmentRatingFlowNavigator it already holds.
     */
    @Provides
    public RatingFlowNavigator bindOrderRatingFlowNavigator(FragmentRatingFlowNavigator orderRatingFlowNavigator) {
        return orderRatingFlowNavigator;
    }

    /**
     * CurrentActivityProvider resolves to CurrentActivityProviderImpl; how the current Activity is
     * tracked lives in that class, not here.
     */
    @Provides
    public CurrentActivityProvider bindActivityRepository(CurrentActivityProviderImpl activityRepositoryImpl) {
        return activityRepositoryImpl;
    }

    @Provides
    public CloudTipsState bindRatingRepository(CloudTipsStateImpl repository) {
        return repository;
    }

    @Provides
    public AddressDatabaseRepository bindOfferRepository(AddressDatabaseRepositoryImpl repository) {
        return repository;
    }

    /**
     * ShoppingTracker and ListingAnalyticsTracker come from the i.analytics packages, while
     * PropertyAnalytics, SearchAnalytics, DeliveryAnalytics and NotificationAnalytics come from
     * i.a.c; each is bound to its own Impl by a separate method.
     */
    @Provides
    public ShoppingTracker bindRefundInteractor(ShoppingTrackerImpl interactor) {
        return interactor;
    }

    @Provides
    public PaymentRepository bindReceiptRepository(PaymentRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public AdvertisingRepository bindWishRepository(AdvertisingRepositoryImpl repository) {
        return repository;
    }

    /**
     * ProductRepository here is data.product; the data.product2 type of the same simple name is
     * bound separately in provideCatalogProductRepository.
     */
    @Provides
    public ProductRepository bindPromoRepository(ProductRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public ProfileRepository bindCouponRepository(ProfileRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public PropertyAnalytics bindSubscriptionInteractor(PropertyAnalyticsImpl interactor) {
        return interactor;
    }

    /**
     * RatingRepository from the rating package resolves to RatingRepositoryImpl; rating navigation
     * is a separate binding, RatingFlowNavigator, above.
     */
    @Provides
    public RatingRepository bindBannerRepository(RatingRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public ListingAnalyticsTracker bindCartInteractor(ListingAnalyticsTrackerImpl interactor) {
        return interactor;
    }

    @Provides
    public SearchAnalytics bindPriceInteractor(SearchAnalyticsImpl interactor) {
        return interactor;
    }

    /**
     * AuthSession resolves to AuthSessionImpl; callers needing the session get whatever instance
     * Dagger gives for AuthSessionImpl, shared only if that class is scoped.
     */
    @Provides
    public AuthSession bindDeliveryStateRepository(AuthSessionImpl repository) {
        return repository;
    }

    /**
     * CartRepository here is the imported cart2 interface, backed by CartStore; the order.cart
     * CartRepository is bound further down to OrderCartPresenter.
     */
    @Provides
    public CartRepository bindPaymentRepository(CartStore repository) {
        return repository;
    }

    /**
     * PaymentCardRepository, from the repository.paymentcards package, is served by
     * PaymentCardRepositoryImpl.
     */
    @Provides
    public PaymentCardRepository bindStoreRepository(PaymentCardRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public AddressInteractor bindStockInteractor(AddressInteractorImpl interactor) {
        return interactor;
    }

    /**
     * Fully qualified to keep it apart from the imported cart2 CartRepository; requests for this
     * order.cart type receive OrderCartPresenter.
     */
    @Provides
    public ru.cynetro.igooods.order.cart.CartRepository bindBrandsRepository(OrderCartPresenter repository) {
        return repository;
    }

    @Provides
    public DeliveryAnalytics bindCatalogInteractor(DeliveryAnalyticsImpl interactor) {
        return interactor;
    }

    @Provides
    public NotificationAnalytics bindSearchHistoryInteractor(NotificationAnalyticsImpl interactor) {
        return interactor;
    }

    @Provides
    public OrderAnalyticsSender bindImageInteractor(OrderAnalyticsSenderImpl interactor) {
        return interactor;
    }

    /**
     * ShopRepository here is the database.shop interface; the shop package's ShopRepository is
     * bound only in provideShopRepository further down.
     */
    @Provides
    public ShopRepository bindRecentlyViewedRepository(ShopDatabaseRepositoryImpl repository) {
        return repository;
    }

    /**
     * CheckoutDatabaseRepository, like CityDatabaseRepository and TimeSlotRepository below, is an
     * interface from the data.local.database packages bound to its database Impl.
     */
    @Provides
    public CheckoutDatabaseRepository bindSizeRepository(CheckoutDatabaseRepositoryImpl repository) {
        return repository;
    }

    /**
     * CheckoutFlowState resolves to CheckoutFlowStateImpl; the parameter name callback does not
     * affect which type is bound.
     */
    @Provides
    public CheckoutFlowState bindCallback(CheckoutFlowStateImpl callback) {
        return callback;
    }

    @Provides
    public CartAnalyticsSender bindTimerInteractor(CartAnalyticsSenderImpl interactor) {
        return interactor;
    }

    @Provides
    public CityDatabaseRepository bindColorRepository(CityDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public SortTypeStore bindFavoriteRepository(SortTypeStoreImpl repository) {
        return repository;
    }

    /**
     * CityRepository from the city3 package is a separate type from the CityDatabaseRepository
     * bound just above; each has its own Impl.
     */
    @Provides
    public CityRepository bindTagRepository(CityRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public ContactInfo bindAuthRepository(ContactInfoImpl repository) {
        return repository;
    }

    /**
     * TimeSlotStore (timeslot package) and TimeSlotRepository (database timeslot3 package) just
     * below are different types with different implementations.
     */
    @Provides
    public TimeSlotStore bindHistoryRepository(TimeSlotStoreImpl repository) {
        return repository;
    }

    @Provides
    public TimeSlotRepository bindCountersRepository(TimeSlotDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public IdStore bindPhoneRepository(IdStoreImpl repository) {
        return repository;
    }

    @Provides
    public PushTokenStore bindCodeRepository(PreferencesPushTokenStore repository) {
        return repository;
    }

    /**
     * DeliveryTypeCommands resolves to DeliveryTypeCommandsImpl; like the other analytics command
     * types, it gets no wrapper here.
     */
    @Provides
    public DeliveryTypeCommands bindOfferInteractor(DeliveryTypeCommandsImpl interactor) {
        return interactor;
    }

    /**
     * MapStateController is served by TechWorkRepositoryImpl, a class whose name differs from the
     * interface; the pairing is set by types only.
     */
    @Provides
    public MapStateController bindMessageRepository(TechWorkRepositoryImpl repository) {
        return repository;
    }

    /**
     * CheckoutModel callers receive DeliveryAddressStore; the pairing is set only by the parameter
     * and return types.
     */
    @Provides
    public CheckoutModel bindWalletRepository(DeliveryAddressStore repository) {
        return repository;
    }

    /**
     * AppEventsLogger.newLogger builds a new logger for the given Context on each call, and
     * FacebookEventLogger wraps it; FacebookTrackerFactory and provideFacebookEventLogger both end
     * up here.
     */
    @Provides
    public FacebookEventLogger provideFacebookTracker(Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        return new FacebookEventLogger(logger);
    }

    /**
     * FirebaseAnalytics.getInstance returns the process-wide Firebase instance, so repeated calls
     * wrap one shared analytics object in a new FirebaseEventTracker each time.
     */
    @Provides
    public FirebaseEventTracker provideFirebaseTracker(Context context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        return new FirebaseEventTracker(instance);
    }

    /**
     * Needs no Context or SDK handle from Dagger; the tracker is built with its no-argument
     * constructor, and provideYandexMetricaTracker delegates here.
     */
    @Provides
    public YandexMetricaTracker provideAppMetricaTracker() {
        return new YandexMetricaTracker();
    }

    /**
     * AppsFlyerLib.getInstance returns the SDK singleton; the Context is passed alongside it to
     * the tracker rather than to getInstance.
     */
    @Provides
    public AppsFlyerTracker provideAppsFlyerTracker(Context context) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        return new AppsFlyerTracker(instance, context);
    }

    /**
     * The value returned by com.amplitude.api.Amplitude.getInstance() goes straight into the
     * tracker. No Context is needed here.
     */
    @Provides
    public AmplitudeTracker provideAmplitudeTracker() {
        // Amplitude.getInstance() with no name returns the default client, so every
        // AmplitudeTracker built here shares one client.
        com.amplitude.api.AmplitudeClient instance = com.amplitude.api.Amplitude.getInstance();
        return new AmplitudeTracker(instance);
    }

    /**
     * Reads the context through App.Companion.getInstance() rather than the app field;
     * getApplicationContext() keeps the manager tied to the process-wide context, not an Activity.
     */
    @Provides
    public NotificationManagerCompat provideNotificationManager() {
        return NotificationManagerCompat.from(App.Companion.getInstance().getApplicationContext());
    }

    /**
     * The five trackers go into an array typed by their shared BaseAnalyticsLogger supertype, then
     * a list, then a HashSet, so AnalyticsDispatcherImpl receives them without a fixed order; if
     * two were equal under equals(), only one would remain. Any order the dispatcher uses comes
     * from HashSet iteration, not from the parameter order here.
     */
    @Provides
    public AnalyticsDispatcher provideTrackers(
            FirebaseEventTracker firebaseTracker,
            FacebookEventLogger facebookTracker,
            YandexMetricaTracker appmetricaTracker,
            AmplitudeTracker amplitudeTracker,
            AppsFlyerTracker appsflyerTracker
    ) {
        // every tracker receives the dispatched events
        return new AnalyticsDispatcherImpl(
                new HashSet<>(
                        kotlin.collections.CollectionsKt
                                .listOf(new BaseAnalyticsLogger[]{
                                        firebaseTracker,
                                        facebookTracker,
                                        appmetricaTracker,
                                        amplitudeTracker,
                                        appsflyerTracker
                                })
                )
        );
    }

    /**
     * Hands preferencesHelper to ServerApi.Companion.create and returns whatever it builds; with
     * no scope here, every resolution calls create again, and provideServerApi below delegates to
     * this method.
     */
    @Provides
    public ServerApi provideSettingsStorage(PreferencesHelper preferencesHelper) {
        return ServerApi.Companion.create(preferencesHelper);
    }

    /**
     * The defaults come from R.xml.remote_config_defaults; fetch times are kept in preferencesHelper.
     */
    @Provides
    public RemoteConfig provideRemoteConfig(PreferencesHelper preferencesHelper) {
        // Uses the app field directly instead of a Context parameter, so remote config works
        // against the same Application that getContext returns.
        return new RemoteConfigImpl(app, R.xml.remote_config_defaults, preferencesHelper);
    }

    /**
     * Opens the Room store and wraps it in DatabaseRepositoryImpl; provideDatabase delegates here,
     * and with no scope each resolution builds a new Database object over the same file.
     */
    @Provides
    public DatabaseRepository provideLocalDatabase(Context context) {
        // The raw RoomDatabase.Builder type is why build() needs the cast to Database below; the
        // name "database" is the file Room opens in the app's database directory, so changing it
        // starts a new, empty file.
        androidx.room.RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context, Database.class, "database");
        // Room chains these migrations when the stored version is older than the Database class
        // version; a stored version with no path through them makes Room throw when opening the
        // store.
        builder.addMigrations(new androidx.room.migration.Migration[]{Migrations.INSTANCE.getMIGRATION_1_2(), Migrations.INSTANCE.getMIGRATION_2_3()});
        // Without this call Room throws IllegalStateException for queries made on the main thread;
        // with it, such queries run and block that thread until they finish.
        builder.allowMainThreadQueries();
        // Room opens the file on first use rather than in build(), so a missing migration path
        // shows up at the first query, not here.
        Database database = (Database) builder.build();
        return new DatabaseRepositoryImpl(database);
    }

    /*
     * The provide methods below are the ones the di.app.module.AppModule_Provide*Factory classes
     * call, one per factory. Each interface binding hands back the implementation it is given;
     * the platform, server, database and tracker ones build through the methods above.
     */

    // Not a second @Provides for Context: getContext() above is the binding.
    public android.content.Context provideContext() {
        return getContext();
    }

    /**
     * Delegates to provideSettingsStorage, so both ServerApi methods go through
     * ServerApi.Companion.create with the same PreferencesHelper.
     */
    @Provides
    public ru.cynetro.igooods.network.ServerApi provideServerApi(ru.cynetro.igooods.preferences.PreferencesHelper preferencesHelper) {
        return provideSettingsStorage(preferencesHelper);
    }

    @Provides
    public ru.cynetro.igooods.crash.ErrorReporter provideErrorReporter(ru.cynetro.igooods.crash.MetricaErrorReporter metricaErrorReporter) {
        return metricaErrorReporter;
    }

    /**
     * The cart2 CartRepository, backed by CartStore as in bindPaymentRepository.
     */
    @Provides
    public ru.cynetro.igooods.cart2.CartRepository provideCartRepository(ru.cynetro.igooods.cart2.CartStore cartStore) {
        return cartStore;
    }

    /**
     * Delegates to provideLocalDatabase, so each call here builds a new Room Database object with
     * the same migrations and main-thread setting.
     */
    @Provides
    public ru.cynetro.igooods.data.local.database.repository.DatabaseRepository provideDatabase(android.content.Context context) {
        return provideLocalDatabase(context);
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository provideAddressDatabaseRepository(ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl addressDatabaseRepositoryImpl) {
        return addressDatabaseRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository provideTimeSlotDatabaseRepository(ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl timeSlotDatabaseRepositoryImpl) {
        return timeSlotDatabaseRepositoryImpl;
    }

    /**
     * CheckoutModel from address3 is served by DeliveryAddressStore from the same package, as in
     * bindWalletRepository.
     */
    @Provides
    public ru.cynetro.igooods.address3.CheckoutModel provideCheckoutModel(ru.cynetro.igooods.address3.DeliveryAddressStore deliveryAddressStore) {
        return deliveryAddressStore;
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.shop.ShopRepository provideShopDatabaseRepository(ru.cynetro.igooods.data.local.database.shop.ShopDatabaseRepositoryImpl shopDatabaseRepositoryImpl) {
        return shopDatabaseRepositoryImpl;
    }

    /**
     * This is the shop-package ShopRepository, distinct from the database.shop one just above; it
     * has no counterpart among the bind methods at the top.
     */
    @Provides
    public ru.cynetro.igooods.shop.ShopRepository provideShopRepository(ru.cynetro.igooods.shop.ShopRepositoryImpl shopRepositoryImpl) {
        return shopRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.user.ProfileStore provideProfileStore(ru.cynetro.igooods.data.user.UserRepositoryImpl userRepositoryImpl) {
        return userRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore providePushTokenStore(ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore preferencesPushTokenStore) {
        return preferencesPushTokenStore;
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository provideCityDatabaseRepository(ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepositoryImpl cityDatabaseRepositoryImpl) {
        return cityDatabaseRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.city3.CityRepository provideCityRepository(ru.cynetro.igooods.city3.CityRepositoryImpl cityRepositoryImpl) {
        return cityRepositoryImpl;
    }

    /**
     * The Firebase, Facebook and Yandex providers in this group each delegate to their counterpart
     * above, so one construction path serves both names; AmplitudeTracker and AppsFlyerTracker
     * have only their first providers.
     */
    @Provides
    public ru.cynetro.igooods.analytics2.FirebaseEventTracker provideFirebaseEventTracker(android.content.Context context) {
        return provideFirebaseTracker(context);
    }

    @Provides
    public ru.cynetro.igooods.analytics2.FacebookEventLogger provideFacebookEventLogger(android.content.Context context) {
        return provideFacebookTracker(context);
    }

    @Provides
    public ru.cynetro.igooods.analytics2.YandexMetricaTracker provideYandexMetricaTracker() {
        return provideAppMetricaTracker();
    }

    /**
     * Delegates to provideTrackers, so the dispatcher here is built through the same HashSet path
     * from the five trackers Dagger resolves through the providers above.
     */
    @Provides
    public ru.cynetro.igooods.analytics.AnalyticsDispatcher provideAnalyticsDispatcher(ru.cynetro.igooods.analytics2.FirebaseEventTracker firebaseEventTracker, ru.cynetro.igooods.analytics2.FacebookEventLogger facebookEventLogger, ru.cynetro.igooods.analytics2.YandexMetricaTracker yandexMetricaTracker, ru.cynetro.igooods.analytics2.AmplitudeTracker amplitudeTracker, ru.cynetro.igooods.analytics2.AppsFlyerTracker appsFlyerTracker) {
        return provideTrackers(firebaseEventTracker, facebookEventLogger, yandexMetricaTracker, amplitudeTracker, appsFlyerTracker);
    }

    @Provides
    public ru.cynetro.igooods.i.a.c.property.PropertyAnalytics providePropertyAnalytics(ru.cynetro.igooods.i.a.c.property.PropertyAnalyticsImpl propertyAnalyticsImpl) {
        return propertyAnalyticsImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.abtest.ABTestRepository provideAbTestRepository(ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl aBTestRepositoryImpl) {
        return aBTestRepositoryImpl;
    }

    /**
     * The data.product2 ProductRepository, separate from the data.product type bound in
     * bindPromoRepository and provideProductRepository; no bind method at the top serves it.
     */
    @Provides
    public ru.cynetro.igooods.data.product2.ProductRepository provideCatalogProductRepository(ru.cynetro.igooods.data.product2.ProductRepositoryImpl productRepositoryImpl) {
        return productRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.repository.filter.FilterRepository provideFilterRepository(ru.cynetro.igooods.domain.repository.filter.FilterRepositoryImpl filterRepositoryImpl) {
        return filterRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.order2.OrderRepository provideOrderDatabaseRepository(ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl orderDatabaseRepositoryImpl) {
        return orderDatabaseRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.cleanup.UserDataCleaner provideUserDataCleaner(ru.cynetro.igooods.cleanup.UserDataCleanerImpl userDataCleanerImpl) {
        return userDataCleanerImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.repository.relay.UnitRelayHolder provideUnitRelayHolder(ru.cynetro.igooods.data.repository.relay.UnitRelayHolderImpl unitRelayHolderImpl) {
        return unitRelayHolderImpl;
    }

    @Provides
    public ru.cynetro.igooods.session.AuthSession provideAuthSession(ru.cynetro.igooods.session.AuthSessionImpl authSessionImpl) {
        return authSessionImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService provideDiffOrderService(ru.cynetro.igooods.domain.repository.cart.diff_holder.CartEditorImpl cartEditorImpl) {
        return cartEditorImpl;
    }

    /**
     * The order.cart CartRepository, served by OrderCartPresenter as in bindBrandsRepository; the
     * cart2 type is handled by provideCartRepository.
     */
    @Provides
    public ru.cynetro.igooods.order.cart.CartRepository provideOrderCartRepository(ru.cynetro.igooods.order.cart.OrderCartPresenter orderCartPresenter) {
        return orderCartPresenter;
    }

    /**
     * FavoriteDiffHolder has no bind method at the top even though FavoriteDiffHolderImpl is
     * imported there; this is its only binding in the module.
     */
    @Provides
    public ru.cynetro.igooods.cart.FavoriteDiffHolder provideFavoriteDiffHolder(ru.cynetro.igooods.cart.FavoriteDiffHolderImpl favoriteDiffHolderImpl) {
        return favoriteDiffHolderImpl;
    }

    @Provides
    public ru.cynetro.igooods.sorttype.SortTypeStore provideSortTypeStore(ru.cynetro.igooods.sorttype.SortTypeStoreImpl sortTypeStoreImpl) {
        return sortTypeStoreImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.product.ProductRepository provideProductRepository(ru.cynetro.igooods.data.product.ProductRepositoryImpl productRepositoryImpl) {
        return productRepositoryImpl;
    }

    /**
     * OrderApi is bound only here, to OrderApiImpl from the same order2 package.
     */
    @Provides
    public ru.cynetro.igooods.order2.OrderApi provideOrderApi(ru.cynetro.igooods.order2.OrderApiImpl orderApiImpl) {
        return orderApiImpl;
    }

    @Provides
    public ru.cynetro.igooods.cloudtips.state.CloudTipsState provideCloudTipsState(ru.cynetro.igooods.cloudtips.state.CloudTipsStateImpl cloudTipsStateImpl) {
        return cloudTipsStateImpl;
    }

    @Provides
    public ru.cynetro.igooods.mapconfig.MapConfig provideMapConfig(ru.cynetro.igooods.mapconfig.MapConfigImpl mapConfigImpl) {
        return mapConfigImpl;
    }

    /**
     * AddressApi from ui.address is served by the ui.address AddressRepository, not by
     * LocationAddressRepository.
     */
    @Provides
    public ru.cynetro.igooods.ui.address.AddressApi provideAddressApi(ru.cynetro.igooods.ui.address.AddressRepository addressRepository) {
        return addressRepository;
    }

    /**
     * The data.repository.address AddressRepository, served by LocationAddressRepository; the
     * fully qualified names keep it apart from the ui.address class in the method above.
     */
    @Provides
    public ru.cynetro.igooods.data.repository.address.AddressRepository provideLocationAddressRepository(ru.cynetro.igooods.data.repository.address.LocationAddressRepository locationAddressRepository) {
        return locationAddressRepository;
    }

    @Provides
    public ru.cynetro.igooods.contact2.ContactInfo provideContactInfo(ru.cynetro.igooods.contact2.ContactInfoImpl contactInfoImpl) {
        return contactInfoImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker provideListingAnalyticsTracker(ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTrackerImpl listingAnalyticsTrackerImpl) {
        return listingAnalyticsTrackerImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.profile.ProfileRepository provideProfileRepository(ru.cynetro.igooods.data.profile.ProfileRepositoryImpl profileRepositoryImpl) {
        return profileRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.orderid.IdStore provideIdStore(ru.cynetro.igooods.orderid.IdStoreImpl idStoreImpl) {
        return idStoreImpl;
    }

    /**
     * CategoryRepository appears only in this group, served by CategoryRepositoryImpl.
     */
    @Provides
    public ru.cynetro.igooods.category.CategoryRepository provideCategoryRepository(ru.cynetro.igooods.category.CategoryRepositoryImpl categoryRepositoryImpl) {
        return categoryRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.payment.PaymentRepository providePaymentRepository(ru.cynetro.igooods.payment.PaymentRepositoryImpl paymentRepositoryImpl) {
        return paymentRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.repository.endpoint.EndpointStore provideEndpointStore(ru.cynetro.igooods.domain.repository.endpoint.PreferencesEndpointStore preferencesEndpointStore) {
        return preferencesEndpointStore;
    }

    @Provides
    public ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags providePreferenceFlags(ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsImpl preferenceFlagsImpl) {
        return preferenceFlagsImpl;
    }

    @Provides
    public ru.cynetro.igooods.checkout2.CheckoutFlowState provideCheckoutFlowState(ru.cynetro.igooods.checkout2.CheckoutFlowStateImpl checkoutFlowStateImpl) {
        return checkoutFlowStateImpl;
    }

    /**
     * Delegates to getApplication, so it returns the same app field as provideContext.
     */
    @Provides
    public android.app.Application provideApplication() {
        return getApplication();
    }

    @Provides
    public ru.cynetro.igooods.analytics.CurrentActivityProvider provideCurrentActivityProvider(ru.cynetro.igooods.analytics.CurrentActivityProviderImpl currentActivityProviderImpl) {
        return currentActivityProviderImpl;
    }

    @Provides
    public ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository providePaymentCardRepository(ru.cynetro.igooods.repository.paymentcards.PaymentCardRepositoryImpl paymentCardRepositoryImpl) {
        return paymentCardRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.payment.googlepay.GooglePayGateway provideGooglePayGateway(ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl googlePayGatewayImpl) {
        return googlePayGatewayImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.repository.payment.PaymentGateway providePaymentGateway(ru.cynetro.igooods.data.repository.payment.PaymentGatewayImpl paymentGatewayImpl) {
        return paymentGatewayImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.repository.profile.FullProfileSource provideFullProfileSource(ru.cynetro.igooods.data.repository.profile.FullProfileRepository fullProfileRepository) {
        return fullProfileRepository;
    }

    @Provides
    public ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics provideDeliveryAnalytics(ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalyticsImpl deliveryAnalyticsImpl) {
        return deliveryAnalyticsImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.a.address.AddressInteractor provideAddressInteractor(ru.cynetro.igooods.i.a.address.AddressInteractorImpl addressInteractorImpl) {
        return addressInteractorImpl;
    }

    @Provides
    public ru.cynetro.igooods.subjects.Subjects provideSubjects(ru.cynetro.igooods.subjects.SubjectsImpl subjectsImpl) {
        return subjectsImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.repository.features.FeatureFlags provideFeatureFlags(ru.cynetro.igooods.data.repository.features.AllFeaturesEnabled allFeaturesEnabled) {
        return allFeaturesEnabled;
    }

    @Provides
    public ru.cynetro.igooods.navigation.MainNavigator provideMainNavigator(ru.cynetro.igooods.navigation.NavigatorImpl navigatorImpl) {
        return navigatorImpl;
    }

    @Provides
    public ru.cynetro.igooods.cart.analytics.CartAnalyticsSender provideCartAnalyticsSender(ru.cynetro.igooods.cart.analytics.CartAnalyticsSenderImpl cartAnalyticsSenderImpl) {
        return cartAnalyticsSenderImpl;
    }

    /**
     * OrderCommands from the i.a.c.order package is bound only here, to OrderCommandsImpl.
     */
    @Provides
    public ru.cynetro.igooods.i.a.c.order.OrderCommands provideOrderCommands(ru.cynetro.igooods.i.a.c.order.OrderCommandsImpl orderCommandsImpl) {
        return orderCommandsImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands provideDeliveryTypeCommands(ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsImpl deliveryTypeCommandsImpl) {
        return deliveryTypeCommandsImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.a.c.search.SearchAnalytics provideSearchAnalytics(ru.cynetro.igooods.i.a.c.search.SearchAnalyticsImpl searchAnalyticsImpl) {
        return searchAnalyticsImpl;
    }

    /**
     * Returns AnalyticsCommands whatever the MiscEvent wording in its name suggests; Dagger
     * selects it by the return type.
     */
    @Provides
    public ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommands provideMiscEventCommands(ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommandsImpl analyticsCommandsImpl) {
        return analyticsCommandsImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands provideSimpleEventCommands(ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommandsImpl simpleEventCommandsImpl) {
        return simpleEventCommandsImpl;
    }

    @Provides
    public ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands provideTimedEventCommands(ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsImpl timedEventCommandsImpl) {
        return timedEventCommandsImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.a.c.notification.NotificationAnalytics provideNotificationAnalytics(ru.cynetro.igooods.i.a.c.notification.NotificationAnalyticsImpl notificationAnalyticsImpl) {
        return notificationAnalyticsImpl;
    }

    @Provides
    public ru.cynetro.igooods.order.analytics.OrderAnalyticsSender provideOrderAnalyticsSender(ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderImpl orderAnalyticsSenderImpl) {
        return orderAnalyticsSenderImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker provideShoppingTracker(ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerImpl shoppingTrackerImpl) {
        return shoppingTrackerImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository provideCheckoutDatabaseRepository(ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepositoryImpl checkoutDatabaseRepositoryImpl) {
        return checkoutDatabaseRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.i.e.techwork.MapStateController provideMapStateController(ru.cynetro.igooods.i.e.techwork.TechWorkRepositoryImpl techWorkRepositoryImpl) {
        return techWorkRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.timeslot.TimeSlotStore provideTimeSlotStore(ru.cynetro.igooods.timeslot.TimeSlotStoreImpl timeSlotStoreImpl) {
        return timeSlotStoreImpl;
    }

    @Provides
    public ru.cynetro.igooods.order.navigation.OrderNavigator provideOrderNavigator(ru.cynetro.igooods.order.navigation.OrderNavigatorImpl orderNavigatorImpl) {
        return orderNavigatorImpl;
    }

    @Provides
    public ru.cynetro.igooods.data.advertising.AdvertisingRepository provideAdvertisingRepository(ru.cynetro.igooods.data.advertising.AdvertisingRepositoryImpl advertisingRepositoryImpl) {
        return advertisingRepositoryImpl;
    }

    @Provides
    public ru.cynetro.igooods.rating.RatingRepository provideRatingRepository(ru.cynetro.igooods.rating.RatingRepositoryImpl ratingRepositoryImpl) {
        return ratingRepositoryImpl;
    }

    /**
     * RelayPair from filter.relay is bound only here, to RelayPairImpl; it is separate from
     * UnitRelayHolder in data.repository.relay.
     */
    @Provides
    public ru.cynetro.igooods.filter.relay.RelayPair provideRelayPair(ru.cynetro.igooods.filter.relay.RelayPairImpl relayPairImpl) {
        return relayPairImpl;
    }

    @Provides
    public ru.cynetro.igooods.offer.OfferLinkSource provideOfferLinkSource(ru.cynetro.igooods.offer.OfferLinkSourceImpl offerLinkSourceImpl) {
        return offerLinkSourceImpl;
    }

    /**
     * FragmentRatingFlowNavigator again serves RatingFlowNavigator;
     * OrderRatingFlowNavigatorFactory calls the bind form above, not this one.
     */
    @Provides
    public ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator provideRatingFlowNavigator(ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator fragmentRatingFlowNavigator) {
        return fragmentRatingFlowNavigator;
    }
}
