/*
 * Builds the presenter for the checkout-completed fragment from a TimeSlotModule's values and the
 * AppComponent's services. Callers get an instance through builder(), set both the module and the
 * parent component, then call build(), whose constructor runs initialize() to wire the providers
 * once. Each inject() call creates a fresh CheckoutCompletedPresenter and hands it to
 * CheckoutCompletedInjector.setPresenter. The time slot id, TimeSlot, availability flag and
 * navigator are cached per component instance by DoubleCheck, while the state factory,
 * ProductSetLoader and parent lookups are made again on every injection.
 */
package ru.cynetro.igooods.checkout.timeslot.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.app.feature.productset.ProductSetLoader;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.data.profile.ProfileRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.subjects.Subjects;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.address.TimeSlot;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl_Factory;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedFragment;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedInjector;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedPresenter;
import ru.cynetro.igooods.checkoutcompleted.CheckoutCompletedStateFactory;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class DaggerTimeSlotComponent implements TimeSlotInjector {
    // Source of every app-wide dependency; read both during initialize() and on each injection, so
    // it must stay valid for the component's lifetime.
    private AppComponent parentComponent;

    // Wrapped in DoubleCheck, so the module is read once and the same boxed value is reused for
    // every injection.
    private Provider<Long> timeSlotIdProvider;

    private Provider<TimeSlot> timeSlotProvider;

    private Provider<Boolean> isAvailableProvider;

    // Despite its name, this supplies the parent's CurrentActivityProvider, looked up afresh on
    // each get().
    private AppNavigatorProvider appNavigatorProvider;

    // Supplies the parent's PaymentGateway, looked up afresh on each get().
    private SummaryProvider summaryProvider;

    // Unscoped provider of CheckoutNavigatorImpl built from the two providers above; caching
    // happens only in navigatorFactory.
    private CheckoutNavigatorImpl_Factory navigator;

    // Exposes the navigator through the module as a CheckoutNavigator; DoubleCheck makes every
    // injection from this component share one instance.
    private Provider<CheckoutNavigator> navigatorFactory;

    // Private, so the only route in is TimeSlotComponentBuilder.build(), which guarantees both the
    // module and the parent are non-null.
    private DaggerTimeSlotComponent(TimeSlotComponentBuilder builder) {
        this.initialize(builder);

    }

    public static TimeSlotComponentBuilder builder() {
        return new TimeSlotComponentBuilder();
    }

    // Order matters: navigator takes appNavigatorProvider and summaryProvider as arguments and
    // navigatorFactory takes navigator, so building them earlier would capture null fields.
    private void initialize(final TimeSlotComponentBuilder builder) {
        this.timeSlotIdProvider = DoubleCheck.provider(TimeSlotIdFactory.create(builder.timeSlotModule));
        this.timeSlotProvider = DoubleCheck.provider(TimeSlotFactory.create(builder.timeSlotModule));
        this.isAvailableProvider = DoubleCheck.provider(IsAvailableFactory.create(builder.timeSlotModule));
        this.parentComponent = builder.parentComponent;
        this.appNavigatorProvider = new AppNavigatorProvider(builder.parentComponent);
        this.summaryProvider = new SummaryProvider(builder.parentComponent);
        this.navigator = CheckoutNavigatorImpl_Factory.create(appNavigatorProvider, summaryProvider);
        this.navigatorFactory = DoubleCheck.provider(NavigatorFactory.create(builder.timeSlotModule, navigator));
    }

    // Despite its name, this returns a new CheckoutCompletedPresenter on each call, combining the
    // cached module values and navigator with objects built or fetched now.
    private CheckoutCompletedPresenter createTimeSlotParams() {
        // Unboxing is safe here because the module factories box primitives and never yield null.
        long timeSlotId = timeSlotIdProvider.get().longValue();
        TimeSlot timeSlot = timeSlotProvider.get();
        boolean isAvailable = isAvailableProvider.get().booleanValue();

        CheckoutCompletedStateFactory stateFactory = new CheckoutCompletedStateFactory();
        // A new ProductSetLoader is built for each presenter; it is not shared between injections.
        ProductSetLoader checkoutDeps = createCheckoutDeps();
        ProfileRepository profileRepository = parentComponent.profileRepository();
        // Throws NullPointerException with this message if the parent breaks its non-null
        // contract, before any presenter is built.
        Preconditions.checkNotNull(profileRepository, "Cannot return null from a non-@Nullable component method");

        ProfileStore profileStore = parentComponent.profileStore();
        Preconditions.checkNotNull(profileStore, "Cannot return null from a non-@Nullable component method");

        // The first call runs the navigator chain; later calls return that same instance.
        CheckoutNavigator navigator = navigatorFactory.get();
        ResourceProvider resProvider = this.parentComponent.resourceProvider();
        Preconditions.checkNotNull(resProvider, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resourceProvider = (ResourceProvider) resProvider;
        Subjects subjects = this.parentComponent.subjects();
        Preconditions.checkNotNull(subjects, "Cannot return null from a non-@Nullable component method");
        Subjects subjectsProvider = (Subjects) subjects;
        // Arguments are positional, so their order must match the CheckoutCompletedPresenter
        // constructor exactly.
        return new CheckoutCompletedPresenter(
                timeSlotId,
                timeSlot,
                isAvailable,
                stateFactory,
                checkoutDeps,
                profileRepository,
                profileStore,
                navigator,
                resourceProvider,
                subjectsProvider
        );
    }

    // Assembles a ProductSetLoader from the parent's resource provider, productSetRepository() and
    // shop repository, null-checking each in turn, so the first null stops construction.
    private ProductSetLoader createCheckoutDeps() {
        ResourceProvider resProvider = this.parentComponent.resourceProvider();
        Preconditions.checkNotNull(resProvider, "Cannot return null from a non-@Nullable component method");
        ResourceProvider resProvider1 = (ResourceProvider) resProvider;
        ProductRepository productRepository = this.parentComponent.productSetRepository();
        Preconditions.checkNotNull(productRepository, "Cannot return null from a non-@Nullable component method");
        ProductRepository productRepository1 = (ProductRepository) productRepository;
        ShopRepository shopRepository = this.parentComponent.shopRepository();
        Preconditions.checkNotNull(shopRepository, "Cannot return null from a non-@Nullable component method");
        ShopRepository shopRepository1 = (ShopRepository) shopRepository;


        return new ProductSetLoader(
                resProvider1,
                productRepository1,
                shopRepository1
        );
    }

    // Each call builds a new presenter, so injecting the same fragment twice replaces its
    // presenter, while the navigator stays shared.
    @Override
    public void inject(CheckoutCompletedFragment checkoutCompletedFragment) {
        injectMembers(checkoutCompletedFragment);
    }

    // Returns the instance for chaining, though inject() ignores the result.
    private CheckoutCompletedFragment injectMembers(CheckoutCompletedFragment instance) {
        CheckoutCompletedInjector.setPresenter(instance, createTimeSlotParams());

        return instance;
    }

    // Adapts a parent component method to a Provider so it can feed CheckoutNavigatorImpl_Factory
    // lazily.
    private static class AppNavigatorProvider implements Provider<CurrentActivityProvider> {
        private final AppComponent parentComponent;

        AppNavigatorProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public CurrentActivityProvider get() {
            CurrentActivityProvider currentActivity = this.parentComponent.currentActivityProvider();
            Preconditions.checkNotNull(currentActivity, "Cannot return null from a non-@Nullable component method");

            return currentActivity;
        }
    }

    // Same adapter pattern as AppNavigatorProvider, but for the payment gateway.
    private static class SummaryProvider implements Provider<PaymentGateway> {
        private final AppComponent parentComponent;

        SummaryProvider(AppComponent parentComponent) {
            this.parentComponent = parentComponent;
        }

        @Override
        public PaymentGateway get() {
            PaymentGateway summaryGateway = this.parentComponent.paymentGateway();
            Preconditions.checkNotNull(summaryGateway, "Cannot return null from a non-@Nullable component method");

            return summaryGateway;
        }
    }

    // Collects the module and parent; both are mandatory and neither has a default.
    public static final class TimeSlotComponentBuilder {
        private TimeSlotModule timeSlotModule;

        private AppComponent parentComponent;

        private TimeSlotComponentBuilder() {
        }

        /**
         * Null is rejected at once with NullPointerException; a repeated call replaces the earlier
         * module.
         */
        public TimeSlotComponentBuilder timeSlotModule(TimeSlotModule timeSlotModule) {
            this.timeSlotModule = Preconditions.checkNotNull(timeSlotModule);
            return this;
        }

        public TimeSlotComponentBuilder parentComponent(AppComponent parentComponent) {
            this.parentComponent = Preconditions.checkNotNull(parentComponent);
            return this;
        }

        /**
         * The module is checked first, so when both are missing the error names TimeSlotModule,
         * with a message such as its canonical class name followed by " must be set".
         */
        public TimeSlotInjector build() {
            if (this.timeSlotModule == null) {
                throw new IllegalStateException(TimeSlotModule.class.getCanonicalName() + " must be set");
            } else if (this.parentComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerTimeSlotComponent(this);
            }
        }
    }
}
