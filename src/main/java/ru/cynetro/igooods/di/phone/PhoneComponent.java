/*
 * Builds the ConfirmPresenter for an AuthCodeFragment from one PhoneRequest and an AppComponent.
 * The Builder must receive both before build(); the component then wraps the request's phone,
 * entry point and timestamp in memoizing providers, while every other dependency is fetched from
 * the AppComponent or built anew. On inject(), createConfirmPresenter gathers seventeen
 * constructor arguments, delegating the interactors, code item factory and navigator to small
 * create methods, and the presenter is passed with the fragment to
 * ConfirmPresenterHelper.setPresenter. Only the three request values are memoized here.
 */
package ru.cynetro.igooods.di.phone;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.analytics.listing.ListingAnalyticsTracker;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.phoneconfirm.CanResendSmsInteractor;
import ru.cynetro.igooods.phoneconfirm.ConfirmPhoneInteractor;
import ru.cynetro.igooods.phoneconfirm.GetSmsSendingTimeInteractor;
import ru.cynetro.igooods.phoneconfirm.SavePhoneConfirmationInteractor;
import ru.cynetro.igooods.phoneconfirm.UpdateProfilePhoneInteractor;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.auth.AuthEntryPoint;
import ru.cynetro.igooods.auth.AuthNavigator;
import ru.cynetro.igooods.auth.confirm.AuthCodeFragment;
import ru.cynetro.igooods.auth.confirm.ConfirmPresenter;
import ru.cynetro.igooods.auth.confirm.ConfirmPresenterHelper;
import ru.cynetro.igooods.auth.code.CodeItemFactory;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;

public final class PhoneComponent implements Injector {

  /**
   * Supplies all app-level objects; each create method asks it again rather than keeping its own
   * copy.
   */
  private AppComponent module;

  /**
   * Wrapped in DoubleCheck, so request.getPhone() is read on the first get() and that same string
   * is returned afterwards.
   */
  private Provider<String> phoneProvider;

  /**
   * Memoized like the phone; the entry point is read from the request only on first use.
   */
  private Provider<AuthEntryPoint> fromProvider;

  /**
   * Holds a boxed Long; createConfirmPresenter unboxes it with longValue().
   */
  private Provider<Long> timestampProvider;

