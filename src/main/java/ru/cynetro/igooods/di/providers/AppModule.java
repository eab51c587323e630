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
import ru.cynetro.igooods.analytics.trackers.EventTracker;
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
import ru.cynetro.igooods.data.local.database.repository.shop.ShopRepository;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.remoteconfig.RemoteConfigImpl;
import ru.cynetro.igooods.cart.FavoriteDiffHolderImpl;
import ru.cynetro.igooods.domain.favorites.state.FavoritesStateHolder;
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
import ru.cynetro.igooods.domain.interactor.analytics.payment.PaymentAnalyticsSender;
import ru.cynetro.igooods.domain.interactor.analytics.payment.PaymentAnalyticsSenderImpl;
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
import ru.cynetro.igooods.domain.repository.address.AddressRepository;
import ru.cynetro.igooods.data.repository.address.LocationAddressRepository;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.domain.repository.addressapi.AddressApiImpl;
import ru.cynetro.igooods.domain.repository.addressbook.AddressBookRepository;
import ru.cynetro.igooods.domain.repository.addressbook.AddressBookRepositoryImpl;
import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.data.advertising.AdvertisingRepositoryImpl;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.session.AuthSessionImpl;
import ru.cynetro.igooods.domain.repository.cart.CartRepository;
import ru.cynetro.igooods.cart2.CartStore;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.domain.repository.checkout.CheckoutModelImpl;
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
import ru.cynetro.igooods.domain.repository.localdata.LocalDataRepository;
import ru.cynetro.igooods.domain.repository.localdata.LocalDataRepositoryImpl;
import ru.cynetro.igooods.mapconfig.MapConfig;
import ru.cynetro.igooods.mapconfig.MapConfigImpl;
import ru.cynetro.igooods.domain.repository.messages.MessageRepository;
import ru.cynetro.igooods.domain.repository.messages.MessageRepositoryImpl;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.offer.OfferLinkSourceImpl;
import ru.cynetro.igooods.order.cart.OrderCartPresenter;
import ru.cynetro.igooods.domain.repository.order.OrderCartRepository;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;
import ru.cynetro.igooods.domain.repository.order.state.LocalOrderStateHolder;
import ru.cynetro.igooods.domain.repository.orderflow.CommentRepository;
import ru.cynetro.igooods.domain.repository.orderflow.CommentRepositoryImpl;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.order.navigation.OrderNavigatorImpl;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.payment.PaymentRepositoryImpl;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepositoryImpl;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsImpl;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.domain.repository.product.ProductRepository;
import ru.cynetro.igooods.domain.repository.product.ProductRepositoryImpl;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.profile.ProfileRepositoryImpl;
import ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.rating.RatingRepository;
import ru.cynetro.igooods.rating.RatingRepositoryImpl;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolderImpl;
import ru.cynetro.igooods.domain.repository.sizestate.SizeStateRepository;
import ru.cynetro.igooods.domain.repository.sizestate.SizeStateRepositoryImpl;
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
import ru.cynetro.igooods.presentation.main.router.RouterHolder;
import ru.cynetro.igooods.presentation.main.router.RouterHolderImpl;
import ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.cloudtips.state.CloudTipsStateImpl;

/**
 * Dagger module for app-wide bindings. Each bind method returns its argument unchanged, so an
 * interface gets whatever Dagger supplies for the implementation type. None of these methods
 * carries a scope annotation, so Dagger calls them again on every request.
 */
@Module
public final class AppModule {
    /**
     * Every Context and Application request resolves to this one object.
     */
    private final Application app;

    public AppModule(Application app) {
        this.app = app;
    }

    /**
     * Injected Context is always the Application, never an activity, so holders can keep it past
     * any screen's lifetime.
     */
    @Provides
    public Context getContext() {
        return app;
    }

    @Provides
    public Application getApplication() {
        return app;
    }

    /**
     * The factory classes are named after these methods, not after the bound types. For example,
     * UserRepositoryFactory serves EndpointStore, so renaming a method also renames its factory
     * and breaks its callers.
     */
    @Provides
    public EndpointStore bindUserRepository(PreferencesEndpointStore repository) {
        return repository;
    }

