/*
 * Dependency graph for the checkout screen, filled from an AppComponent by way of Builder. The
 * constructor runs initialize once, and initialize wires the providers in the order their
 * dependencies need: navigator, form writer, form repository, error logger and then interactor.
 * Each AppComponent getter sits behind a lambda, so it is called only when a provider is first
 * asked for a value. inject builds a presenter from these providers and the AppComponent and gives
 * it to the fragment.
 */
package ru.cynetro.igooods.checkout.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.app.feature.payment.PaymentUrlProvider;
import ru.cynetro.igooods.cart.error.CartErrorLogger;
import ru.cynetro.igooods.cart.error.InteractorProvider;
import ru.cynetro.igooods.cart.error.OrderCartView;
import ru.cynetro.igooods.checkout.DeliveryFormPresenterProvider;
import ru.cynetro.igooods.checkout.DeliveryFormUpdater;
import ru.cynetro.igooods.checkout.DeliveryModuleProvider;
import ru.cynetro.igooods.checkout.DeliveryView;
import ru.cynetro.igooods.checkout.items.ItemsSourceFactory;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigator;
import ru.cynetro.igooods.checkout.navigation.CheckoutNavigatorImpl_Factory;
import ru.cynetro.igooods.checkout2.CheckoutFragment;
import ru.cynetro.igooods.checkout2.CheckoutPresenter;
import ru.cynetro.igooods.checkout2.PresenterInjector;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.i.a.usecase.InvalidateProductsUseCase;
import ru.cynetro.igooods.order.flow.OrderStateCleaner;

/**
 * Dagger-style implementation of CheckoutComponent: builds the checkout screen's presenter.
 * The form model (DeliveryView), its writer and the order interactor are cached per component,
 * so the presenter, the rows and the order all work on the same checkout state.
 */
public final class CheckoutComponent2 implements CheckoutComponent {
    /**
     * Source of every app-wide dependency; the lambdas built in initialize read from it lazily, at
     * get time.
     */
    private final AppComponent appComponent;

    /**
     * Wrapped in DoubleCheck, so the first get creates the navigator and later gets return that
     * same instance.
     */
    private Provider<CheckoutNavigator> navigatorProvider;

    private Provider<DeliveryFormUpdater> writerProvider;

    private Provider<DeliveryView> repositoryProvider;

    /**
     * Unlike the other four providers, this one is not wrapped in DoubleCheck, so each get goes
     * back to the module factory.
     */
    private Provider<CartErrorLogger> errorLoggerProvider;

    private Provider<OrderCartView> interactorProvider;

    /**
     * By this point build has already checked that the component is set and has filled in a
     * default module.
     */
    private CheckoutComponent2(Builder builder) {
        this.appComponent = builder.component;
        initialize(builder.module);
    }

    public static Builder builder() {
        return new Builder();
    }

