/*
 * Builds a LaunchPresenter from dependencies read off an AppComponent and hands it to a
 * LaunchActivity. The Builder stores the required AppComponent. Each inject call then reads the
 * accessor results and null-checks each one. It creates new GetSupportPhoneUseCase,
 * HardUpdateCheckUseCase and LaunchErrorStateFactory objects around CityRepository, ServerApi and
 * ResourceProvider, and passes all of them to a new presenter. Nothing is cached between calls, so
 * each injection produces its own presenter and helper objects.
 */
package ru.cynetro.igooods.launch.di;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.navigation.MainNavigator;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.i.a.launch.LaunchInteractor;
import ru.cynetro.igooods.i.a.usecase.GetSupportPhoneUseCase;
import ru.cynetro.igooods.i.a.update.HardUpdateCheckUseCase;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.orderid.IdStore;
import ru.cynetro.igooods.i.e.techwork.MapStateController;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.domain.repository.pushtoken.PushTokenStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.ui.launch.LaunchActivity;
import ru.cynetro.igooods.ui.launch.LaunchPresenter;
import ru.cynetro.igooods.ui.launch.PresenterInjector;
import ru.cynetro.igooods.ui.launch.error.LaunchErrorStateFactory;

public final class LaunchComponentImpl implements LaunchInjector {
  /**
   * Assigned once from the builder in initialize and read by every create method.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private LaunchComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Creates a new use case per call around the app's CityRepository; a null repository throws
   * NullPointerException first.
   */
  private GetSupportPhoneUseCase createGetSupportPhoneUseCase() {
    final CityRepository checkedCityRepository = appComponent.cityRepository();
    Preconditions.checkNotNull(checkedCityRepository, "Cannot return null from a non-@Nullable component method");
    return new GetSupportPhoneUseCase(checkedCityRepository);
  }

  /**
   * Creates a new use case per call around ServerApi, with the same null check.
   */
  private HardUpdateCheckUseCase createHardUpdateCheckUseCase() {
    final ServerApi checkedServerApi = appComponent.serverApi();
    Preconditions.checkNotNull(checkedServerApi, "Cannot return null from a non-@Nullable component method");
    return new HardUpdateCheckUseCase(checkedServerApi);
  }

  /**
   * Returns a new LaunchErrorStateFactory built from ResourceProvider; the presenter gets it as
   * its ninth argument.
   */
  private LaunchErrorStateFactory createPresenterBuilder() {
    final ResourceProvider checkedResourceProvider = appComponent.resourceProvider();
    Preconditions.checkNotNull(checkedResourceProvider, "Cannot return null from a non-@Nullable component method");
    return new LaunchErrorStateFactory(checkedResourceProvider);
  }

  /**
   * Reads accessors in the order the presenter needs them and checks each at once, so the first
   * null result stops the build with a NullPointerException and no later accessor or helper is
   * created.
   */
  private LaunchPresenter createLaunchPresenter() {
    final LaunchInteractor checkedLaunchInteractor = appComponent.launchInteractor();
    Preconditions.checkNotNull(checkedLaunchInteractor, "Cannot return null from a non-@Nullable component method");
    final ListingAnalyticsTracker checkedListingAnalyticsTracker = appComponent.listingAnalyticsTracker();
    Preconditions.checkNotNull(checkedListingAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    final PropertyAnalytics checkedPropertyAnalytics = appComponent.propertyAnalytics();
    Preconditions.checkNotNull(checkedPropertyAnalytics, "Cannot return null from a non-@Nullable component method");
    final PushTokenStore checkedPushTokenStore = appComponent.pushTokenStore();
    Preconditions.checkNotNull(checkedPushTokenStore, "Cannot return null from a non-@Nullable component method");
    final AuthSession checkedAuthSession = appComponent.authSession();
    Preconditions.checkNotNull(checkedAuthSession, "Cannot return null from a non-@Nullable component method");
    final IdStore checkedIdStore = appComponent.idStore();
    Preconditions.checkNotNull(checkedIdStore, "Cannot return null from a non-@Nullable component method");
    final RemoteConfig checkedRemoteConfig = appComponent.remoteConfig();
    Preconditions.checkNotNull(checkedRemoteConfig, "Cannot return null from a non-@Nullable component method");
    final MapStateController checkedMapStateController = appComponent.mapStateController();
    Preconditions.checkNotNull(checkedMapStateController, "Cannot return null from a non-@Nullable component method");
    // The three helper objects are created inline at their argument positions, so a null
    // ResourceProvider, CityRepository or ServerApi fails only after the accessors before them
    // have been read.
    final LaunchErrorStateFactory launchErrorStateFactory = createPresenterBuilder();
    final GetSupportPhoneUseCase getSupportPhoneUseCase = createGetSupportPhoneUseCase();
    final ExternalIntents checkedExternalIntents = appComponent.externalIntents();
    Preconditions.checkNotNull(checkedExternalIntents, "Cannot return null from a non-@Nullable component method");
    final HardUpdateCheckUseCase hardUpdateCheckUseCase = createHardUpdateCheckUseCase();
    final CurrentActivityProvider checkedCurrentActivityProvider = appComponent.currentActivityProvider();
    Preconditions.checkNotNull(checkedCurrentActivityProvider, "Cannot return null from a non-@Nullable component method");
    final MainNavigator checkedMainNavigator = appComponent.mainNavigator();
    Preconditions.checkNotNull(checkedMainNavigator, "Cannot return null from a non-@Nullable component method");
    final ABTestRepository checkedAbTestRepository = appComponent.abTestRepository();
    Preconditions.checkNotNull(checkedAbTestRepository, "Cannot return null from a non-@Nullable component method");
    final PreferencesHelper checkedPreferencesHelper = appComponent.preferencesHelper();
    Preconditions.checkNotNull(checkedPreferencesHelper, "Cannot return null from a non-@Nullable component method");
    // Sixteen positional arguments; their order must match the LaunchPresenter constructor, and a
    // reorder that keeps the types compatible would compile but pass the wrong object.
    return new LaunchPresenter(checkedLaunchInteractor, checkedListingAnalyticsTracker, checkedPropertyAnalytics, checkedPushTokenStore, checkedAuthSession, checkedIdStore, checkedRemoteConfig, checkedMapStateController, launchErrorStateFactory, getSupportPhoneUseCase, checkedExternalIntents, hardUpdateCheckUseCase, checkedCurrentActivityProvider, checkedMainNavigator, checkedAbTestRepository, checkedPreferencesHelper);
  }

  /**
   * Copies the AppComponent only; all dependency lookups wait until inject.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  /**
   * Hands the new presenter to the activity through PresenterInjector and returns the same
   * instance, which inject discards.
   */
  private LaunchActivity injectLaunch(LaunchActivity instance) {
    PresenterInjector.injectPresenter(instance, createLaunchPresenter());
    return instance;
  }

  /**
   * Every call builds a full new set of helpers and a new presenter from the AppComponent.
   */
  @Override
  public void inject(LaunchActivity activity) {
    injectLaunch(activity);
  }

  /**
   * Collects the required AppComponent; build refuses to create a component without it.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null with NullPointerException; a second call overwrites the first value.
     */
    public Builder appComponent(AppComponent appComponent) {
      Preconditions.checkNotNull(appComponent);
      this.appComponent = appComponent;
      return this;
    }

    /**
     * Throws IllegalStateException naming AppComponent when the setter was never called.
     */
    public LaunchInjector build() {
      if(appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LaunchComponentImpl(this);
    }
  }
}