    /**
     * CartRepositoryFactory calls this to turn a UserRepositoryImpl into a ProfileStore.
     */
    @Provides
    public ProfileStore bindCartRepository(UserRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public FilterRepository bindFilterRepository(FilterRepositoryImpl filterRepository) {
        return filterRepository;
    }

    @Provides
    public AddressApi bindOrderRepository(AddressApiImpl repository) {
        return repository;
    }

    @Provides
    public GooglePayGateway bindCheckoutInteractor(GooglePayGatewayImpl interactor) {
        return interactor;
    }

    @Provides
    public PaymentGateway bindPaymentProvider(PaymentGatewayImpl provider) {
        return provider;
    }

    @Provides
    public MainNavigator bindHomeNavigator(NavigatorImpl homeNavigator) {
        return homeNavigator;
    }

    /**
     * Every FeatureFlags consumer gets AllFeaturesEnabled. Changing the argument type here changes
     * it for the whole app.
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

    @Provides
    public UnitRelayHolder bindProductRepository(UnitRelayHolderImpl repository) {
        return repository;
    }

    @Provides
    public FullProfileSource bindReviewRepository(FullProfileRepository repository) {
        return repository;
    }

    @Provides
    public FavoritesStateHolder bindFavoritesStateHolder(FavoriteDiffHolderImpl localFavoritesStateHolder) {
        return localFavoritesStateHolder;
    }

    /**
     * DiffOrderService requests are served by LocalOrderStateHolder.
     */
    @Provides
    public DiffOrderService bindOrderStateHolder(LocalOrderStateHolder localOrderStateHolder) {
        return localOrderStateHolder;
    }

    @Provides
    public AddressRepository bindNotificationRepository(LocationAddressRepository repository) {
        return repository;
    }

    @Provides
    public ErrorReporter bindLogger(MetricaErrorReporter logger) {
        return logger;
    }

    @Provides
    public UserDataCleaner bindUserDataCleaner(UserDataCleanerImpl repository) {
        return repository;
    }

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

    @Provides
    public OrderRepository bindLocalCartRepository(OrderDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public OrderNavigator bindTokenRepository(OrderNavigatorImpl repository) {
        return repository;
    }

    /**
     * SessionRepositoryFactory calls this to serve ABTestRepository.
     */
    @Provides
    public ABTestRepository bindSessionRepository(ABTestRepositoryImpl repository) {
        return repository;
    }

    /**
     * OrderRatingFlowNavigatorFactory.proxyBind goes through this method.
     */
    @Provides
    public RatingFlowNavigator bindOrderRatingFlowNavigator(FragmentRatingFlowNavigator orderRatingFlowNavigator) {
        return orderRatingFlowNavigator;
    }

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

    @Provides
    public CommentRepository bindCommentRepository(CommentRepositoryImpl repository) {
        return repository;
    }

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

    @Provides
    public RouterHolder bindRouterHolder(RouterHolderImpl holder) {
        return holder;
    }

    @Provides
    public ProductRepository bindPromoRepository(ProductRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public AddressBookRepository bindAddressBookRepository(AddressBookRepositoryImpl repository) {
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

    @Provides
    public AuthSession bindDeliveryStateRepository(AuthSessionImpl repository) {
        return repository;
    }

    /**
     * CartRepository is served by CartStore, and OrderCartRepository below is served by
     * OrderCartPresenter.
     */
    @Provides
    public CartRepository bindPaymentRepository(CartStore repository) {
        return repository;
    }

    @Provides
    public PaymentCardRepository bindStoreRepository(PaymentCardRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public AddressInteractor bindStockInteractor(AddressInteractorImpl interactor) {
        return interactor;
    }

    @Provides
    public OrderCartRepository bindBrandsRepository(OrderCartPresenter repository) {
        return repository;
    }

    @Provides
    public DeliveryAnalytics bindCatalogInteractor(DeliveryAnalyticsImpl interactor) {
        return interactor;
    }

    @Provides
    public LocalDataRepository bindLocalDataRepository(LocalDataRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public NotificationAnalytics bindSearchHistoryInteractor(NotificationAnalyticsImpl interactor) {
        return interactor;
    }

    @Provides
    public OrderAnalyticsSender bindImageInteractor(OrderAnalyticsSenderImpl interactor) {
        return interactor;
    }

    @Provides
    public ShopRepository bindRecentlyViewedRepository(ShopDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public CheckoutDatabaseRepository bindSizeRepository(CheckoutDatabaseRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public SizeStateRepository bindSizeStateRepository(SizeStateRepositoryImpl repository) {
        return repository;
    }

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

    @Provides
    public CityRepository bindTagRepository(CityRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public ContactInfo bindAuthRepository(ContactInfoImpl repository) {
        return repository;
    }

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

    @Provides
    public DeliveryTypeCommands bindOfferInteractor(DeliveryTypeCommandsImpl interactor) {
        return interactor;
    }

    @Provides
    public MessageRepository bindMessageRepository(MessageRepositoryImpl repository) {
        return repository;
    }

    @Provides
    public CheckoutModel bindWalletRepository(CheckoutModelImpl repository) {
        return repository;
    }

    @Provides
    public PaymentAnalyticsSender bindCardInteractor(PaymentAnalyticsSenderImpl interactor) {
        return interactor;
    }

    /**
     * AppEventsLogger.newLogger builds a fresh logger each time, so every request gets its own
     * FacebookEventLogger.
     */
    @Provides
    public FacebookEventLogger provideFacebookTracker(Context context) {
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        return new FacebookEventLogger(logger);
    }

    /**
     * FirebaseAnalytics.getInstance returns the shared instance, so repeated calls wrap the same
     * object in new trackers.
     */
    @Provides
    public FirebaseEventTracker provideFirebaseTracker(Context context) {
        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
        return new FirebaseEventTracker(instance);
    }

    @Provides
    public YandexMetricaTracker provideAppMetricaTracker() {
        return new YandexMetricaTracker();
    }

    /**
     * AppsFlyerLib.getInstance is process-wide. Only the wrapper is new per call, and the context
     * is handed to it separately.
     */
    @Provides
    public AppsFlyerTracker provideAppsFlyerTracker(Context context) {
        AppsFlyerLib instance = AppsFlyerLib.getInstance();
        return new AppsFlyerTracker(instance, context);
    }

    /**
     * The value returned by com.amplitude.api.Amplitude.a() goes straight into the tracker. No Context is needed
     * here.
     */
    @Provides
    public AmplitudeTracker provideAmplitudeTracker() {
        com.amplitude.api.AmplitudeClient instance = com.amplitude.api.Amplitude.getInstance();
        return new AmplitudeTracker(instance);
    }

    /**
     * This takes its context from the App singleton rather than from app. App's instance must
     * therefore be set before anything injects NotificationManagerCompat.
     */
    @Provides
    public NotificationManagerCompat provideNotificationManager() {
        return NotificationManagerCompat.from(App.Companion.getInstance().getApplicationContext());
    }

    /**
     * Adding a tracker needs both a new parameter and an entry in the array below.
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
                                .listOf(new EventTracker[]{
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
     * Each request builds a new ServerApi configured from preferencesHelper.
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
        return new RemoteConfigImpl(app, R.xml.remote_config_defaults, preferencesHelper);
    }

    /**
     * Every call builds a new database object named "database" and a new repository around it.
     */
    @Provides
    public DatabaseRepository provideLocalDatabase(Context context) {
        androidx.room.RoomDatabase.Builder builder = androidx.room.Room.databaseBuilder(context, Database.class, "database");
        // Migrations are listed in version order, 1→2 then 2→3. A later schema version needs its
        // own step appended to this array.
        builder.addMigrations(new androidx.room.migration.Migration[]{Migrations.INSTANCE.getMIGRATION_1_2(), Migrations.INSTANCE.getMIGRATION_2_3()});
        builder.allowMainThreadQueries();
        // The cast holds because the builder was created for Database.class at 602. Changing that
        // class means changing this cast too.
        Database database = (Database) builder.build();
        return new DatabaseRepositoryImpl(database);
    }
}