    // Each provider must be assigned before it is passed to the next factory.
    private void initialize(final CheckoutModule module) {
        final AppComponent app = appComponent;
        Provider<CurrentActivityProvider> activityProvider = () -> nonNull(app.currentActivityProvider());
        this.navigatorProvider = DoubleCheck.provider(CheckoutModuleNavigatorFactory.create(module,
                CheckoutNavigatorImpl_Factory.create(activityProvider, () -> nonNull(app.paymentGateway()))));
        // The writer provider has to be assigned before the next step, because the repository
        // factory receives writerProvider itself; the repository and any other holder of that
        // provider therefore share one cached writer.
        this.writerProvider = DoubleCheck.provider(CheckoutModuleWriterFactory.create(module,
                DeliveryFormPresenterProvider.create(() -> nonNull(app.checkoutModel()), () -> nonNull(app.profileStore()), () -> nonNull(app.checkoutDatabaseRepository()))));
        // The last lambda builds a new PaymentUrlProvider on each call, from the endpoint store
        // and the cart repository.
        this.repositoryProvider = DoubleCheck.provider(CheckoutModuleRepositoryFactory.create(module,
                DeliveryModuleProvider.create(
                        () -> nonNull(app.checkoutModel()),
                        () -> nonNull(app.cartRepository()),
                        () -> nonNull(app.profileStore()),
                        () -> nonNull(app.cityRepository()),
                        () -> nonNull(app.shopRepository()),
                        () -> nonNull(app.resourceProvider()),
                        () -> nonNull(app.paymentRepository()),
                        () -> nonNull(app.checkoutDatabaseRepository()),
                        writerProvider,
                        () -> nonNull(app.paymentGateway()),
                        () -> new PaymentUrlProvider(nonNull(app.endpointStore()), nonNull(app.cartRepository())))));
        this.errorLoggerProvider = CheckoutModuleInteractorFactory.create(module, () -> nonNull(app.errorReporter()));
        // The interactor receives repositoryProvider and errorLoggerProvider as providers, so both
        // must already be assigned; its form repository is the same cached one. It also builds a
        // new OrderStateCleaner on each call from its own lambda.
        this.interactorProvider = DoubleCheck.provider(CheckoutModuleNextInteractorFactory.create(module,
                InteractorProvider.create(
                        () -> nonNull(app.profileStore()),
                        repositoryProvider,
                        () -> nonNull(app.cartRepository()),
                        () -> nonNull(app.resourceProvider()),
                        errorLoggerProvider,
                        () -> nonNull(app.checkoutModel()),
                        () -> nonNull(app.checkoutFlowState()),
                        () -> nonNull(app.shopRepository()),
                        () -> nonNull(app.abTestRepository()),
                        () -> new OrderStateCleaner(nonNull(app.orderApi()), nonNull(app.preferencesHelper())))));
    }

    /**
     * Throws with this message when an AppComponent getter returns null, so the failure shows up
     * at the provider's get and not later, inside the object that received the null.
     */
    private static <T> T nonNull(T value) {
        return Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A new presenter per injection, on the component's shared interactor and navigator.
     */
    private CheckoutPresenter createPresenter() {
        // The interactor and the navigator come from cached providers and are shared by every
        // presenter this component builds. ItemsSourceFactory and InvalidateProductsUseCase are
        // created new for each presenter.
        return new CheckoutPresenter(
                interactorProvider.get(),
                new ItemsSourceFactory(),
                navigatorProvider.get(),
                nonNull(appComponent.orderCommands()),
                nonNull(appComponent.resourceProvider()),
                new InvalidateProductsUseCase(nonNull(appComponent.unitRelayHolder())),
                nonNull(appComponent.propertyAnalytics()),
                nonNull(appComponent.abTestRepository()),
                nonNull(appComponent.cartRepository()),
                nonNull(appComponent.offerLinkSource()),
                nonNull(appComponent.orderApi()),
                nonNull(appComponent.endpointStore()),
                nonNull(appComponent.paymentCardRepository()),
                nonNull(appComponent.checkoutDatabaseRepository()),
                nonNull(appComponent.paymentRepository())
        );
    }

    @Override
    public void inject(CheckoutFragment checkoutFragment) {
        // Every call builds another presenter, so injecting twice gives two presenters that share
        // one interactor.
        PresenterInjector.injectPresenter(checkoutFragment, createPresenter());
    }

    public static final class Builder {
        private CheckoutModule module;

        private AppComponent component;

        private Builder() {
        }

        public Builder module(CheckoutModule module) {
            // A null module is rejected here, at once; leaving the module unset altogether is
            // allowed.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder component(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * The module is optional, as it holds no state; the app component is required.
         */
        public CheckoutComponent build() {
            // Without a module, build uses a freshly constructed one.
            if (module == null) {
                module = new CheckoutModule();
            }
            if (component == null) {
                // The message names AppComponent's canonical class name, so the missing dependency
                // is clear from the exception.
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new CheckoutComponent2(this);
        }
    }
}
