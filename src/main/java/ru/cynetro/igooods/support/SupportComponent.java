/*
 * Builds a SupportPresenter and injects it into a SupportFragment. The Builder takes a
 * SupportModule and an AppComponent, and build requires both. initialize wraps the module's entry
 * point and contact items in DoubleCheck providers, so each is read once per component. Every
 * inject call then creates a new presenter. It combines those cached values with objects fetched
 * from the AppComponent on that call and a freshly built GetSupportPhoneUseCase.
 */
package ru.cynetro.igooods.support;

import java.util.ArrayList;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.contact2.ContactInfo;
import ru.cynetro.igooods.order2.OrderApi;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.session.AuthSession;
import ru.cynetro.igooods.i.a.usecase.GetSupportPhoneUseCase;
import ru.cynetro.igooods.contact.ContactItem;
import ru.cynetro.igooods.navigation.ExternalIntents;
import ru.cynetro.igooods.support2.SupportEntryPoint;
import ru.cynetro.igooods.support2.SupportFragment;
import ru.cynetro.igooods.support2.SupportPresenter;
import ru.cynetro.igooods.support2.SupportPresenterHelper;

public final class SupportComponent implements SupportInjector {
  /**
   * Cached: the first get reads the module's entry point and later gets return the same value.
   */
  private Provider<SupportEntryPoint> fromProvider;

  /**
   * Cached like fromProvider, so every presenter from this component shares one contact item list
   * instance.
   */
  private Provider<ArrayList<ContactItem>> supportItemsProvider;

  private AppComponent appComponent;

  /**
   * Fetches the city repository on each call and wraps it in a new GetSupportPhoneUseCase; a null
   * repository throws NullPointerException.
   */
  private GetSupportPhoneUseCase createRouter() {
    CityRepository cityRepository = appComponent.cityRepository();
    if (cityRepository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new GetSupportPhoneUseCase(cityRepository);
  }

  /**
   * Collects the eight constructor arguments in the order SupportPresenter expects; the first null
   * returned by an AppComponent accessor throws NullPointerException and stops the build, so no
   * presenter is created with a missing dependency.
   */
  private SupportPresenter createPresenter() {
    SupportEntryPoint supportEntryPoint = fromProvider.get();
    ArrayList<ContactItem> contactItems = supportItemsProvider.get();
    ExternalIntents externalIntents = appComponent.externalIntents();
    if (externalIntents == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    GetSupportPhoneUseCase getSupportPhoneUseCase = createRouter();
    OrderApi orderApi = appComponent.orderApi();
    if (orderApi == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ContactInfo contactInfo = appComponent.contactInfo();
    if (contactInfo == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    ProfileRepository profileRepository = appComponent.profileRepository();
    if (profileRepository == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    AuthSession authSession = appComponent.authSession();
    if (authSession == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return new SupportPresenter(supportEntryPoint, contactItems, externalIntents, getSupportPhoneUseCase, orderApi, contactInfo, profileRepository, authSession);
  }

  /**
   * The providers are set up here, before any inject call, so the module must already be present;
   * build guarantees that.
   */
  private void initialize(final Builder builder) {
    this.fromProvider = DoubleCheck.provider(SupportFromFactory.create(builder.module));
    this.supportItemsProvider = DoubleCheck.provider(SupportItemsFactory.create(builder.module));
    this.appComponent = builder.appComponent;
  }

  private SupportFragment injectMembers(SupportFragment instance) {
    SupportPresenterHelper.setPresenter(instance, createPresenter());
    return instance;
  }

  @Override
  public void inject(SupportFragment fragment) {
    injectMembers(fragment);
  }

  private SupportComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SupportModule module;

    private AppComponent appComponent;

    public Builder appComponent(AppComponent component) {
      this.appComponent = Preconditions.checkNotNull(component);
      return this;
    }

    /**
     * Throws IllegalStateException naming whichever of SupportModule or AppComponent is missing,
     * checking the module first.
     */
    public SupportInjector build() {
      if (module == null) {
        throw new IllegalStateException(SupportModule.class.getCanonicalName()
            + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName()
            + " must be set");
      }
      return new SupportComponent(this);
    }

    public Builder module(SupportModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    private Builder() {
    }
  }
}
