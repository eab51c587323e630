/*
 * Wires presenters and adapters into nine screens from one AppComponent. A caller gets a Builder
 * from builder(), supplies the AppComponent with setModule, and calls build. Each public inject
 * method of the result forwards to a private inject method, which writes dependencies into the
 * activity through that screen's injector helper. Presenters are built afresh on every injection
 * by private get methods that pull their collaborators from the AppComponent, so no presenter
 * instance is shared between activities or between two injections of the same activity.
 */
package ru.cynetro.igooods.di;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressActivity;
import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressPresenter;
import ru.cynetro.igooods.ui.addorchangeaddress.AddOrChangeAddressPresenterBinder;
import ru.cynetro.igooods.ui.addresses.AddressesAdapter;
import ru.cynetro.igooods.ui.addresses.AddressesListActivity;
import ru.cynetro.igooods.ui.addresses.AddressesListActivityInjector;
import ru.cynetro.igooods.ui.addresses.AddressesPresenter;
import ru.cynetro.igooods.ui.claimorder.ClaimOrderActivity;
import ru.cynetro.igooods.ui.claimorder.ClaimOrderActivityInjector;
import ru.cynetro.igooods.ui.claimorder.ClaimOrderPresenter;
import ru.cynetro.igooods.ui.claimorder.PhotosAdapter;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsActivity;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsInjector;
import ru.cynetro.igooods.ui.claimorder.SelectClaimProductsPresenter;
import ru.cynetro.igooods.ui.debug.DebugActivity;
import ru.cynetro.igooods.ui.debug.DebugPresenter;
import ru.cynetro.igooods.ui.debug.DebugPresenterInjector;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestActivity;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestActivityInjector;
import ru.cynetro.igooods.ui.deliveryoutofarea.DeliveryOutOfAreaRequestPresenter;
import ru.cynetro.igooods.ui.editaddress.EditAddressActivity;
import ru.cynetro.igooods.ui.editaddress.EditAddressActivityInjector;
import ru.cynetro.igooods.ui.editaddress.EditAddressPresenter;
import ru.cynetro.igooods.ui.profileedit.ProfileEditActivity;
import ru.cynetro.igooods.ui.profileedit.ProfileEditBinder;
import ru.cynetro.igooods.ui.profileedit.ProfileEditPresenter;
import ru.cynetro.igooods.ui.reportproducterror.ReportProductErrorActivity;
import ru.cynetro.igooods.ui.reportproducterror.ReportProductErrorInjector;
import ru.cynetro.igooods.ui.reportproducterror.ReportProductErrorPresenter;

public final class ActivityComponentImpl implements ActivityInjectors {
    /**
     * Source of every repository, store and tracker handed to presenters. It is assigned once from
     * the Builder during construction and only read afterwards, so it is non-null in any instance
     * obtained through build.
     */
    private AppComponent module;

    /**
     * Gives the activity a new AddOrChangeAddressPresenter backed by the address repository and
     * returns the same activity, which the public caller ignores.
     */
    private AddOrChangeAddressActivity injectAddOrChangeAddressActivity(
            AddOrChangeAddressActivity addOrChangeAddressActivity) {
        AddOrChangeAddressPresenterBinder.setPresenter(addOrChangeAddressActivity,
                getAddOrChangeAddressPresenter());
        return addOrChangeAddressActivity;
    }

    /**
     * Sets a new AddressesPresenter and then a new AddressesAdapter. The adapter is constructed
     * here with no arguments, so each injection gives the activity its own adapter rather than one
     * taken from the AppComponent.
     */
    private AddressesListActivity injectAddressesListActivity(AddressesListActivity addressesListActivity) {
        AddressesListActivityInjector.injectPresenter(addressesListActivity,
                getAddressesListPresenter());
        AddressesListActivityInjector.injectAdapter(addressesListActivity, new AddressesAdapter());
        return addressesListActivity;
    }

