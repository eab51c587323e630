/*
 * Builds and holds the app's object graph with Dagger. The Builder supplies an AppModule, and the
 * private constructor wires every binding into Provider fields in two passes, initModules and then
 * initFeatures. Most bindings come in pairs: an implementation provider, and an AppModule binding
 * that exposes it as an interface. Both are wrapped in DoubleCheck, so the first get() builds the
 * object and every later get() returns it. The accessors either hand out those shared instances
 * or, for interactors and a few helpers, build a fresh object per call from shared dependencies.
 * Assignment order matters, because each factory captures the provider fields as they stand when
 * it is created.
 */
package ru.cynetro.igooods.di;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import ru.cynetro.igooods.analytics.AnalyticsDispatcher;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.analytics.CurrentActivityProviderImpl_Factory;
import ru.cynetro.igooods.analytics2.AmplitudeTracker;
import ru.cynetro.igooods.analytics2.AppsFlyerTracker;
import ru.cynetro.igooods.analytics2.FacebookEventLogger;
import ru.cynetro.igooods.analytics2.FirebaseEventTracker;
import ru.cynetro.igooods.analytics2.YandexMetricaTracker;
import ru.cynetro.igooods.data.local.database.repository.DatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepositoryImpl_Factory;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepositoryFactory;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepositoryFactory;
import ru.cynetro.igooods.data.local.database.order2.OrderRepository;
import ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.order2.OrderDatabaseRepositoryImpl_Factory;
import ru.cynetro.igooods.data.local.database.shop.ShopDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.shop.ShopDatabaseRepositoryImpl_Factory;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotDatabaseRepositoryImpl_Factory;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAbTestRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAddressApiFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAddressDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAddressInteractorFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAdvertisingRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAmplitudeTrackerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAnalyticsDispatcherFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideApplicationFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAppsFlyerTrackerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideAuthSessionFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCartAnalyticsSenderFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCartRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCatalogProductRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCategoryRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCheckoutDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCheckoutFlowStateFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCheckoutModelFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCityDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCityRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCloudTipsStateFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideContactInfoFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideContextFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideCurrentActivityProviderFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideDatabaseFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideDeliveryAnalyticsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideDeliveryTypeCommandsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideDiffOrderServiceFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideEndpointStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideErrorReporterFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFacebookEventLoggerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFavoriteDiffHolderFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFeatureFlagsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFilterRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFirebaseEventTrackerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideFullProfileSourceFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideGooglePayGatewayFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideIdStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideListingAnalyticsTrackerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideLocationAddressRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideMainNavigatorFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideMapConfigFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideMapStateControllerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideMiscEventCommandsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideNotificationAnalyticsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideNotificationManagerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOfferLinkSourceFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderAnalyticsSenderFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderApiFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderCartRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderCommandsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideOrderNavigatorFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePaymentCardRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePaymentGatewayFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePaymentRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePreferenceFlagsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideProductRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideProfileRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideProfileStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePropertyAnalyticsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvidePushTokenStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideRatingFlowNavigatorFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideRatingRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideRelayPairFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideRemoteConfigFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideSearchAnalyticsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideServerApiFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideShopDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideShopRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideShoppingTrackerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideSimpleEventCommandsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideSortTypeStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideSubjectsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideTimeSlotDatabaseRepositoryFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideTimeSlotStoreFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideTimedEventCommandsFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideUnitRelayHolderFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideUserDataCleanerFactory;
import ru.cynetro.igooods.di.app.module.AppModule_ProvideYandexMetricaTrackerFactory;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.cart.FavoriteDiffHolder;
import ru.cynetro.igooods.cart.FavoriteDiffHolderImpl;
import ru.cynetro.igooods.cart.FavoriteDiffHolderImpl_Factory;
import ru.cynetro.igooods.crash.ErrorReporter;
import ru.cynetro.igooods.crash.MetricaErrorReporter;
import ru.cynetro.igooods.crash.MetricaErrorReporter_Factory;
import ru.cynetro.igooods.i.a.address.AddressInteractor;
import ru.cynetro.igooods.i.a.address.AddressInteractorImpl;
import ru.cynetro.igooods.i.a.address.AddressInteractorImpl_Factory;
import ru.cynetro.igooods.order.flow.ChangeProductAmountInteractor;
import ru.cynetro.igooods.order.flow.CurrentOrderIdProvider;
import ru.cynetro.igooods.i.analytics.PropertyAnalyticsTrackerFactory;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSenderImpl;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSenderProvider;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalytics;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalyticsImpl;
import ru.cynetro.igooods.i.a.c.delivery.DeliveryAnalyticsFactory;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommands;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.deliverytype.DeliveryTypeCommandsFactory;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTrackerImpl;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTrackerFactory;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.common.AnalyticsCommandsFactory;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalytics;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalyticsImpl;
import ru.cynetro.igooods.i.a.c.notification.NotificationAnalyticsFactory;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.i.a.c.order.OrderCommandsImpl;
import ru.cynetro.igooods.i.a.c.order.OrderCommandsFactory;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSender;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderImpl;
import ru.cynetro.igooods.order.analytics.OrderAnalyticsSenderProvider;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalyticsImpl;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalyticsFactory;
import ru.cynetro.igooods.i.a.c.search.SearchAnalytics;
import ru.cynetro.igooods.i.a.c.search.SearchAnalyticsImpl;
import ru.cynetro.igooods.i.a.c.search.SearchAnalyticsFactory;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTracker;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerImpl;
import ru.cynetro.igooods.i.analytics.shopping.ShoppingTrackerFactory;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.navigation.SimpleEventCommandsFactory;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommands;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsImpl;
import ru.cynetro.igooods.domain.interactor.analytics.reminder.TimedEventCommandsFactory;
import ru.cynetro.igooods.cart.add.AddProductInteractor;
import ru.cynetro.igooods.cart.add.AddProductToCartInteractor;
import ru.cynetro.igooods.cart.add.CartUpdater;
import ru.cynetro.igooods.i.a.launch.LaunchInteractor;
import ru.cynetro.igooods.i.a.logout.LogoutInteractor;
import ru.cynetro.igooods.app.feature.products.OrderProductsLoader;
import ru.cynetro.igooods.i.a.product.UpdateProductUseCase;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractorFactory;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl;
import ru.cynetro.igooods.domain.repository.abtest.ABTestRepositoryImpl_Factory;
import ru.cynetro.igooods.ui.address.AddressApi;
import ru.cynetro.igooods.ui.address.AddressRepository;
import ru.cynetro.igooods.ui.address.AddressRepositoryProvider;
import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.data.advertising.AdvertisingRepositoryFactory;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.session.AuthSessionImpl;
import ru.cynetro.igooods.session.AuthSessionImpl_Factory;
import ru.cynetro.igooods.cart2.CartStore;
import ru.cynetro.igooods.cart2.CartRepositoryProvider;
import ru.cynetro.igooods.category.CategoryRepository;
import ru.cynetro.igooods.category.CategoryRepositoryImpl;
import ru.cynetro.igooods.category.CategoryRepositoryProvider;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.address3.DeliveryAddressStore;
import ru.cynetro.igooods.address3.CheckoutModelFactory;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.city3.CityRepositoryImpl;
import ru.cynetro.igooods.city3.CityRepositoryFactory;
import ru.cynetro.igooods.cleanup.UserDataCleaner;
import ru.cynetro.igooods.cleanup.UserDataCleanerImpl;
import ru.cynetro.igooods.cleanup.UserDataCleanerFactory;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.contact2.ContactInfoImpl;
import ru.cynetro.igooods.contact2.ContactInfoFactory;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStore;
import ru.cynetro.igooods.domain.repository.endpoint.PreferencesEndpointStore;
import ru.cynetro.igooods.domain.repository.endpoint.EndpointStoreFactory;
import ru.cynetro.igooods.data.repository.features.AllFeaturesEnabled;
import ru.cynetro.igooods.data.repository.features.AllFeaturesEnabledProvider;
import ru.cynetro.igooods.data.repository.features.FeatureFlags;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.domain.repository.filter.FilterRepositoryImpl;
import ru.cynetro.igooods.domain.repository.filter.FilterRepositoryImplFactory;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlags;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsImpl;
import ru.cynetro.igooods.data.repository.tutorial.PreferenceFlagsProvider;
import ru.cynetro.igooods.data.repository.profile.FullProfileRepository;
import ru.cynetro.igooods.data.repository.profile.FullProfileRepositoryProvider;
import ru.cynetro.igooods.data.repository.profile.FullProfileSource;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.data.repository.payment.PaymentGatewayImpl;
import ru.cynetro.igooods.data.repository.payment.PaymentGatewayProvider;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.orderid.IdStoreImpl;
import ru.cynetro.igooods.orderid.IdStoreFactory;
import ru.cynetro.igooods.data.repository.address.LocationAddressRepository;
import ru.cynetro.igooods.data.repository.address.LocationAddressRepositoryProvider;
import ru.cynetro.igooods.mapconfig.MapConfig;
import ru.cynetro.igooods.mapconfig.MapConfigImpl;
import ru.cynetro.igooods.mapconfig.MapConfigFactory;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.offer.OfferLinkSourceFactory;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.order.cart.OrderCartPresenter;
import ru.cynetro.igooods.order.cart.CartRepository_Factory;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.CartEditorImpl;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderServiceProvider;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.order2.OrderApiImpl;
import ru.cynetro.igooods.order2.OrderApiFactory;
import ru.cynetro.igooods.order.navigation.OrderNavigator;
import ru.cynetro.igooods.order.navigation.OrderNavigatorImpl;
import ru.cynetro.igooods.order.navigation.OrderNavigatorFactory;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.payment.PaymentRepositoryImpl;
import ru.cynetro.igooods.payment.PaymentRepositoryFactory;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepositoryImpl;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository_Factory;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.preferences.PreferencesHelperFactory;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.data.product.ProductRepositoryImpl;
import ru.cynetro.igooods.data.product.ProductRepositoryImpl_Factory;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.data.profile.ProfileRepositoryImpl;
import ru.cynetro.igooods.data.profile.ProfileRepositoryFactory;
import ru.cynetro.igooods.domain.repository.pushtoken.PreferencesPushTokenStore;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStoreFactory;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.rating.RatingRepository;
import ru.cynetro.igooods.rating.RatingRepositoryImpl;
import ru.cynetro.igooods.rating.RatingRepositoryImpl_Factory;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolder;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolderImpl;
import ru.cynetro.igooods.data.repository.relay.UnitRelayHolderProvider;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.infra.resource.ResourceProvider_Factory;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.shop.ShopRepositoryImpl;
import ru.cynetro.igooods.shop.ShopRepositoryProvider;
import ru.cynetro.igooods.sorttype.SortTypeStore;
import ru.cynetro.igooods.sorttype.SortTypeStoreImpl;
import ru.cynetro.igooods.sorttype.SortTypeStoreFactory;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.subjects.SubjectsFactory;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.i.e.techwork.TechWorkRepositoryImpl;
import ru.cynetro.igooods.i.e.techwork.MapStateControllerProvider;
import ru.cynetro.igooods.timeslot.TimeSlotStore;
import ru.cynetro.igooods.timeslot.TimeSlotStoreImpl;
import ru.cynetro.igooods.timeslot.TimeSlotStoreFactory;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.data.user.UserRepositoryImpl;
import ru.cynetro.igooods.data.user.ProfileStoreProvider;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.navigation.MainPresenterFactory;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.checkout2.CheckoutFlowStateImpl;
import ru.cynetro.igooods.checkout2.CheckoutFlowStateFactory;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;
import ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl;
import ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl_Factory;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.filter.relay.RelayPairImpl;
import ru.cynetro.igooods.filter.relay.RelayPairProvider;
import ru.cynetro.igooods.order.rating.flow.FragmentRatingFlowNavigator;
import ru.cynetro.igooods.order.rating.flow.RatingFlowNavigator;
import ru.cynetro.igooods.cloudtips.state.CloudTipsState;
import ru.cynetro.igooods.cloudtips.state.CloudTipsStateImpl;
import ru.cynetro.igooods.cloudtips.state.CloudTipsStateFactory;
import ru.cynetro.igooods.catalog.view.SearchQueryHolder;
import ru.cynetro.igooods.catalog.view.CatalogPresenterProvider;