  private PhoneComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Resolves each dependency in the order the ConfirmPresenter constructor takes them and stops at
   * the first null the AppComponent returns; the first call here is also when the PhoneRequest
   * values are first read.
   */
  private ConfirmPresenter createConfirmPresenter() {
    String phone = this.phoneProvider.get();
    AuthEntryPoint from = this.fromProvider.get();
    // Unboxing cannot meet null because TimestampFactory boxes a primitive long with Long.valueOf.
    long timestamp = this.timestampProvider.get().longValue();
    // CodeItemFactory and the navigator come from local create methods, not straight from the
    // AppComponent, so each presenter gets its own instances.
    CodeItemFactory codeItemFactory = this.createCodeItemFactory();
    AuthNavigator authNavigator = this.createAuthNavigator();
    CheckoutFlowState checkoutFlowState = this.module.checkoutFlowState();
    Preconditions.checkNotNull(checkoutFlowState, "Cannot return null from a non-@Nullable component method");
    ConfirmPhoneInteractor confirmPhoneInteractor = this.createConfirmPhoneInteractor();
    PropertyAnalytics propertyAnalytics = this.module.propertyAnalytics();
    Preconditions.checkNotNull(propertyAnalytics, "Cannot return null from a non-@Nullable component method");
    ListingAnalyticsTracker listingAnalyticsTracker = this.module.listingAnalyticsTracker();
    Preconditions.checkNotNull(listingAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    CartRepository cartRepository = this.module.cartRepository();
    Preconditions.checkNotNull(cartRepository, "Cannot return null from a non-@Nullable component method");
    // ResourceProvider is fetched here and again inside createCodeItemFactory; the two are
    // separate lookups on the AppComponent.
    ResourceProvider resourceProvider = this.module.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    // The four interactors created below each ask the AppComponent for AuthSession again; the
    // update-profile one also takes ProfileRepository.
    UpdateProfilePhoneInteractor updateProfilePhoneInteractor = this.createUpdateProfilePhoneInteractor();
    SavePhoneConfirmationInteractor savePhoneConfirmationInteractor = this.createSavePhoneConfirmationInteractor();
    CanResendSmsInteractor canResendSmsInteractor = this.createCanResendSmsInteractor();
    GetSmsSendingTimeInteractor getSmsSendingTimeInteractor = this.createGetSmsSendingTimeInteractor();
    CityRepository cityRepository = this.module.cityRepository();
    Preconditions.checkNotNull(cityRepository, "Cannot return null from a non-@Nullable component method");
    ShopRepository shopRepository = this.module.shopRepository();
    Preconditions.checkNotNull(shopRepository, "Cannot return null from a non-@Nullable component method");
    return new ConfirmPresenter(phone, from, timestamp, codeItemFactory, authNavigator, checkoutFlowState,
        confirmPhoneInteractor, propertyAnalytics, listingAnalyticsTracker, cartRepository, resourceProvider,
        updateProfilePhoneInteractor, savePhoneConfirmationInteractor, canResendSmsInteractor,
        getSmsSendingTimeInteractor, cityRepository, shopRepository);
  }

  private CodeItemFactory createCodeItemFactory() {
    ResourceProvider resourceProvider = this.module.resourceProvider();
    Preconditions.checkNotNull(resourceProvider, "Cannot return null from a non-@Nullable component method");
    return new CodeItemFactory(resourceProvider);
  }

  private AuthNavigator createAuthNavigator() {
    CurrentActivityProvider currentActivityProvider = this.module.currentActivityProvider();
    Preconditions.checkNotNull(currentActivityProvider, "Cannot return null from a non-@Nullable component method");
    return new AuthNavigator(currentActivityProvider);
  }

  /**
   * Same pattern as the other AuthSession-based methods: fetch, null-check, wrap in a new
   * interactor on every call.
   */
  private ConfirmPhoneInteractor createConfirmPhoneInteractor() {
    AuthSession authSession = this.module.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return new ConfirmPhoneInteractor(authSession);
  }

  private GetSmsSendingTimeInteractor createGetSmsSendingTimeInteractor() {
    AuthSession authSession = this.module.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return new GetSmsSendingTimeInteractor(authSession);
  }

  private CanResendSmsInteractor createCanResendSmsInteractor() {
    AuthSession authSession = this.module.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return new CanResendSmsInteractor(authSession);
  }

  /**
   * ProfileRepository is checked before AuthSession, so when both are null the failure comes from
   * the profile lookup.
   */
  private UpdateProfilePhoneInteractor createUpdateProfilePhoneInteractor() {
    ProfileRepository profileRepository = this.module.profileRepository();
    Preconditions.checkNotNull(profileRepository, "Cannot return null from a non-@Nullable component method");
    AuthSession authSession = this.module.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return new UpdateProfilePhoneInteractor(profileRepository, authSession);
  }

  private SavePhoneConfirmationInteractor createSavePhoneConfirmationInteractor() {
    AuthSession authSession = this.module.authSession();
    Preconditions.checkNotNull(authSession, "Cannot return null from a non-@Nullable component method");
    return new SavePhoneConfirmationInteractor(authSession);
  }

  // The request values are cached once per component.
  private void initialize(Builder builder) {
    // DoubleCheck makes the first get() call the factory and returns that same value afterwards,
    // using double-checked locking; the factories are not called here, so the request fields are
    // read lazily on first injection.
    Provider<String> phone = DoubleCheck.provider(PhoneFactory.create(builder.request));
    this.phoneProvider = phone;
    Provider<AuthEntryPoint> from = DoubleCheck.provider(FromFactory.create(builder.request));
    this.fromProvider = from;
    // The Long is boxed once on first access and that same object is reused for later presenters.
    Provider<Long> timestamp = DoubleCheck.provider(TimestampFactory.create(builder.request));
    this.timestampProvider = timestamp;
    AppComponent appComponent = builder.module;
    this.module = appComponent;
  }

  /**
   * Each inject() builds a new presenter, but phone, from and timestamp are the same memoized
   * values for every fragment injected by this component.
   */
  private AuthCodeFragment injectInto(AuthCodeFragment fragment) {
    ConfirmPresenter presenter = this.createConfirmPresenter();
    ConfirmPresenterHelper.setPresenter(fragment, presenter);
    return fragment;
  }

  @Override
  public void inject(AuthCodeFragment fragment) {
    this.injectInto(fragment);
  }

  public static final class Builder {

    private AppComponent module;

    private PhoneRequest request;

    private Builder() {}

    public Builder module(AppComponent module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    public Builder request(PhoneRequest request) {
      // Rejects null at once, so build() sees null only when request() was never called.
      Preconditions.checkNotNull(request);
      this.request = request;
      return this;
    }

    public Injector build() {
      // The request is checked before the module, so when both are missing the exception names
      // PhoneRequest.
      if(this.request == null) {
         throw new IllegalStateException(PhoneRequest.class.getCanonicalName() + " must be set");
      } else if(this.module == null) {
         throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
         return new PhoneComponent(this);
      }
    }
  }
}