    /**
     * Same pattern as the addresses list: a fresh presenter built from the order API, external
     * intents and resource provider, plus a fresh PhotosAdapter per injection.
     */
    private ClaimOrderActivity injectClaimOrderActivity(ClaimOrderActivity claimOrderActivity) {
        ClaimOrderActivityInjector.setClaimPresenter(claimOrderActivity, getClaimOrderPresenter());
        ClaimOrderActivityInjector.setPhotosAdapter(claimOrderActivity, new PhotosAdapter());
        return claimOrderActivity;
    }

    private DebugActivity injectDebugActivity(DebugActivity debugActivity) {
        DebugPresenterInjector.injectPresenter(debugActivity, getDebugPresenter());
        return debugActivity;
    }

    private DeliveryOutOfAreaRequestActivity injectDeliveryOutOfAreaRequestActivity(
            DeliveryOutOfAreaRequestActivity deliveryOutOfAreaRequestActivity) {
        DeliveryOutOfAreaRequestActivityInjector.injectPresenter(deliveryOutOfAreaRequestActivity, getDeliveryOutOfAreaPresenter());
        return deliveryOutOfAreaRequestActivity;
    }

    /**
     * Injects the edit presenter, then a fresh AddressesAdapter through the injector's
     * injectAddressesPresenter method.
     */
    private EditAddressActivity injectEditAddressActivity(EditAddressActivity editAddressActivity) {
        EditAddressActivityInjector.injectPresenter(editAddressActivity, getEditAddressPresenter());
        EditAddressActivityInjector.injectAddressesPresenter(editAddressActivity, new AddressesAdapter());
        return editAddressActivity;
    }

    private ProfileEditActivity injectProfileEditActivity(ProfileEditActivity profileEditActivity) {
        ProfileEditBinder.bindPresenter(profileEditActivity, getProfileEditPresenter());
        return profileEditActivity;
    }

    private ReportProductErrorActivity injectReportProductErrorActivity(
            ReportProductErrorActivity reportProductErrorActivity) {
        ReportProductErrorInjector.injectPresenter(reportProductErrorActivity,
                getReportProductErrorPresenter());
        return reportProductErrorActivity;
    }

    private SelectClaimProductsActivity injectSelectClaimProductsActivity(
            SelectClaimProductsActivity selectClaimProductsActivity) {
        SelectClaimProductsInjector.setPresenter(selectClaimProductsActivity,
                getSelectClaimProductsPresenter());
        return selectClaimProductsActivity;
    }

    /**
     * Only way to create a component, since the constructor is private; the returned Builder
     * starts with no AppComponent set.
     */
    public static ActivityComponentImpl.Builder builder() {
        return new ActivityComponentImpl.Builder();
    }

