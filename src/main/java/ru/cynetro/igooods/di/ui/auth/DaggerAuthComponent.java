/*
 * Builds the phone-entry step's SmsPresenter and injects it into AuthPhoneFragment through
 * SmsPresenterInjector. The builder takes an AuthModule, whose entry point becomes the presenter's
 * first argument, and an AppComponent; build() requires both. Private helpers each read and
 * null-check one AppComponent service or build one object around it. createSmsPresenter combines
 * their results with the interactors it creates inline.
 */
package ru.cynetro.igooods.di.ui.auth;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.auth.sms.AuthPhoneFragment;
import ru.cynetro.igooods.auth.sms.SmsPresenter;
import ru.cynetro.igooods.auth.sms.SmsPresenterInjector;
import ru.cynetro.igooods.auth.state.ButtonStateFactory;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.phoneconfirm.CanResendSmsInteractor;
import ru.cynetro.igooods.phoneconfirm.SavePhoneConfirmationInteractor;
import ru.cynetro.igooods.phoneconfirm.UpdateProfilePhoneInteractor;
import ru.cynetro.igooods.session.AuthSession;

/**
 * Injects AuthPhoneFragment from an AppComponent and an AuthModule. Nothing is cached, so every
 * inject call builds a new SmsPresenter with its own helpers.
 */
public final class DaggerAuthComponent {
  private final AuthModule authModule;

  private final AppComponent appComponent;

  private DaggerAuthComponent(Builder builder) {
    this.authModule = builder.authModule;
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Queries AppComponent on every call rather than caching. One presenter build calls it three
   * times: for the phone-update interactor, the resend check and the confirmation saver.
   */
  private AuthSession authSession() {
    final AuthSession authSession = appComponent.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return authSession;
  }

  /**
   * Also re-queried per call. One build calls it twice, once for the ButtonStateFactory and once
   * as the presenter's own argument.
   */
  private ResourceProvider resourceProvider() {
    final ResourceProvider resourceProvider = appComponent.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return resourceProvider;
  }

  /**
   * The profile repository is checked before authSession() runs, so a null there fails first.
   */
  private UpdateProfilePhoneInteractor createUpdateProfilePhoneInteractor() {
    final ProfileRepository profileRepository = appComponent.profileRepository();
    Preconditions.checkNotNull(profileRepository, "Cannot return null from a non-@Nullable component method");
    return new UpdateProfilePhoneInteractor(profileRepository, authSession());
  }

  /**
   * The navigator is built around the provider object read at inject time, not around any
   * particular activity.
   */
  private AuthNavigator createAuthNavigator() {
    final CurrentActivityProvider currentActivityProvider = appComponent.currentActivityProvider();
    Preconditions.checkNotNull(currentActivityProvider, "Cannot return null from a non-@Nullable component method");
    return new AuthNavigator(currentActivityProvider);
  }

  private SmsPresenter createSmsPresenter() {
    final ListingAnalyticsTracker listingAnalyticsTracker = appComponent.listingAnalyticsTracker();
    Preconditions.checkNotNull(listingAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    // The listing tracker is checked first. The remaining arguments run left to right, so the
    // first null among the resource provider, profile repository, auth session and
    // current-activity provider is the one that throws.
    return new SmsPresenter(authModule.provideFrom(), new ButtonStateFactory(resourceProvider()),
        createUpdateProfilePhoneInteractor(), resourceProvider(), createAuthNavigator(),
        listingAnalyticsTracker, new CanResendSmsInteractor(authSession()),
        new SavePhoneConfirmationInteractor(authSession()));
  }

  public void inject(AuthPhoneFragment fragment) {
    // The whole graph is built at this point; nothing from an earlier inject is reused.
    SmsPresenterInjector.injectPresenter(fragment, createSmsPresenter());
  }

  public static final class Builder {
    private AuthModule authModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder authModule(AuthModule authModule) {
      this.authModule = Preconditions.checkNotNull(authModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public DaggerAuthComponent build() {
      // Checked before appComponent, so a builder missing both reports AuthModule.
      if (authModule == null) {
        throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthComponent(this);
    }
  }
}
