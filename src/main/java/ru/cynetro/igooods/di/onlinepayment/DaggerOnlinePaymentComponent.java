/*
 * Supplies an OnlinePaymentActivity with an OnlinePaymentPresenter built from an order id held in
 * OrderIdModule and services read from AppComponent. The Builder requires both, and initialize
 * stores the AppComponent and a memoized order-id provider. Each inject call builds a new
 * presenter and a new PaymentUrlProvider, fetching every AppComponent service again at that
 * moment, while the order id stays the one taken from the module.
 */
package ru.cynetro.igooods.di.onlinepayment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.app.feature.payment.PaymentUrlProvider;
import ru.cynetro.igooods.di.AppComponent;
import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentActivity;
import ru.cynetro.igooods.ui.checkout.onlinepayment.OnlinePaymentPresenter;
import ru.cynetro.igooods.ui.checkout.onlinepayment.PresenterInjector;

public final class DaggerOnlinePaymentComponent implements OnlinePaymentComponent {
    private AppComponent appComponent;

    private Provider<Long> orderIdProvider;

    private DaggerOnlinePaymentComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private OnlinePaymentPresenter createInjector() {

        // Arguments go in the presenter's constructor order: order id, payment repository, order
        // commands, checkout flow state, resource provider, then the URL provider. Any null
        // service throws NullPointerException before the presenter exists.
        return new OnlinePaymentPresenter(
                orderIdProvider.get(),
                Preconditions.checkNotNull(appComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.orderCommands(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.checkoutFlowState(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.resourceProvider(), "Cannot return null from a non-@Nullable component method"),
                createPaymentInteractor()
        );
    }

    /**
     * Built anew for each presenter from the endpoint store and the cart repository.
     */
    private PaymentUrlProvider createPaymentInteractor() {
        return new PaymentUrlProvider(Preconditions.checkNotNull(appComponent.endpointStore(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.cartRepository(), "Cannot return null from a non-@Nullable component method"));
    }

    private void initialize(Builder builder) {
        // DoubleCheck keeps the first Long the factory returns for this component's lifetime.
        this.orderIdProvider = DoubleCheck.provider(OrderIdFactory.create(builder.module));
        this.appComponent = builder.appComponent;
    }

    private OnlinePaymentActivity injectActivity(OnlinePaymentActivity instance) {
        PresenterInjector.setPresenter(instance, createInjector());
        return instance;
    }

    @Override
    public void inject(OnlinePaymentActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private OrderIdModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        /**
         * Unlike the checkout builder there is no default module, since OrderIdModule needs an
         * order id from the caller; a missing module or AppComponent throws IllegalStateException
         * naming the class.
         */
        public OnlinePaymentComponent build() {
            if (module == null) {
                throw new IllegalStateException(OrderIdModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOnlinePaymentComponent(this);
        }

        public Builder setModule(OrderIdModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