    /**
     * Each get method builds a new presenter per call and wraps every AppComponent accessor in
     * checkNotNull. A null dependency therefore fails here with a NullPointerException carrying
     * the given message instead of reaching the presenter.
     */
    private AddOrChangeAddressPresenter getAddOrChangeAddressPresenter() {
        return new AddOrChangeAddressPresenter(Preconditions.checkNotNull(module.addressRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private AddressesPresenter getAddressesListPresenter() {
        return new AddressesPresenter(Preconditions.checkNotNull(module.addressRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private ClaimOrderPresenter getClaimOrderPresenter() {
        return new ClaimOrderPresenter(Preconditions.checkNotNull(module.orderApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.externalIntents(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Needs six collaborators, fetched and checked left to right. If, say, endpointStore()
     * returned null, listingAnalyticsTracker() and propertyAnalytics() would already have been
     * called and shopRepository() would never be reached.
     */
    private DebugPresenter getDebugPresenter() {
        return new DebugPresenter(Preconditions.checkNotNull(module.listingAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.propertyAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.endpointStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.authSession(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.currentActivityProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.shopRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private DeliveryOutOfAreaRequestPresenter getDeliveryOutOfAreaPresenter() {
        // profileStore() is also fetched by getProfileEditPresenter; each call asks the
        // AppComponent again, so whether both presenters get the same store is up to the
        // AppComponent.
        return new DeliveryOutOfAreaRequestPresenter(Preconditions.checkNotNull(module.profileStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.checkoutModel(), "Cannot return null from a non-@Nullable component method"));
    }

    private EditAddressPresenter getEditAddressPresenter() {
        return new EditAddressPresenter(Preconditions.checkNotNull(module.addressInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.addressRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.deliveryAnalytics(), "Cannot return null from a non-@Nullable component method"));
    }

    private ProfileEditPresenter getProfileEditPresenter() {
        return new ProfileEditPresenter(Preconditions.checkNotNull(module.profileStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.profileRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.externalIntents(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.resourceProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    private ReportProductErrorPresenter getReportProductErrorPresenter() {
        return new ReportProductErrorPresenter(Preconditions.checkNotNull(module.productRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.shopRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private SelectClaimProductsPresenter getSelectClaimProductsPresenter() {
        return new SelectClaimProductsPresenter(Preconditions.checkNotNull(module.productRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    /**
     * Copies the Builder's AppComponent reference; a later setModule on the same Builder does not
     * change an already built component.
     */
    private void initialize(final ActivityComponentImpl.Builder builder) {
        this.module = builder.module;
    }

    /**
     * The public methods below are the ActivityInjectors entry points. Each discards the activity
     * returned by its private helper, which is the same object the caller passed in.
     */
    @Override
    public void injectAddOrChangeAddress(AddOrChangeAddressActivity addressActivity) {
        injectAddOrChangeAddressActivity(addressActivity);
    }

    @Override
    public void injectProfileEdit(ProfileEditActivity editActivity) {
        injectProfileEditActivity(editActivity);
    }

    @Override
    public void injectDeliveryOutOfArea(DeliveryOutOfAreaRequestActivity activity) {
        injectDeliveryOutOfAreaRequestActivity(activity);
    }

    @Override
    public void injectReportProductError(ReportProductErrorActivity productErrorActivity) {
        injectReportProductErrorActivity(productErrorActivity);
    }

    @Override
    public void injectSelectClaimProducts(SelectClaimProductsActivity productsActivity) {
        injectSelectClaimProductsActivity(productsActivity);
    }

    @Override
    public void injectEditAddress(EditAddressActivity addressActivity) {
        injectEditAddressActivity(addressActivity);
    }

    @Override
    public void injectDebug(DebugActivity debugActivity) {
        injectDebugActivity(debugActivity);
    }

    @Override
    public void injectAddressesList(AddressesListActivity listActivity) {
        injectAddressesListActivity(listActivity);
    }

    @Override
    public void injectClaimOrder(ClaimOrderActivity orderActivity) {
        injectClaimOrderActivity(orderActivity);
    }

    /**
     * Private so that instances come only from Builder.build, which has already rejected a missing
     * AppComponent.
     */
    private ActivityComponentImpl(final ActivityComponentImpl.Builder builder) {
        initialize(builder);
    }

    /**
     * Collects the AppComponent before construction. A Builder can be reused: each build call
     * creates a separate component holding the same AppComponent.
     */
    public static final class Builder {
        private AppComponent module;

        private Builder() {
        }

        /**
         * Rejects null immediately with checkNotNull's NullPointerException, so a null never sits
         * in the Builder. Calling it again replaces the earlier component, and it returns this for
         * chaining.
         */
        public ActivityComponentImpl.Builder setModule(AppComponent component) {
            this.module = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Returns the interface type, so callers reach only the public inject methods. Because
         * setModule refuses null, module is null here only if setModule was never called, and
         * build then throws IllegalStateException naming the AppComponent class.
         */
        public ActivityInjectors build() {
            if (module == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new ActivityComponentImpl(this);
        }
    }
}
