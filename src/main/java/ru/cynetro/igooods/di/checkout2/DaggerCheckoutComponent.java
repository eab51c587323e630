/*
 * Builds, per component instance, the object graph behind PaymentFragment. Builder collects an
 * AppComponent and an optional CheckoutModule, the constructor runs initialize once, and each
 * inject call hands the fragment a new payment2.PaymentPresenter through PaymentFragmentInjector.
 * initialize wraps selected AppComponent accessors as Provider adapters, feeds them into
 * DeliveryFormPresenterProvider and PaymentComponentFactory, and routes the results through the
 * module-backed factories. The DeliveryFormUpdater and PaymentFeature providers are memoized with
 * DoubleCheck, so every presenter from one component shares one PaymentFeature, while another
 * component instance builds its own.
 */
package ru.cynetro.igooods.di.checkout2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.checkout.DeliveryFormPresenterProvider;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.payment2.PaymentFragment;
import ru.cynetro.igooods.payment2.PaymentFragmentInjector;
import ru.cynetro.igooods.payment2.PaymentPresenter;
import ru.cynetro.igooods.payment.googlepay.PaymentComponentFactory;
import ru.cynetro.igooods.payment.googlepay.PaymentFeature;
import ru.cynetro.igooods.replacement.state.StateFactory;

public final class DaggerCheckoutComponent implements CheckoutComponent {
    private ApiProvider apiProvider;
    private CacheProvider cacheProvider;

    private UserProfileProvider settingsProvider;

    private PaymentConfigProvider checkoutDataProvider;
    private SessionProvider sessionProvider;
    private Provider<DeliveryFormUpdater> checkoutWriterProvider;
    /**
     * Adapter yielding the app's PaymentCardRepository; it is the first argument to
     * PaymentComponentFactory.create.
     */
    private PreferencesProvider checkoutModule;
    /**
     * Adapter yielding CheckoutDatabaseRepository, shared by DeliveryFormPresenterProvider and
     * PaymentComponentFactory.
     */
    private DatabaseProvider checkoutWriterFactory;
    /**
     * Serves as the provider of the googlepay PaymentPresenter and is not memoized itself;
     * checkoutInteractorProvider wraps it with DoubleCheck, so through that path its get() runs at
     * most once.
     */
    private PaymentComponentFactory checkoutInteractor;
    private Provider<PaymentFeature> checkoutInteractorProvider;
    private ResourceProviderProvider resourceProvider;

    private DeliveryFormPresenterProvider checkoutRepository;

    private DaggerCheckoutComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Runs on every inject call, so each fragment gets its own presenter and a fresh StateFactory,
     * but checkoutInteractorProvider returns the PaymentFeature made on its first get() to all of
     * them.
     */
    private PaymentPresenter createRequestProcessor() {
        return new PaymentPresenter(checkoutInteractorProvider.get(), new StateFactory());
    }

    /**
     * Order matters: each create call receives the field values as they are at that moment, so
     * moving a line above the adapters it takes would hand it a null field.
     */
    private void initialize(final Builder builder) {
        this.checkoutModule = new PreferencesProvider(builder.appComponent);
        this.checkoutWriterFactory = new DatabaseProvider(builder.appComponent);
        this.sessionProvider = new SessionProvider(builder.appComponent);
        this.resourceProvider = new ResourceProviderProvider(builder.appComponent);
        this.cacheProvider = new CacheProvider(builder.appComponent);
        this.apiProvider = new ApiProvider(builder.appComponent);
        // Receives the CheckoutModel, ProfileStore and CheckoutDatabaseRepository adapters, in
        // that order.
        this.checkoutRepository = DeliveryFormPresenterProvider.create(cacheProvider, apiProvider, checkoutWriterFactory);
        // DoubleCheck makes the DeliveryFormUpdater a single lazy instance for this component,
        // built on the first get() rather than here.
        this.checkoutWriterProvider = DoubleCheck.provider(CheckoutWriterFactory.create(builder.module, checkoutRepository));
        this.settingsProvider = new UserProfileProvider(builder.appComponent);
        this.checkoutDataProvider = new PaymentConfigProvider(builder.appComponent);
        // Takes the memoized checkoutWriterProvider, so the payment side sees the same
        // DeliveryFormUpdater as any other user of that provider within this component.
        this.checkoutInteractor = PaymentComponentFactory.create(
                checkoutModule, checkoutWriterFactory, sessionProvider, resourceProvider, checkoutWriterProvider, settingsProvider, checkoutDataProvider);
        // Memoizes the PaymentFeature; the first createRequestProcessor call triggers the whole
        // payment chain.
        this.checkoutInteractorProvider = DoubleCheck.provider(CheckoutInteractorFactory.create(builder.module, checkoutInteractor));
    }

