/*
 * Builds the presenter for the address fragment from the AppComponent's services. The builder
 * requires a parent component and falls back to a new CheckoutWriterModule when none is given.
 * initialize() wires three parent-backed providers into DeliveryFormPresenterProvider and then
 * into CheckoutWriterFactory, wrapped in DoubleCheck so one DeliveryFormUpdater serves the whole
 * component. Each inject() call builds a fresh AddressStateFactory and CheckoutPresenter and hands
 * the presenter to CheckoutFieldInjector.injectPresenter.
 */
package ru.cynetro.igooods.checkout.writer.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.a.c.order.OrderCommands;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.checkout.address2.AddressFragment;
import ru.cynetro.igooods.checkout.address2.CheckoutFieldInjector;
import ru.cynetro.igooods.checkout.address2.AddressStateFactory;
import ru.cynetro.igooods.checkout.address2.CheckoutPresenter;
import ru.cynetro.igooods.checkout.DeliveryFormPresenterProvider;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerCheckoutWriterComponent implements CheckoutWriterInjector {
    // Source of all app-wide dependencies, read at wiring time and again on every injection.
    private AppComponent parentComponent;

    // Despite its name, this supplies the parent's CheckoutModel.
    private ProfileOriginProvider profileOriginProvider;

    // Despite its name, this supplies the parent's ProfileStore.
    private ConfigProvider configProvider;

    private DatabaseProvider databaseProvider;

    // Provider of DeliveryFormPresenter built from the three parent-backed providers; it is not
    // cached on its own.
    private DeliveryFormPresenterProvider repository;

    // The DoubleCheck wrapper means the first injection creates the updater and every later
    // injection reuses it.
    private Provider<DeliveryFormUpdater> checkoutWriterProvider;

    private DaggerCheckoutWriterComponent(CheckoutWriterComponentBuilder builder) {
        this.initialize(builder);

    }

    public static CheckoutWriterComponentBuilder builder() {
        return new CheckoutWriterComponentBuilder();
    }

    // Order matters: repository captures the three providers and checkoutWriterProvider captures
    // repository, so each must be assigned before the next line reads it.
    private void initialize(final CheckoutWriterComponentBuilder builder) {
        this.parentComponent = builder.parentComponent;
        this.profileOriginProvider = new ProfileOriginProvider(builder.parentComponent);
        this.configProvider = new ConfigProvider(builder.parentComponent);
        this.databaseProvider = new DatabaseProvider(builder.parentComponent);
        this.repository = DeliveryFormPresenterProvider.create(profileOriginProvider, configProvider, databaseProvider);
        this.checkoutWriterProvider = DoubleCheck.provider(CheckoutWriterFactory.create(builder.checkoutWriterModule, repository));
    }

    // Despite its name, this returns a new CheckoutPresenter on each call, with a fresh state
    // factory, the shared writer and the parent's order commands.
    private CheckoutPresenter createInjectorParams() {
        AddressStateFactory stateFactory = createViewDependencies();
        // The same DeliveryFormUpdater instance is returned for every injection from this
        // component.
        DeliveryFormUpdater writer = checkoutWriterProvider.get();
        OrderCommands orderCommands = this.parentComponent.orderCommands();
        Preconditions.checkNotNull(orderCommands, "Cannot return null from a non-@Nullable component method");

        return new CheckoutPresenter(
                stateFactory,
                writer,
                (OrderCommands) orderCommands
        );
    }

    // Despite its name, this builds an AddressStateFactory; the parent's CheckoutModel goes in as
    // the first argument, and the first null dependency stops construction with
    // NullPointerException.
    private AddressStateFactory createViewDependencies() {
        CheckoutModel checkoutGateway = this.parentComponent.checkoutModel();
        Preconditions.checkNotNull(checkoutGateway, "Cannot return null from a non-@Nullable component method");
        CheckoutModel profileRepository = checkoutGateway;

        CityRepository cityRepository = this.parentComponent.cityRepository();
        Preconditions.checkNotNull(cityRepository, "Cannot return null from a non-@Nullable component method");

        ResourceProvider resProvider = this.parentComponent.resourceProvider();
        Preconditions.checkNotNull(resProvider, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = (ResourceProvider) resProvider;

        CartRepository cartRepository = this.parentComponent.cartRepository();
        Preconditions.checkNotNull(cartRepository, "Cannot return null from a non-@Nullable component method");

        return new AddressStateFactory(
                profileRepository,
                cityRepository,
                resourceProvider,
                cartRepository
        );
    }


    // Each call injects a newly built presenter, so repeated injection replaces the fragment's
    // presenter while the writer stays shared.
    @Override
    public void inject(AddressFragment addressFragment) {
        injectMembers(addressFragment);

    }

    private AddressFragment injectMembers(AddressFragment instance) {
        CheckoutFieldInjector.injectPresenter(instance, createInjectorParams());

        return instance;
    }

    // Adapts the parent's checkoutModel() to a Provider, looking it up afresh on every get().
    private static class ProfileOriginProvider implements Provider<CheckoutModel> {
        private final AppComponent parentComponent;

        ProfileOriginProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CheckoutModel get() {
            CheckoutModel checkoutGateway = this.parentComponent.checkoutModel();
            Preconditions.checkNotNull(checkoutGateway, "Cannot return null from a non-@Nullable component method");

            return (CheckoutModel) checkoutGateway;
        }
    }

    // Adapts the parent's checkout database repository to a Provider, with no caching.
    private static class DatabaseProvider implements Provider<CheckoutDatabaseRepository> {
        private final AppComponent parentComponent;

        DatabaseProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CheckoutDatabaseRepository get() {
            CheckoutDatabaseRepository db = this.parentComponent.checkoutDatabaseRepository();
            Preconditions.checkNotNull(db, "Cannot return null from a non-@Nullable component method");

            return db;
        }
    }

    // Adapts the parent's profile store to a Provider, with no caching.
    private static class ConfigProvider implements Provider<ProfileStore> {
        private final AppComponent parentComponent;

        ConfigProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public ProfileStore get() {
            ProfileStore profileStore = this.parentComponent.profileStore();
            Preconditions.checkNotNull(profileStore, "Cannot return null from a non-@Nullable component method");

            return profileStore;
        }
    }

    // Collects the parent, which is mandatory, and the module, which is optional.
    public static final class CheckoutWriterComponentBuilder {
        private AppComponent parentComponent;

        private CheckoutWriterModule checkoutWriterModule;

        private CheckoutWriterComponentBuilder() {
        }

        /**
         * Null is rejected immediately; omitting this call altogether is allowed.
         */
        public CheckoutWriterComponentBuilder checkoutWriterModule(CheckoutWriterModule checkoutWriterModule) {
            this.checkoutWriterModule = Preconditions.checkNotNull(checkoutWriterModule);
            return this;
        }

        public CheckoutWriterComponentBuilder parentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        /**
         * The default is filled in first, so builder().parentComponent(app).build() succeeds,
         * while a missing parent throws IllegalStateException naming AppComponent.
         */
        public CheckoutWriterInjector build() {
            if (this.checkoutWriterModule == null) {
                this.checkoutWriterModule = new CheckoutWriterModule();
            }

            if (this.parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerCheckoutWriterComponent(this);
            }
        }
    }
}