/**
 * The AppComponent implementation. Instances come only from Builder.build(), which requires an
 * AppModule. Every field is assigned during construction and not reassigned later. Each component
 * therefore owns its own DoubleCheck caches, and a second component built from the same module
 * would memoize separately.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Each Provider field is assigned once, in initModules or initFeatures. Those built with
   * DoubleCheck.provider return one object per component. The Impl-typed providers feed AppModule
   * binding methods, and the interface-typed providers are what the accessors and later factories
   * read.
   */
  private Provider<CityDatabaseRepository> cityDatabaseRepositoryProvider;

  private Provider<ListingAnalyticsTracker> listingAnalyticsTrackerProvider;

  private Provider<ShoppingTrackerImpl> shoppingTrackerImplProvider;

  private Provider<CityRepositoryImpl> cityRepositoryImplProvider;

  private Provider<ProfileRepositoryImpl> profileRepositoryImplProvider;

  private Provider<ShoppingTracker> shoppingTrackerProvider;

  private Provider<CityRepository> cityRepositoryProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<CheckoutDatabaseRepositoryImpl> checkoutDatabaseRepositoryImplProvider;

  private Provider<FirebaseEventTracker> firebaseEventTrackerProvider;

  private Provider<IdStoreImpl> idStoreImplProvider;

  private Provider<CheckoutDatabaseRepository> checkoutDatabaseRepositoryProvider;

  private Provider<FacebookEventLogger> facebookEventLoggerProvider;

  private Provider<IdStore> idStoreProvider;

  private Provider<TechWorkRepositoryImpl> techWorkRepositoryImplProvider;

  private Provider<YandexMetricaTracker> yandexMetricaTrackerProvider;

  private Provider<CategoryRepositoryImpl> categoryRepositoryImplProvider;

  private Provider<MapStateController> mapStateControllerProvider;

  private Provider<AmplitudeTracker> amplitudeTrackerProvider;

  private Provider<CategoryRepository> categoryRepositoryProvider;

  private Provider<TimeSlotStoreImpl> timeSlotStoreImplProvider;

  private Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

  private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

  private Provider<TimeSlotStore> timeSlotStoreProvider;

  private Provider<AnalyticsDispatcher> analyticsDispatcherProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<OrderNavigatorImpl> orderNavigatorImplProvider;

  private Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  private Provider<PreferencesEndpointStore> preferencesEndpointStoreProvider;

  private Provider<OrderNavigator> orderNavigatorProvider;

  private Provider<PropertyAnalyticsImpl> propertyAnalyticsImplProvider;

  private Provider<EndpointStore> endpointStoreProvider;

  /**
   * A plain factory with no DoubleCheck around it. Its one reader here is the memoized
   * advertisingRepositoryProvider binding created in initFeatures.
   */
  private AdvertisingRepositoryFactory advertisingRepositoryFactory;

  private Provider<PropertyAnalytics> propertyAnalyticsProvider;

  private Provider<PreferenceFlagsImpl> preferenceFlagsImplProvider;

  private Provider<AdvertisingRepository> advertisingRepositoryProvider;

  private Provider<ABTestRepositoryImpl> abTestRepositoryImplProvider;

  private Provider<PreferenceFlags> preferenceFlagsProvider;

  private Provider<RatingRepositoryImpl> ratingRepositoryImplProvider;

  private Provider<ABTestRepository> abTestRepositoryProvider;

  private Provider<CheckoutFlowStateImpl> checkoutFlowStateImplProvider;

  private Provider<RatingRepository> ratingRepositoryProvider;

  private Provider<ru.cynetro.igooods.data.product2.ProductRepositoryImpl>
      product2RepositoryImplProvider;

  private Provider<CheckoutFlowState> checkoutFlowStateProvider;

  private Provider<RelayPairImpl> relayPairImplProvider;

  private Provider<ru.cynetro.igooods.data.product2.ProductRepository>
      product2RepositoryProvider;

  /**
   * Not memoized. It is assigned inline while creating currentActivityProviderImplFactory, and
   * that factory is read only through the memoized currentActivityProvider binding.
   */
  private AppModule_ProvideApplicationFactory applicationFactory;

  private Provider<RelayPair> relayPairProvider;

  private Provider<SearchQueryHolder> searchQueryHolderProvider;

  /**
   * The unwrapped CurrentActivityProviderImpl factory. Callers never reach it directly;
   * currentActivityProvider wraps the module binding over it in DoubleCheck.
   */
  private CurrentActivityProviderImpl_Factory currentActivityProviderImplFactory;

  private Provider<OfferLinkSource> offerLinkSourceProvider;

  private Provider<FilterRepositoryImpl> filterRepositoryImplProvider;

  /**
   * The one shared CurrentActivityProvider. The main navigator, the map state controller,
   * externalIntents, newNetworkClient and currentActivityProvider() all read it.
   */
  private Provider<CurrentActivityProvider> currentActivityProvider;

  private Provider<FilterRepository> filterRepositoryProvider;

  private Provider<PaymentCardRepositoryImpl> paymentCardRepositoryImplProvider;

  private Provider<OrderDatabaseRepositoryImpl> orderDatabaseRepositoryImplProvider;

  private Provider<PaymentCardRepository> paymentCardRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<GooglePayGatewayImpl> googlePayGatewayImplProvider;

  private Provider<UserDataCleanerImpl> userDataCleanerImplProvider;

  private Provider<GooglePayGateway> googlePayGatewayProvider;

  private Provider<UserDataCleaner> userDataCleanerProvider;

  private Provider<PaymentGatewayImpl> paymentGatewayImplProvider;

  private Provider<UnitRelayHolderImpl> unitRelayHolderImplProvider;

  private Provider<PaymentGateway> paymentGatewayProvider;

  private Provider<UnitRelayHolder> unitRelayHolderProvider;

  /**
   * Built over the server API in initFeatures. It is only read through fullProfileSourceProvider,
   * which launchInteractor uses.
   */
  private Provider<FullProfileRepository> fullProfileRepositoryProvider;

  private Provider<AuthSessionImpl> authSessionImplProvider;

  private Provider<FullProfileSource> fullProfileSourceProvider;

  private AppModule appModule;

  private Provider<AuthSession> authSessionProvider;

  private Provider<DeliveryAnalyticsImpl> deliveryAnalyticsImplProvider;

  /**
   * The context binding is not wrapped in DoubleCheck, so each get() calls the module's context
   * method again. Preferences, resources, the database, three trackers, Google Pay, location
   * addresses, the address interactor and packageManager() all read through it.
   */
  private AppModule_ProvideContextFactory contextProvider;

  private Provider<CartEditorImpl> cartEditorImplProvider;

  private Provider<DeliveryAnalytics> deliveryAnalyticsProvider;

  /**
   * The first memoized binding wired. The server API, remote config, profile store, push token,
   * payment, endpoint, sort type, cloud tips, notification analytics and user data cleaner
   * bindings all take it.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<DiffOrderService> diffOrderServiceProvider;

  private Provider<AddressInteractorImpl> addressInteractorImplProvider;

  /**
   * One ServerApi per component. Almost every repository below receives this provider, so they
   * share the same network entry point.
   */
  private Provider<ServerApi> serverApiProvider;

  /**
   * Not memoized. CartRepository_Factory receives the factory itself, so any tracker it creates
   * comes from a get() on this object over the shared PropertyAnalytics.
   */
  private PropertyAnalyticsTrackerFactory propertyAnalyticsTrackerFactory;

  private Provider<AddressInteractor> addressInteractorProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  /**
   * Holds the object that CartRepository_Factory builds. The module binding stored in
   * orderCartRepositoryProvider exposes that object as the order CartRepository.
   */
  private Provider<OrderCartPresenter> orderCartPresenterProvider;

  private Provider<Subjects> subjectsProvider;

  private Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The order-cart CartRepository shared by cartRepository(), the add, update and change-amount
   * interactors, the product repository, launchInteractor and the delivery, cart and order
   * analytics.
   */
  private Provider<CartRepository> orderCartRepositoryProvider;

  private Provider<AllFeaturesEnabled> allFeaturesEnabledProvider;

  private Provider<MetricaErrorReporter> metricaErrorReporterProvider;

  private Provider<FavoriteDiffHolderImpl> favoriteDiffHolderImplProvider;

  private Provider<FeatureFlags> featureFlagsProvider;

  private Provider<ErrorReporter> errorReporterProvider;

  private Provider<FavoriteDiffHolder> favoriteDiffHolderProvider;

  /**
   * The main navigator implementation factory, kept unwrapped. The memoized mainNavigatorProvider
   * is its one reader.
   */
  private MainPresenterFactory mainNavigatorImplFactory;

  private Provider<CartStore> cartStoreProvider;

  private Provider<SortTypeStoreImpl> sortTypeStoreImplProvider;

  private Provider<MainNavigator> mainNavigatorProvider;

  /**
   * The cart2 CartRepository built over CartStore. Only getDiscountRepository returns it; no other
   * binding here takes it.
   */
  private Provider<ru.cynetro.igooods.cart2.CartRepository> cart2RepositoryProvider;

  private Provider<SortTypeStore> sortTypeStoreProvider;

  private Provider<CartAnalyticsSenderImpl> cartAnalyticsSenderImplProvider;

  /**
   * Assigned inline inside the address database wiring. The address, time slot, shop, city, order
   * and checkout database repositories all wrap this one memoized DatabaseRepository.
   */
  private Provider<DatabaseRepository> databaseRepositoryProvider;

  /**
   * Not memoized. The product repository receives this factory and can therefore ask it for a new
   * current-sort-type interactor on each get(), while all of them share one SortTypeStore.
   */
  private GetCurrentSortTypeInteractorFactory currentSortTypeInteractorFactory;

  private Provider<CartAnalyticsSender> cartAnalyticsSenderProvider;

  private Provider<AddressDatabaseRepositoryImpl> addressDatabaseRepositoryImplProvider;

  private Provider<ProductRepositoryImpl> productRepositoryImplProvider;

  private Provider<OrderCommandsImpl> orderCommandsImplProvider;

  private Provider<AddressDatabaseRepository> addressDatabaseRepositoryProvider;

  private Provider<ProductRepository> productRepositoryProvider;

  private Provider<OrderCommands> orderCommandsProvider;

  private Provider<TimeSlotDatabaseRepositoryImpl> timeSlotDatabaseRepositoryImplProvider;

  private Provider<OrderApiImpl> orderApiImplProvider;

  private Provider<DeliveryTypeCommandsImpl> deliveryTypeCommandsImplProvider;

  private Provider<TimeSlotRepository> timeSlotRepositoryProvider;

  private Provider<OrderApi> orderApiProvider;

  private Provider<DeliveryTypeCommands> deliveryTypeCommandsProvider;

  /**
   * Holds what CheckoutModelFactory creates. The module then re-exposes it as CheckoutModel
   * through checkoutModelProvider.
   */
  private Provider<DeliveryAddressStore> deliveryAddressStoreProvider;

  private Provider<CloudTipsStateImpl> cloudTipsStateImplProvider;

  private Provider<SearchAnalyticsImpl> searchAnalyticsImplProvider;

  private Provider<CheckoutModel> checkoutModelProvider;

  private Provider<CloudTipsState> cloudTipsStateProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private Provider<ShopDatabaseRepositoryImpl> shopDatabaseRepositoryImplProvider;

  /**
   * MapConfigImpl factory over RemoteConfig with no DoubleCheck. It is passed on to the module's
   * map config factory.
   */
  private MapConfigFactory mapConfigImplFactory;

  private Provider<AnalyticsCommandsImpl> miscEventCommandsImplProvider;

  private Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseRepositoryProvider;

  /**
   * The module-level map config factory. It is also unmemoized, and the address repository
   * receives it as a provider.
   */
  private AppModule_ProvideMapConfigFactory mapConfigFactory;

  private Provider<SimpleEventCommandsImpl> simpleEventCommandsImplProvider;

  private Provider<ShopRepositoryImpl> shopRepositoryImplProvider;

  private Provider<AddressRepository> addressRepositoryProvider;

  private Provider<SimpleEventCommands> simpleEventCommandsProvider;

  private Provider<ShopRepository> shopRepositoryProvider;

  private Provider<AddressApi> addressApiProvider;

  private Provider<TimedEventCommandsImpl> timedEventCommandsImplProvider;

  private Provider<UserRepositoryImpl> userRepositoryImplProvider;

  /**
   * The location address repository implementation. The module binding in
   * locationAddressRepositoryProvider is what addressRepository() and the address interactor read.
   */
  private Provider<LocationAddressRepository> locationAddressRepositoryImplProvider;

  private Provider<TimedEventCommands> timedEventCommandsProvider;

  private Provider<ProfileStore> profileStoreProvider;

  private Provider<ru.cynetro.igooods.data.repository.address.AddressRepository>
      locationAddressRepositoryProvider;

  private Provider<NotificationAnalyticsImpl> notificationAnalyticsImplProvider;

  private Provider<PreferencesPushTokenStore> preferencesPushTokenStoreProvider;

  private Provider<ContactInfoImpl> contactInfoImplProvider;

  private Provider<NotificationAnalytics> notificationAnalyticsProvider;

  private Provider<PushTokenStore> pushTokenStoreProvider;

  private Provider<ContactInfo> contactInfoProvider;

  private Provider<OrderAnalyticsSenderImpl> orderAnalyticsSenderImplProvider;

  private Provider<CityDatabaseRepositoryImpl> cityDatabaseRepositoryImplProvider;

  private Provider<ListingAnalyticsTrackerImpl> listingAnalyticsTrackerImplProvider;

  private Provider<OrderAnalyticsSender> orderAnalyticsSenderProvider;

  /**
   * The only way to obtain a Builder, since its constructor is private. appModule must be set
   * before build() is called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Helper for addProductInteractor. It returns a new object on every call. The repository and
   * analytics sender it passes are component singletons.
   */
  private AddProductToCartInteractor newAppRepositoryFactory() {
    return new AddProductToCartInteractor(
        orderCartRepositoryProvider.get(), cartAnalyticsSenderProvider.get());
  }

  /**
   * Builds a new ChangeProductAmountInteractor on every call. Its OrderProductsLoader is also new
   * each time, while the order-cart repository and cart analytics sender are the shared instances.
   * addProductInteractor is its only caller.
   */
  private ChangeProductAmountInteractor newSessionManager() {
    return new ChangeProductAmountInteractor(
        newUserRemote(), orderCartRepositoryProvider.get(), cartAnalyticsSenderProvider.get());
  }

  /**
   * A new CurrentOrderIdProvider per call over the shared order-cart repository.
   * addProductInteractor and cartUpdater each create their own.
   */
  private CurrentOrderIdProvider newTokenProvider() {
    return new CurrentOrderIdProvider(orderCartRepositoryProvider.get());
  }

  /**
   * A new OrderProductsLoader per call over the shared ProductRepository. Only newSessionManager
   * uses it, so each addProductInteractor call creates exactly one.
   */
  private OrderProductsLoader newUserRemote() {
    return new OrderProductsLoader(productRepositoryProvider.get());
  }

  /**
   * A new navigator per call. ratingFlowNavigator passes it straight to the module method.
   */
  private FragmentRatingFlowNavigator newNetworkClient() {
    return new FragmentRatingFlowNavigator(currentActivityProvider.get());
  }

  /**
   * A new MapConfigImpl per call over the shared RemoteConfig. mapConfig uses it directly
   * instead of the unmemoized factory field.
   */
  private MapConfigImpl newImageLoader() {
    return new MapConfigImpl(remoteConfigProvider.get());
  }

  /**
   * First wiring pass. It sets up preferences, the server API, the database and its repositories,
   * the analytics trackers, the auth session, and the cart, product and address chains in
   * dependency order. Each factory stores the provider references it is given at create time, so
   * reading a field before it is assigned would hand that factory a null. Nothing is built here
   * yet, because DoubleCheck calls its delegate only on the first get().
   */
  private void initModules(final Builder builder) {
    // Kept because mapConfig and ratingFlowNavigator call module methods directly
    // rather than through a stored provider. build() rejects a missing module, so this field is
    // never null.
    this.appModule = builder.appModule;
    // contextProvider is assigned inside this expression so that the resources, database, tracker,
    // Google Pay and location address wiring further down can reuse it. PreferencesHelper is
    // memoized, but the context binding itself is not.
    this.preferencesHelperProvider =
        DoubleCheck.provider(
            PreferencesHelperFactory.create(
                this.contextProvider = AppModule_ProvideContextFactory.create(builder.appModule)));
    // ServerApi takes the preferences helper, so that provider has to exist first. Most
    // repositories below take serverApiProvider in turn.
    this.serverApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideServerApiFactory.create(builder.appModule, preferencesHelperProvider));
    this.resourceProviderProvider =
        DoubleCheck.provider(ResourceProvider_Factory.create(contextProvider));
    // RemoteConfig also reads the preferences helper. The AB test repository, cloud tips, map
    // config, map state controller and launchInteractor later share this instance.
    this.remoteConfigProvider =
        DoubleCheck.provider(AppModule_ProvideRemoteConfigFactory.create(builder.appModule, preferencesHelperProvider));
    // A two-step binding. MetricaErrorReporter is memoized, and the module maps it to
    // ErrorReporter, which is memoized too. errorReporter() and the location address repository
    // therefore hold one reporter.
    this.metricaErrorReporterProvider =
        DoubleCheck.provider(MetricaErrorReporter_Factory.create());
    this.errorReporterProvider =
        DoubleCheck.provider(
            AppModule_ProvideErrorReporterFactory.create(
                builder.appModule, metricaErrorReporterProvider));
    // CartStore is built over ServerApi, and the next statement turns it into the cart2
    // CartRepository.
    this.cartStoreProvider =
        DoubleCheck.provider(CartRepositoryProvider.create(serverApiProvider));
    this.cart2RepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCartRepositoryFactory.create(builder.appModule, cartStoreProvider));
    // The database provider assigned in this expression must come before every line that reads
    // databaseRepositoryProvider. Those lines start with the time slot repository below and end
    // with the checkout database repository in initFeatures.
    this.addressDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            AddressDatabaseRepositoryImpl_Factory.create(
                databaseRepositoryProvider =
                    DoubleCheck.provider(
                        AppModule_ProvideDatabaseFactory.create(
                            builder.appModule, contextProvider))));
    // The address database repository is exposed through the module. The checkout model and the
    // user data cleaner both take this memoized binding.
    this.addressDatabaseRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAddressDatabaseRepositoryFactory.create(
                builder.appModule, addressDatabaseRepositoryImplProvider));
    this.timeSlotDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            TimeSlotDatabaseRepositoryImpl_Factory.create(databaseRepositoryProvider));
    // Locals like this one hold the same provider object as the field they are assigned with.
    // Passing the local instead of rereading the field has the same effect.
    Provider<TimeSlotRepository> timeSlotRepositoryProviderLocal;
    this.timeSlotRepositoryProvider =
        timeSlotRepositoryProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideTimeSlotDatabaseRepositoryFactory.create(
                    builder.appModule, timeSlotDatabaseRepositoryImplProvider));
    // CheckoutModelFactory produces a DeliveryAddressStore from the server API, the address and
    // time slot database repositories, and preferences. Because the module binding on the next
    // statement is also memoized, checkoutModel(), the shop repository, the order cart, the
    // cleaner, the address interactor, order commands and launchInteractor all see one object.
    this.deliveryAddressStoreProvider =
        DoubleCheck.provider(
            CheckoutModelFactory.create(
                serverApiProvider,
                addressDatabaseRepositoryProvider,
                timeSlotRepositoryProviderLocal,
                preferencesHelperProvider));
    this.checkoutModelProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckoutModelFactory.create(
                builder.appModule, deliveryAddressStoreProvider));
    // The shop database repository wraps the shared database. The shop repository and the user
    // data cleaner take its module binding.
    this.shopDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            ShopDatabaseRepositoryImpl_Factory.create(databaseRepositoryProvider));
    Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseRepositoryProviderLocal;
    this.shopDatabaseRepositoryProvider =
        shopDatabaseRepositoryProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideShopDatabaseRepositoryFactory.create(
                    builder.appModule, shopDatabaseRepositoryImplProvider));
    // The shop repository needs the checkout model and the shop database repository, so both
    // chains must be complete before this line.
    this.shopRepositoryImplProvider =
        DoubleCheck.provider(
            ShopRepositoryProvider.of(
                serverApiProvider,
                checkoutModelProvider,
                shopDatabaseRepositoryProviderLocal));
    this.shopRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideShopRepositoryFactory.create(
                builder.appModule, shopRepositoryImplProvider));
    // The profile store implementation reads ServerApi and preferences. The module exposes it as
    // ProfileStore for the auth session, order cart, profile repository and launchInteractor.
    this.userRepositoryImplProvider =
        DoubleCheck.provider(
            ProfileStoreProvider.create(serverApiProvider, preferencesHelperProvider));
    this.profileStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideProfileStoreFactory.create(
                builder.appModule, userRepositoryImplProvider));
    // The push token store is backed by preferences. Its module binding is one of the eight inputs
    // of the auth session.
    this.preferencesPushTokenStoreProvider =
        DoubleCheck.provider(PushTokenStoreFactory.create(preferencesHelperProvider));
    this.pushTokenStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvidePushTokenStoreFactory.create(
                builder.appModule, preferencesPushTokenStoreProvider));
    // The city database repository. The city repository below reads it through the memoized module
    // binding, not through this provider directly.
    this.cityDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            CityDatabaseRepositoryFactory.create(databaseRepositoryProvider));
    // cityDatabaseRepositoryProvider is assigned inline here. The user data cleaner later reads
    // that field, so this line must run before the cleaner is wired.
    this.cityRepositoryImplProvider =
        DoubleCheck.provider(
            CityRepositoryFactory.create(
                cityDatabaseRepositoryProvider =
                    DoubleCheck.provider(
                        AppModule_ProvideCityDatabaseRepositoryFactory.create(
                            builder.appModule, cityDatabaseRepositoryImplProvider))));
    // The shared CityRepository. Contact info, delivery analytics, the address interactor, order
    // commands, the map state controller, the cleaner and launchInteractor all read it.
    this.cityRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCityRepositoryFactory.create(
                builder.appModule, cityRepositoryImplProvider));
    // The first of five tracker bindings. Firebase, Facebook and AppsFlyer take the context
    // provider, while the Yandex Metrica and Amplitude bindings take only the module.
    this.firebaseEventTrackerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFirebaseEventTrackerFactory.create(
                builder.appModule, contextProvider));
    this.facebookEventLoggerProvider =
        DoubleCheck.provider(
            AppModule_ProvideFacebookEventLoggerFactory.create(
                builder.appModule, contextProvider));
    this.yandexMetricaTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideYandexMetricaTrackerFactory.create(builder.appModule));
    this.amplitudeTrackerProvider =
        DoubleCheck.provider(AppModule_ProvideAmplitudeTrackerFactory.create(builder.appModule));
    this.appsFlyerTrackerProvider =
        DoubleCheck.provider(
            AppModule_ProvideAppsFlyerTrackerFactory.create(builder.appModule, contextProvider));
    // AnalyticsDispatcher combines all five tracker providers. Each analytics sender, tracker and
    // command set wired later takes this one dispatcher, so their events go through the same
    // object.
    this.analyticsDispatcherProvider =
        DoubleCheck.provider(
            AppModule_ProvideAnalyticsDispatcherFactory.create(
                builder.appModule,
                firebaseEventTrackerProvider,
                facebookEventLoggerProvider,
                yandexMetricaTrackerProvider,
                amplitudeTrackerProvider,
                appsFlyerTrackerProvider));
    // The notification manager binding is memoized. Its one consumer here is the property
    // analytics implementation.
    Provider<NotificationManagerCompat> notificationManagerCompatProviderLocal;
    this.notificationManagerCompatProvider =
        notificationManagerCompatProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideNotificationManagerFactory.create(builder.appModule));
    // Property analytics needs both the dispatcher and the notification manager. Its module
    // binding is used widely, including by the AB test repository, profile repository, payment
    // gateway and address interactor.
    this.propertyAnalyticsImplProvider =
        DoubleCheck.provider(
            PropertyAnalyticsFactory.create(
                analyticsDispatcherProvider, notificationManagerCompatProviderLocal));
    Provider<PropertyAnalytics> propertyAnalyticsProviderLocal;
    this.propertyAnalyticsProvider =
        propertyAnalyticsProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvidePropertyAnalyticsFactory.create(
                    builder.appModule, propertyAnalyticsImplProvider));
    // The AB test repository reads the server API, property analytics and remote config, so all
    // three are assigned above it. The cleaner, main navigator, address interactor and
    // launchInteractor share it.
    this.abTestRepositoryImplProvider =
        DoubleCheck.provider(
            ABTestRepositoryImpl_Factory.create(
                serverApiProvider, propertyAnalyticsProviderLocal, remoteConfigProvider));
    this.abTestRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAbTestRepositoryFactory.create(
                builder.appModule, abTestRepositoryImplProvider));
    // The catalog product repository (data.product2) over ServerApi and preferences. Its memoized
    // module binding feeds the filter and product repositories and two accessors.
    this.product2RepositoryImplProvider =
        DoubleCheck.provider(
            ru.cynetro.igooods.data.product2.ProductRepositoryFactory.create(
                serverApiProvider, preferencesHelperProvider));
    this.product2RepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCatalogProductRepositoryFactory.create(
                builder.appModule, product2RepositoryImplProvider));
    Provider<SearchQueryHolder> searchQueryHolderProviderLocal;
    this.searchQueryHolderProvider =
        searchQueryHolderProviderLocal = DoubleCheck.provider(CatalogPresenterProvider.getInstance());
    // The filter repository and searchQueryHolder get the same memoized SearchQueryHolder
    // instance.
    this.filterRepositoryImplProvider =
        DoubleCheck.provider(
            FilterRepositoryImplFactory.create(
                serverApiProvider, product2RepositoryProvider, searchQueryHolderProviderLocal));
    // FilterRepository is exposed through the module. The cleaner, category repository, product
    // repository and launchInteractor all take this one binding.
    this.filterRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideFilterRepositoryFactory.create(
                builder.appModule, filterRepositoryImplProvider));
    // The order database repository. Its module binding is given both to the user data cleaner and
    // to the order cart.
    this.orderDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            OrderDatabaseRepositoryImpl_Factory.create(databaseRepositoryProvider));
    Provider<OrderRepository> orderRepositoryProviderLocal;
    this.orderRepositoryProvider =
        orderRepositoryProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideOrderDatabaseRepositoryFactory.create(
                    builder.appModule, orderDatabaseRepositoryImplProvider));
    // The cleaner takes eleven providers: preferences, the checkout model, the shop, city, AB test
    // and filter repositories, and five database repositories. Each must already be assigned, so
    // any new store added to this list has to be wired earlier in the method.
    this.userDataCleanerImplProvider =
        DoubleCheck.provider(
            UserDataCleanerFactory.create(
                preferencesHelperProvider,
                checkoutModelProvider,
                shopRepositoryProvider,
                cityRepositoryProvider,
                abTestRepositoryProvider,
                filterRepositoryProvider,
                addressDatabaseRepositoryProvider,
                cityDatabaseRepositoryProvider,
                orderRepositoryProviderLocal,
                shopDatabaseRepositoryProvider,
                timeSlotRepositoryProvider));
    this.userDataCleanerProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserDataCleanerFactory.create(
                builder.appModule, userDataCleanerImplProvider));
    // A single UnitRelayHolder is shared by the auth session, the order API and unitRelayHolder().
    this.unitRelayHolderImplProvider = DoubleCheck.provider(UnitRelayHolderProvider.getInstance());
    Provider<UnitRelayHolder> unitRelayHolderProviderLocal;
    this.unitRelayHolderProvider =
        unitRelayHolderProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideUnitRelayHolderFactory.create(
                    builder.appModule, unitRelayHolderImplProvider));
    // AuthSession takes eight providers, including the user data cleaner and the unit relay
    // holder. That is why both are wired just above it.
    this.authSessionImplProvider =
        DoubleCheck.provider(
            AuthSessionImpl_Factory.create(
                serverApiProvider,
                preferencesHelperProvider,
                pushTokenStoreProvider,
                profileStoreProvider,
                resourceProviderProvider,
                userDataCleanerProvider,
                appsFlyerTrackerProvider,
                unitRelayHolderProviderLocal));
    // The shared AuthSession. The order cart, the profile repository and logoutInteractor read
    // this binding.
    this.authSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideAuthSessionFactory.create(
                builder.appModule, authSessionImplProvider));
    // The cart editor comes from a getInstance() factory, and the module maps it to
    // DiffOrderService for the order cart below.
    this.cartEditorImplProvider = DoubleCheck.provider(DiffOrderServiceProvider.getInstance());
    this.diffOrderServiceProvider =
        DoubleCheck.provider(
            AppModule_ProvideDiffOrderServiceFactory.create(
                builder.appModule, cartEditorImplProvider));
    // Kept unwrapped, so each get() on it can create a tracker over the shared PropertyAnalytics.
    PropertyAnalyticsTrackerFactory propertyAnalyticsTrackerFactoryLocal;
    this.propertyAnalyticsTrackerFactory =
        propertyAnalyticsTrackerFactoryLocal =
            PropertyAnalyticsTrackerFactory.create(propertyAnalyticsProvider);
    // The order cart depends on the auth session, the diff order service and the order database
    // repository, so it comes after all three. It takes eight inputs, the last being the
    // unmemoized tracker factory.
    this.orderCartPresenterProvider =
        DoubleCheck.provider(
            CartRepository_Factory.create(
                checkoutModelProvider,
                shopRepositoryProvider,
                serverApiProvider,
                profileStoreProvider,
                authSessionProvider,
                diffOrderServiceProvider,
                orderRepositoryProvider,
                propertyAnalyticsTrackerFactoryLocal));
    // The module exposes the object above as the order CartRepository. This is the binding that
    // cartRepository() returns.
    this.orderCartRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderCartRepositoryFactory.create(
                builder.appModule, orderCartPresenterProvider));
    // The favorites diff holder takes no dependencies. The product repository is the only reader
    // of its module binding.
    this.favoriteDiffHolderImplProvider =
        DoubleCheck.provider(FavoriteDiffHolderImpl_Factory.create());
    this.favoriteDiffHolderProvider =
        DoubleCheck.provider(
            AppModule_ProvideFavoriteDiffHolderFactory.create(
                builder.appModule, favoriteDiffHolderImplProvider));
    this.sortTypeStoreImplProvider =
        DoubleCheck.provider(SortTypeStoreFactory.create(preferencesHelperProvider));
    // GetCurrentSortTypeInteractorFactory is unmemoized, so each get() builds a new interactor.
    // sortTypeStoreProvider is assigned inline and memoized. Every interactor and sortTypeStore
    // therefore see the same SortTypeStore.
    GetCurrentSortTypeInteractorFactory currentSortTypeInteractorFactoryLocal;
    this.currentSortTypeInteractorFactory =
        currentSortTypeInteractorFactoryLocal =
            GetCurrentSortTypeInteractorFactory.create(
                sortTypeStoreProvider =
                    DoubleCheck.provider(
                        AppModule_ProvideSortTypeStoreFactory.create(
                            builder.appModule, sortTypeStoreImplProvider)));
    // ProductRepositoryImpl needs the order cart, shop, favorites, filter and catalog product
    // repositories plus the sort type interactor factory, all assigned above. productRepository(),
    // updateProductUseCase and each OrderProductsLoader read it through productRepositoryProvider.
    this.productRepositoryImplProvider =
        DoubleCheck.provider(
            ProductRepositoryImpl_Factory.create(
                serverApiProvider,
                orderCartRepositoryProvider,
                shopRepositoryProvider,
                favoriteDiffHolderProvider,
                filterRepositoryProvider,
                product2RepositoryProvider,
                currentSortTypeInteractorFactoryLocal));
    this.productRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideProductRepositoryFactory.create(
                builder.appModule, productRepositoryImplProvider));
    // The order API reads unitRelayHolderProvider, so the relay holder has to be wired earlier in
    // this pass.
    this.orderApiImplProvider =
        DoubleCheck.provider(
            OrderApiFactory.create(serverApiProvider, unitRelayHolderProvider));
    this.orderApiProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderApiFactory.create(builder.appModule, orderApiImplProvider));
    // Cloud tips state is built from the server API, preferences and remote config.
    // cloudTipsState() returns it through the module binding.
    this.cloudTipsStateImplProvider =
        DoubleCheck.provider(
            CloudTipsStateFactory.create(
                serverApiProvider, preferencesHelperProvider, remoteConfigProvider));
    this.cloudTipsStateProvider =
        DoubleCheck.provider(
            AppModule_ProvideCloudTipsStateFactory.create(
                builder.appModule, cloudTipsStateImplProvider));
    // Neither MapConfigFactory nor the module factory wrapping it is memoized. Each get() on
    // mapConfigFactoryLocal builds a new MapConfigImpl. AddressRepository receives the provider,
    // not an instance, so two get() calls on it give two MapConfigImpl objects over the same
    // RemoteConfig.
    this.mapConfigImplFactory = MapConfigFactory.create(remoteConfigProvider);
    AppModule_ProvideMapConfigFactory mapConfigFactoryLocal;
    this.mapConfigFactory =
        mapConfigFactoryLocal =
            AppModule_ProvideMapConfigFactory.create(builder.appModule, mapConfigImplFactory);
    // The address repository is memoized, but it receives the unmemoized map config provider
    // rather than a MapConfig instance.
    this.addressRepositoryProvider =
        DoubleCheck.provider(
            AddressRepositoryProvider.create(serverApiProvider, mapConfigFactoryLocal));
    Provider<AddressApi> addressApiProviderLocal;
    // AddressApi is the module view of the address repository. It is passed only to the location
    // address repository below.
    this.addressApiProvider =
        addressApiProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideAddressApiFactory.create(
                    builder.appModule, addressRepositoryProvider));
    // The location address repository takes the context, error reporter, server API and
    // AddressApi. addressRepository() and the address interactor read it through
    // locationAddressRepositoryProvider.
    this.locationAddressRepositoryImplProvider =
        DoubleCheck.provider(
            LocationAddressRepositoryProvider.create(
                contextProvider, errorReporterProvider, serverApiProvider, addressApiProviderLocal));
    this.locationAddressRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationAddressRepositoryFactory.create(
                builder.appModule, locationAddressRepositoryImplProvider));
    // Contact info depends only on the city repository.
    this.contactInfoImplProvider =
        DoubleCheck.provider(ContactInfoFactory.create(cityRepositoryProvider));
    this.contactInfoProvider =
        DoubleCheck.provider(
            AppModule_ProvideContactInfoFactory.create(builder.appModule, contactInfoImplProvider));
    // The listing analytics tracker over the shared dispatcher. Its module binding goes to the
    // profile repository, listingAnalyticsTracker() and logoutInteractor.
    this.listingAnalyticsTrackerImplProvider =
        DoubleCheck.provider(
            ListingAnalyticsTrackerFactory.create(analyticsDispatcherProvider));
    Provider<ListingAnalyticsTracker> listingAnalyticsTrackerProviderLocal;
    this.listingAnalyticsTrackerProvider =
        listingAnalyticsTrackerProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideListingAnalyticsTrackerFactory.create(
                    builder.appModule, listingAnalyticsTrackerImplProvider));
    // The profile repository needs the auth session, profile store, server API, listing tracker
    // and property analytics. The listing tracker is passed through the local assigned just above.
    this.profileRepositoryImplProvider =
        DoubleCheck.provider(
            ProfileRepositoryFactory.create(
                authSessionProvider,
                profileStoreProvider,
                serverApiProvider,
                listingAnalyticsTrackerProviderLocal,
                propertyAnalyticsProvider));
    this.profileRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideProfileRepositoryFactory.create(
                builder.appModule, profileRepositoryImplProvider));
    // IdStore comes from a getInstance() factory with no inputs. idStore() and launchInteractor
    // share it.
    this.idStoreImplProvider = DoubleCheck.provider(IdStoreFactory.getInstance());
    this.idStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideIdStoreFactory.create(builder.appModule, idStoreImplProvider));
    // The category repository reads the server API and the filter repository.
    this.categoryRepositoryImplProvider =
        DoubleCheck.provider(
            CategoryRepositoryProvider.of(serverApiProvider, filterRepositoryProvider));
    this.categoryRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCategoryRepositoryFactory.create(
                builder.appModule, categoryRepositoryImplProvider));
    // The payment repository over the server API and preferences, returned by paymentRepository().
    this.paymentRepositoryImplProvider =
        DoubleCheck.provider(
            PaymentRepositoryFactory.create(serverApiProvider, preferencesHelperProvider));
    this.paymentRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentRepositoryFactory.create(
                builder.appModule, paymentRepositoryImplProvider));
    // The endpoint store is backed by preferences and exposed as EndpointStore through the module.
    this.preferencesEndpointStoreProvider =
        DoubleCheck.provider(EndpointStoreFactory.create(preferencesHelperProvider));
    this.endpointStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideEndpointStoreFactory.create(
                builder.appModule, preferencesEndpointStoreProvider));
    this.preferenceFlagsImplProvider =
        DoubleCheck.provider(PreferenceFlagsProvider.create(preferencesHelperProvider));
    this.preferenceFlagsProvider =
        DoubleCheck.provider(
            AppModule_ProvidePreferenceFlagsFactory.create(
                builder.appModule, preferenceFlagsImplProvider));
    // CheckoutFlowState has no dependencies. Wrapping it twice in DoubleCheck keeps a single state
    // per component.
    this.checkoutFlowStateImplProvider =
        DoubleCheck.provider(CheckoutFlowStateFactory.getInstance());
    this.checkoutFlowStateProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckoutFlowStateFactory.create(
                builder.appModule, checkoutFlowStateImplProvider));
    // applicationFactory is assigned inline as the only input of the activity provider
    // implementation.
    this.currentActivityProviderImplFactory =
        CurrentActivityProviderImpl_Factory.create(
            applicationFactory = AppModule_ProvideApplicationFactory.create(builder.appModule));
    // The implementation factory is unmemoized and the module binding is memoized. Callers of
    // currentActivityProvider and the providers passed elsewhere hold the same object.
    this.currentActivityProvider =
        DoubleCheck.provider(
            AppModule_ProvideCurrentActivityProviderFactory.create(
                builder.appModule, currentActivityProviderImplFactory));
    // The payment card repository over ServerApi, returned by paymentCardRepository().
    this.paymentCardRepositoryImplProvider =
        DoubleCheck.provider(PaymentCardRepository_Factory.create(serverApiProvider));
    this.paymentCardRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentCardRepositoryFactory.create(
                builder.appModule, paymentCardRepositoryImplProvider));
    // The Google Pay gateway over the context. initFeatures builds PaymentGateway on
    // googlePayGatewayProvider, so this field must be set before that pass.
    this.googlePayGatewayImplProvider =
        DoubleCheck.provider(GooglePayGatewayImpl_Factory.create(contextProvider));
    this.googlePayGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvideGooglePayGatewayFactory.create(
                builder.appModule, googlePayGatewayImplProvider));
  }

  /**
   * The second wiring pass. It must run after initModules, because it reads many fields set there:
   * the server API, order cart, shop, city, checkout model, analytics dispatcher, property
   * analytics, Google Pay, current activity and the database. Running it first would give those
   * factories null providers.
   */
  private void initFeatures(final Builder builder) {
    // PaymentGateway combines the Google Pay gateway and property analytics.
    this.paymentGatewayImplProvider =
        DoubleCheck.provider(
            PaymentGatewayProvider.create(googlePayGatewayProvider, propertyAnalyticsProvider));
    this.paymentGatewayProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentGatewayFactory.create(
                builder.appModule, paymentGatewayImplProvider));
    // The full profile repository over ServerApi. The module exposes it as FullProfileSource,
    // which only launchInteractor reads.
    this.fullProfileRepositoryProvider =
        DoubleCheck.provider(FullProfileRepositoryProvider.create(serverApiProvider));
    this.fullProfileSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideFullProfileSourceFactory.create(
                builder.appModule, fullProfileRepositoryProvider));
    // Delivery analytics reads the dispatcher and the order cart, shop and city repositories. Its
    // module binding is passed on to the address interactor.
    this.deliveryAnalyticsImplProvider =
        DoubleCheck.provider(
            DeliveryAnalyticsFactory.create(
                analyticsDispatcherProvider,
                orderCartRepositoryProvider,
                shopRepositoryProvider,
                cityRepositoryProvider));
    Provider<DeliveryAnalytics> deliveryAnalyticsProviderLocal;
    this.deliveryAnalyticsProvider =
        deliveryAnalyticsProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideDeliveryAnalyticsFactory.create(
                    builder.appModule, deliveryAnalyticsImplProvider));
    // The address interactor takes eight providers: context, checkout model, city, location
    // address, AB test, shop, delivery analytics and property analytics.
    this.addressInteractorImplProvider =
        DoubleCheck.provider(
            AddressInteractorImpl_Factory.create(
                contextProvider,
                checkoutModelProvider,
                cityRepositoryProvider,
                locationAddressRepositoryProvider,
                abTestRepositoryProvider,
                shopRepositoryProvider,
                deliveryAnalyticsProviderLocal,
                propertyAnalyticsProvider));
    this.addressInteractorProvider =
        DoubleCheck.provider(
            AppModule_ProvideAddressInteractorFactory.create(
                builder.appModule, addressInteractorImplProvider));
    // SubjectsFactory.getInstance() is unmemoized, but the module binding around it is wrapped in
    // DoubleCheck. subjects and the main navigator therefore receive the same Subjects
    // object.
    this.subjectsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSubjectsFactory.create(builder.appModule, SubjectsFactory.getInstance()));
    // FeatureFlags is bound through the module to the AllFeaturesEnabled implementation. Both
    // bindings are memoized, and the main navigator receives the same FeatureFlags that
    // featureFlags returns.
    this.allFeaturesEnabledProvider = DoubleCheck.provider(AllFeaturesEnabledProvider.getInstance());
    Provider<FeatureFlags> featureFlagsProviderLocal;
    this.featureFlagsProvider =
        featureFlagsProviderLocal =
            DoubleCheck.provider(
                AppModule_ProvideFeatureFlagsFactory.create(
                    builder.appModule, allFeaturesEnabledProvider));
    // The navigator implementation factory is unmemoized. The module binding wrapping it on the
    // next statement is memoized, so mainNavigator always returns the same MainNavigator. It
    // reads currentActivityProvider, subjectsProvider, abTestRepositoryProvider and the feature
    // flags, all of which are assigned earlier.
    this.mainNavigatorImplFactory =
        MainPresenterFactory.create(
            currentActivityProvider,
            subjectsProvider,
            abTestRepositoryProvider,
            featureFlagsProviderLocal);
    // The memoized main navigator binding over the unwrapped implementation factory. It is what
    // mainNavigator() returns.
    this.mainNavigatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideMainNavigatorFactory.create(
                builder.appModule, mainNavigatorImplFactory));
    // The cart analytics sender reads the dispatcher and the order cart. addProductInteractor,
    // cartUpdater and each ChangeProductAmountInteractor receive its module binding.
    this.cartAnalyticsSenderImplProvider =
        DoubleCheck.provider(
            CartAnalyticsSenderProvider.create(
                analyticsDispatcherProvider, orderCartRepositoryProvider));
    this.cartAnalyticsSenderProvider =
        DoubleCheck.provider(
            AppModule_ProvideCartAnalyticsSenderFactory.create(
                builder.appModule, cartAnalyticsSenderImplProvider));
    // Order commands read the dispatcher and the shop, order cart, checkout model and city
    // repositories.
    this.orderCommandsImplProvider =
        DoubleCheck.provider(
            OrderCommandsFactory.create(
                analyticsDispatcherProvider,
                shopRepositoryProvider,
                orderCartRepositoryProvider,
                checkoutModelProvider,
                cityRepositoryProvider));
    this.orderCommandsProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderCommandsFactory.create(
                builder.appModule, orderCommandsImplProvider));
    // The delivery type commands, and the search, simple, timed, order and shopping analytics
    // below, each take only the shared dispatcher. Each has its own memoized module binding.
    this.deliveryTypeCommandsImplProvider =
        DoubleCheck.provider(DeliveryTypeCommandsFactory.create(analyticsDispatcherProvider));
    this.deliveryTypeCommandsProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeliveryTypeCommandsFactory.create(
                builder.appModule, deliveryTypeCommandsImplProvider));
    this.searchAnalyticsImplProvider =
        DoubleCheck.provider(SearchAnalyticsFactory.create(analyticsDispatcherProvider));
    this.searchAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSearchAnalyticsFactory.create(
                builder.appModule, searchAnalyticsImplProvider));
    this.miscEventCommandsImplProvider =
        DoubleCheck.provider(AnalyticsCommandsFactory.create(analyticsDispatcherProvider));
    DoubleCheck.provider(
        AppModule_ProvideMiscEventCommandsFactory.create(
            builder.appModule, miscEventCommandsImplProvider));
    this.simpleEventCommandsImplProvider =
        DoubleCheck.provider(SimpleEventCommandsFactory.create(analyticsDispatcherProvider));
    this.simpleEventCommandsProvider =
        DoubleCheck.provider(
            AppModule_ProvideSimpleEventCommandsFactory.create(
                builder.appModule, simpleEventCommandsImplProvider));
    this.timedEventCommandsImplProvider =
        DoubleCheck.provider(TimedEventCommandsFactory.create(analyticsDispatcherProvider));
    this.timedEventCommandsProvider =
        DoubleCheck.provider(
            AppModule_ProvideTimedEventCommandsFactory.create(
                builder.appModule, timedEventCommandsImplProvider));
    // Notification analytics also reads property analytics and preferences, in addition to the
    // dispatcher.
    this.notificationAnalyticsImplProvider =
        DoubleCheck.provider(
            NotificationAnalyticsFactory.create(
                analyticsDispatcherProvider, propertyAnalyticsProvider, preferencesHelperProvider));
    this.notificationAnalyticsProvider =
        DoubleCheck.provider(
            AppModule_ProvideNotificationAnalyticsFactory.create(
                builder.appModule, notificationAnalyticsImplProvider));
    this.orderAnalyticsSenderImplProvider =
        DoubleCheck.provider(OrderAnalyticsSenderProvider.create(analyticsDispatcherProvider));
    this.orderAnalyticsSenderProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderAnalyticsSenderFactory.create(
                builder.appModule, orderAnalyticsSenderImplProvider));
    this.shoppingTrackerImplProvider =
        DoubleCheck.provider(ShoppingTrackerFactory.create(analyticsDispatcherProvider));
    this.shoppingTrackerProvider =
        DoubleCheck.provider(
            AppModule_ProvideShoppingTrackerFactory.create(
                builder.appModule, shoppingTrackerImplProvider));
    // The checkout database repository wraps the shared database provider from initModules, so it
    // relies on the first pass having run.
    this.checkoutDatabaseRepositoryImplProvider =
        DoubleCheck.provider(
            CheckoutDatabaseRepositoryFactory.create(databaseRepositoryProvider));
    this.checkoutDatabaseRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideCheckoutDatabaseRepositoryFactory.create(
                builder.appModule, checkoutDatabaseRepositoryImplProvider));
    // The map state controller reads remote config, preferences, the city repository and the
    // current activity provider. All four come from initModules.
    this.techWorkRepositoryImplProvider =
        DoubleCheck.provider(
            MapStateControllerProvider.create(
                remoteConfigProvider,
                preferencesHelperProvider,
                cityRepositoryProvider,
                currentActivityProvider));
    this.mapStateControllerProvider =
        DoubleCheck.provider(
            AppModule_ProvideMapStateControllerFactory.create(
                builder.appModule, techWorkRepositoryImplProvider));
    // The time slot store is separate from the time slot database repository wired in initModules.
    this.timeSlotStoreImplProvider = DoubleCheck.provider(TimeSlotStoreFactory.getInstance());
    this.timeSlotStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvideTimeSlotStoreFactory.create(
                builder.appModule, timeSlotStoreImplProvider));
    // OrderNavigator comes from a getInstance() factory and is shared through its module binding.
    this.orderNavigatorImplProvider = DoubleCheck.provider(OrderNavigatorFactory.getInstance());
    this.orderNavigatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideOrderNavigatorFactory.create(
                builder.appModule, orderNavigatorImplProvider));
    // Stored as a plain factory, then wrapped once by the memoized module binding on the next
    // statement.
    this.advertisingRepositoryFactory =
        AdvertisingRepositoryFactory.create(serverApiProvider);
    this.advertisingRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideAdvertisingRepositoryFactory.create(
                builder.appModule, advertisingRepositoryFactory));
    // The rating repository over ServerApi, returned by ratingRepository().
    this.ratingRepositoryImplProvider =
        DoubleCheck.provider(RatingRepositoryImpl_Factory.create(serverApiProvider));
    this.ratingRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRatingRepositoryFactory.create(
                builder.appModule, ratingRepositoryImplProvider));
    // RelayPair comes from a getInstance() factory, memoized at both levels.
    this.relayPairImplProvider = DoubleCheck.provider(RelayPairProvider.getInstance());
    this.relayPairProvider =
        DoubleCheck.provider(
            AppModule_ProvideRelayPairFactory.create(builder.appModule, relayPairImplProvider));
    // OfferLinkSource is passed straight from getInstance() into the module binding, and the
    // result is memoized.
    this.offerLinkSourceProvider =
        DoubleCheck.provider(
            AppModule_ProvideOfferLinkSourceFactory.create(
                builder.appModule, OfferLinkSourceFactory.getInstance()));
  }

  @Override
  public AddressInteractor addressInteractor() {
    // The first call builds the address interactor and any of its eight dependencies that do not
    // exist yet. Later calls return the same object.
    return addressInteractorProvider.get();
  }

  @Override
  public SearchAnalytics searchAnalytics() {
    return searchAnalyticsProvider.get();
  }

  @Override
  public PaymentCardRepository paymentCardRepository() {
    // Returns the memoized payment card repository. The first call also builds ServerApi if
    // nothing has asked for it yet.
    return paymentCardRepositoryProvider.get();
  }

  @Override
  public CheckoutFlowState checkoutFlowState() {
    return checkoutFlowStateProvider.get();
  }

  @Override
  public Subjects subjects() {
    // Returns the memoized Subjects. The main navigator receives the same object.
    return subjectsProvider.get();
  }

  @Override
  public ABTestRepository abTestRepository() {
    return abTestRepositoryProvider.get();
  }

  @Override
  public PushTokenStore pushTokenStore() {
    return pushTokenStoreProvider.get();
  }

  @Override
  public AuthSession authSession() {
    // Returns the shared session. The first get() may build the whole chain behind it, including
    // the user data cleaner and its eleven inputs.
    return authSessionProvider.get();
  }

  @Override
  public AddProductInteractor addProductInteractor() {
    // Builds a new AddProductInteractor on every call. One call creates an
    // AddProductToCartInteractor, one CurrentOrderIdProvider, one ChangeProductAmountInteractor
    // and one OrderProductsLoader. Its three helper calls each get the order-cart repository, and
    // all three get the same memoized instance.
    return new AddProductInteractor(newAppRepositoryFactory(), newTokenProvider(), newSessionManager());
  }

  @Override
  public DeliveryAnalytics deliveryAnalytics() {
    return deliveryAnalyticsProvider.get();
  }

  @Override
  public CartRepository cartRepository() {
    // Returns the order.cart CartRepository, not the cart2 repository from getDiscountRepository.
    return orderCartRepositoryProvider.get();
  }

  /**
   * This is the CartStore-backed CartRepository, a separate instance from cartRepository. Two
   * types share the simple name, which is why the full name is used.
   */
  public ru.cynetro.igooods.cart2.CartRepository getDiscountRepository() {
    return cart2RepositoryProvider.get();
  }

  @Override
  public android.content.pm.PackageManager packageManager() {
    // The context binding is not memoized, so each call asks the module for the context again
    // before taking its PackageManager.
    return contextProvider.get().getPackageManager();
  }

  /** The product sets and catalog lists of the shop (data.product2). */
  @Override
  public ru.cynetro.igooods.data.product2.ProductRepository productSetRepository() {
    return product2RepositoryProvider.get();
  }

  @Override
  public TimedEventCommands timedEventCommands() {
    // Returns the memoized timed event commands over the shared dispatcher.
    return timedEventCommandsProvider.get();
  }

  @Override
  public MapConfig mapConfig() {
    // Each call hands the module a newly built MapConfigImpl, built by newImageLoader over the
    // shared RemoteConfig, rather than a cached MapConfig.
    return AppModule_ProvideMapConfigFactory.provideMapConfig(this.appModule, newImageLoader());
  }

  @Override
  public ListingAnalyticsTracker listingAnalyticsTracker() {
    return listingAnalyticsTrackerProvider.get();
  }

  @Override
  public PropertyAnalytics propertyAnalytics() {
    return propertyAnalyticsProvider.get();
  }

  @Override
  public LogoutInteractor logoutInteractor() {
    // Builds a new LogoutInteractor per call. Its auth session, listing tracker and property
    // analytics are the component's shared instances.
    return new LogoutInteractor(authSessionProvider.get(), listingAnalyticsTrackerProvider.get(), propertyAnalyticsProvider.get());
  }

  @Override
  public ProductRepository productRepository() {
    // Returns the memoized product repository that OrderProductsLoader and UpdateProductUseCase
    // also receive.
    return productRepositoryProvider.get();
  }

  @Override
  public RelayPair relayPair() {
    return relayPairProvider.get();
  }

  @Override
  public CartUpdater cartUpdater() {
    // Builds a new CartUpdater per call with its own CurrentOrderIdProvider from newTokenProvider.
    // The cart repository and analytics sender are shared.
    return new CartUpdater(orderCartRepositoryProvider.get(), cartAnalyticsSenderProvider.get(), newTokenProvider());
  }

  @Override
  public ProfileRepository profileRepository() {
    return profileRepositoryProvider.get();
  }

  @Override
  public DeliveryTypeCommands deliveryTypeCommands() {
    return deliveryTypeCommandsProvider.get();
  }

  @Override
  public AnalyticsDispatcher analyticsDispatcher() {
    return analyticsDispatcherProvider.get();
  }

  @Override
  public FeatureFlags featureFlags() {
    return featureFlagsProvider.get();
  }

  /** One back-navigation state for every Flutter screen of the app. */
  private final ru.cynetro.igooods.ui.flutter.BackNavigationState backNavigationState = new ru.cynetro.igooods.ui.flutter.BackNavigationState();

  @Override
  public ru.cynetro.igooods.ui.flutter.BackNavigationState backNavigationState() {
    // Returns the field created when the component was constructed. Every call on one component
    // gives the same state.
    return backNavigationState;
  }

  @Override
  public NotificationAnalytics notificationAnalytics() {
    return notificationAnalyticsProvider.get();
  }

  @Override
  public CategoryRepository categoryRepository() {
    return categoryRepositoryProvider.get();
  }

  @Override
  public CheckoutDatabaseRepository checkoutDatabaseRepository() {
    // Returns the memoized checkout database repository wired in initFeatures over the shared
    // database.
    return checkoutDatabaseRepositoryProvider.get();
  }

  @Override
  public UnitRelayHolder unitRelayHolder() {
    // The same relay holder that the auth session and the order API hold.
    return unitRelayHolderProvider.get();
  }

  @Override
  public OrderApi orderApi() {
    return orderApiProvider.get();
  }

  @Override
  public PaymentGateway paymentGateway() {
    // Returns the memoized gateway built over Google Pay and property analytics.
    return paymentGatewayProvider.get();
  }

  @Override
  public RatingRepository ratingRepository() {
    return ratingRepositoryProvider.get();
  }

  @Override
  public FilterRepository filterRepository() {
    return filterRepositoryProvider.get();
  }

  @Override
  public ProfileStore profileStore() {
    return profileStoreProvider.get();
  }

  @Override
  public CheckoutModel checkoutModel() {
    // The checkout model is shared with the shop repository, the order cart and the cleaner, so
    // any state it keeps is visible to all of them.
    return checkoutModelProvider.get();
  }

  @Override
  public OfferLinkSource offerLinkSource() {
    return offerLinkSourceProvider.get();
  }

  @Override
  public OrderNavigator orderNavigator() {
    return orderNavigatorProvider.get();
  }

  @Override
  public ServerApi serverApi() {
    // Returns the one ServerApi of this component.
    return serverApiProvider.get();
  }

  @Override
  public SimpleEventCommands simpleEventCommands() {
    return simpleEventCommandsProvider.get();
  }

  @Override
  public OrderAnalyticsSender orderAnalyticsSender() {
    return orderAnalyticsSenderProvider.get();
  }

  @Override
  public ShoppingTracker shoppingTracker() {
    return shoppingTrackerProvider.get();
  }

  @Override
  public PaymentRepository paymentRepository() {
    return paymentRepositoryProvider.get();
  }

  @Override
  public ExternalIntents externalIntents() {
    // Builds a new ExternalIntents per call around the shared current activity provider.
    return new ExternalIntents(currentActivityProvider.get());
  }

  @Override
  public MainNavigator mainNavigator() {
    // Returns the memoized main navigator. The first call builds it from the current activity
    // provider, subjects, AB test repository and feature flags.
    return mainNavigatorProvider.get();
  }

  @Override
  public EndpointStore endpointStore() {
    return endpointStoreProvider.get();
  }

  @Override
  public UpdateProductUseCase updateProductUseCase() {
    // Builds a new use case per call over the shared product repository.
    return new UpdateProductUseCase(productRepositoryProvider.get());
  }

  @Override
  public CityRepository cityRepository() {
    return cityRepositoryProvider.get();
  }

  @Override
  public MapStateController mapStateController() {
    return mapStateControllerProvider.get();
  }

  @Override
  public SearchQueryHolder searchQueryHolder() {
    // Returns the SearchQueryHolder that the filter repository also holds.
    return searchQueryHolderProvider.get();
  }

  @Override
  public CloudTipsState cloudTipsState() {
    return cloudTipsStateProvider.get();
  }

  @Override
  public PreferenceFlags preferenceFlags() {
    return preferenceFlagsProvider.get();
  }

  @Override
  public LaunchInteractor launchInteractor() {
    // Builds a new LaunchInteractor on each call from eleven shared instances. They range from the
    // full profile source and order cart to remote config and the filter repository. A call made
    // before any of them exists builds them first.
    return new LaunchInteractor(fullProfileSourceProvider.get(), orderCartRepositoryProvider.get(), checkoutModelProvider.get(), cityRepositoryProvider.get(), profileStoreProvider.get(), shopRepositoryProvider.get(), idStoreProvider.get(), abTestRepositoryProvider.get(), propertyAnalyticsProvider.get(), remoteConfigProvider.get(), filterRepositoryProvider.get());
  }

  @Override
  public ShopRepository shopRepository() {
    return shopRepositoryProvider.get();
  }

  @Override
  public TimeSlotStore timeSlotStore() {
    return timeSlotStoreProvider.get();
  }

  @Override
  public RemoteConfig remoteConfig() {
    // The same RemoteConfig that the AB test repository, cloud tips, map config and map state
    // controller read.
    return remoteConfigProvider.get();
  }

  @Override
  public RatingFlowNavigator ratingFlowNavigator() {
    // Hands the module a new FragmentRatingFlowNavigator built over the current activity provider
    // on each call.
    return AppModule_ProvideRatingFlowNavigatorFactory.provideRatingFlowNavigator(this.appModule, newNetworkClient());
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public ContactInfo contactInfo() {
    return contactInfoProvider.get();
  }

  @Override
  public ErrorReporter errorReporter() {
    // Returns the memoized ErrorReporter that the module builds over MetricaErrorReporter.
    return errorReporterProvider.get();
  }

  /**
   * This is the catalog ProductRepository bound over product2RepositoryImplProvider. It is
   * distinct from productRepository, although the filter and product repositories also hold
   * this instance.
   */
  public ru.cynetro.igooods.data.product2.ProductRepository getProductRepository2() {
    return product2RepositoryProvider.get();
  }

  @Override
  public ResourceProvider resourceProvider() {
    return resourceProviderProvider.get();
  }

  @Override
  public AdvertisingRepository advertisingRepository() {
    return advertisingRepositoryProvider.get();
  }

  @Override
  public CartAnalyticsSender cartAnalyticsSender() {
    return cartAnalyticsSenderProvider.get();
  }

  @Override
  public ru.cynetro.igooods.data.repository.address.AddressRepository addressRepository() {
    // Returns the data.repository.address AddressRepository, which is the location address
    // binding, not the ui.address repository behind AddressApi.
    return locationAddressRepositoryProvider.get();
  }

  @Override
  public IdStore idStore() {
    return idStoreProvider.get();
  }

  @Override
  public CurrentActivityProvider currentActivityProvider() {
    // Returns the one memoized CurrentActivityProvider that the navigators and externalIntents
    // also use.
    return currentActivityProvider.get();
  }

  @Override
  public SortTypeStore sortTypeStore() {
    // Returns the memoized SortTypeStore that every current-sort-type interactor built by the
    // product repository's factory also reads.
    return sortTypeStoreProvider.get();
  }

  @Override
  public OrderCommands orderCommands() {
    return orderCommandsProvider.get();
  }

  /**
   * Runs the two wiring passes in order. initFeatures depends on fields set by initModules. The
   * backNavigationState field is already initialized before this body runs.
   */
  private AppComponent2(Builder builder) {
    initModules(builder);
    initFeatures(builder);
  }

  /**
   * Collects the one required module. A Builder can only be obtained through
   * AppComponent2.builder().
   */
  public static final class Builder {
    private AppModule appModule;

    /**
     * Rejects null at once through Preconditions.checkNotNull, so a null module fails here rather
     * than in build(). Calling this again replaces the module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Fails with IllegalStateException if appModule was never set. Otherwise it creates a new
     * component, so each call gives a separate graph with its own singletons.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new AppComponent2(this);
    }

    /**
     * Private so that builder() is the only entry point.
     */
    private Builder() {
    }
  }
}