    /**
     * Builds the presenter before handing it to PaymentFragmentInjector and returns the same
     * fragment it was given.
     */
    private PaymentFragment injectCheckout(PaymentFragment instance) {
        PaymentFragmentInjector.injectPresenter(instance, createRequestProcessor());
        return instance;
    }

    @Override
    public void inject(PaymentFragment fragment) {
        injectCheckout(fragment);
    }

    /**
     * Each adapter below re-reads its AppComponent accessor on every get() without caching, and a
     * null result throws NullPointerException with the message shown. This one supplies
     * ShopRepository as the last PaymentComponentFactory input.
     */
    private static class PaymentConfigProvider implements Provider<ShopRepository> {
        private final AppComponent appComponent;

        PaymentConfigProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ShopRepository get() {
            return Preconditions.checkNotNull(appComponent.shopRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies PaymentGateway, the sixth PaymentComponentFactory input.
     */
    private static class UserProfileProvider implements Provider<PaymentGateway> {
        private final AppComponent appComponent;

        UserProfileProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PaymentGateway get() {
            return Preconditions.checkNotNull(appComponent.paymentGateway(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies ProfileStore to DeliveryFormPresenterProvider.
     */
    private static class ApiProvider implements Provider<ProfileStore> {
        private final AppComponent appComponent;

        ApiProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProfileStore get() {
            return Preconditions.checkNotNull(appComponent.profileStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies CheckoutModel to DeliveryFormPresenterProvider.
     */
    private static class CacheProvider implements Provider<CheckoutModel> {
        private final AppComponent appComponent;

        CacheProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CheckoutModel get() {
            return Preconditions.checkNotNull(appComponent.checkoutModel(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ResourceProviderProvider implements Provider<ResourceProvider> {
        private final AppComponent appComponent;

        ResourceProviderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ResourceProvider get() {
            return Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SessionProvider implements Provider<PaymentRepository> {
        private final AppComponent appComponent;

        SessionProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PaymentRepository get() {
            return Preconditions.checkNotNull(appComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class DatabaseProvider implements Provider<CheckoutDatabaseRepository> {
        private final AppComponent appComponent;

        DatabaseProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public CheckoutDatabaseRepository get() {
            return Preconditions.checkNotNull(appComponent.checkoutDatabaseRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class PreferencesProvider implements Provider<PaymentCardRepository> {
        private final AppComponent appComponent;

        PreferencesProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PaymentCardRepository get() {
            return Preconditions.checkNotNull(appComponent.paymentCardRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Setters may be called in any order and reject null at once with NullPointerException;
     * build() checks that the set is complete.
     */
    public static final class Builder {
        private CheckoutModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public CheckoutComponent build() {
            // CheckoutModule has no state, so a default instance is built when none was supplied.
            if (module == null) {
                this.module = new CheckoutModule();
            }
            // The AppComponent has no default; building without it throws IllegalStateException
            // naming the AppComponent class.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerCheckoutComponent(this);
        }

        public Builder checkoutModule(CheckoutModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
