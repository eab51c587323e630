/*
 * Injection factory for CheckoutPresenter. It holds eleven providers, and each get call pulls one
 * value from every provider and passes them to a new CheckoutPresenter. Nothing is cached, so each
 * call yields a separate presenter. The form updater arrives as the DeliveryFormUpdater interface,
 * so which implementation the presenter receives is decided by the binding that supplies that
 * provider.
 */
package ru.cynetro.igooods.checkout;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.app.feature.payment.PaymentUrlProvider;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class DeliveryModuleProvider implements Provider<CheckoutPresenter> {
    /**
     * Several field names do not describe the type they hold: analyticsProvider supplies a
     * PaymentUrlProvider, paymentRepositoryProvider a ShopRepository, productRepositoryProvider a
     * PaymentGateway and deliveryRepositoryProvider a PaymentRepository. When editing, match
     * fields by type.
     */
    private final Provider<PaymentUrlProvider> analyticsProvider;
    private final Provider<CityRepository> addressRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<ShopRepository> paymentRepositoryProvider;
    private final Provider<PaymentGateway> productRepositoryProvider;
    private final Provider<PaymentRepository> deliveryRepositoryProvider;
    private final Provider<CheckoutDatabaseRepository> dbRepositoryProvider;
    private final Provider<CheckoutModel> repositoryProvider;
    private final Provider<ResourceProvider> resourceProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<DeliveryFormUpdater> deliveryFormUpdaterProvider;

    /**
     * Parameter order differs from the order in which the fields are declared; only the
     * assignments below decide which field receives which provider.
     */
    public DeliveryModuleProvider(Provider<CheckoutModel> repositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CityRepository> addressRepositoryProvider, Provider<ShopRepository> paymentRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<PaymentRepository> deliveryRepositoryProvider, Provider<CheckoutDatabaseRepository> dbRepositoryProvider, Provider<DeliveryFormUpdater> deliveryFormUpdaterProvider, Provider<PaymentGateway> productRepositoryProvider, Provider<PaymentUrlProvider> analyticsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.resourceProvider = resourceProvider;
        this.deliveryRepositoryProvider = deliveryRepositoryProvider;
        this.dbRepositoryProvider = dbRepositoryProvider;
        this.deliveryFormUpdaterProvider = deliveryFormUpdaterProvider;
        this.productRepositoryProvider = productRepositoryProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static DeliveryModuleProvider create(Provider<CheckoutModel> repositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CityRepository> addressRepositoryProvider, Provider<ShopRepository> paymentRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<PaymentRepository> deliveryRepositoryProvider, Provider<CheckoutDatabaseRepository> dbRepositoryProvider, Provider<DeliveryFormUpdater> deliveryFormUpdaterProvider, Provider<PaymentGateway> productRepositoryProvider, Provider<PaymentUrlProvider> analyticsProvider) {
        return new DeliveryModuleProvider(repositoryProvider, cartRepositoryProvider, userRepositoryProvider, addressRepositoryProvider, paymentRepositoryProvider, resourceProvider, deliveryRepositoryProvider, dbRepositoryProvider, deliveryFormUpdaterProvider, productRepositoryProvider, analyticsProvider);
    }

    /**
     * Arguments are passed by position in this method's parameter order, so reordering these
     * parameters silently changes which dependency fills each CheckoutPresenter constructor slot
     * unless the types stop matching.
     */
    public static CheckoutPresenter newInstance(Provider<CheckoutModel> repositoryProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CityRepository> addressRepositoryProvider, Provider<ShopRepository> paymentRepositoryProvider, Provider<ResourceProvider> resourceProvider, Provider<PaymentRepository> deliveryRepositoryProvider, Provider<CheckoutDatabaseRepository> dbRepositoryProvider, Provider<DeliveryFormUpdater> deliveryFormUpdaterProvider, Provider<PaymentGateway> productRepositoryProvider, Provider<PaymentUrlProvider> analyticsProvider) {
        return new CheckoutPresenter(repositoryProvider.get(), cartRepositoryProvider.get(), userRepositoryProvider.get(), addressRepositoryProvider.get(), paymentRepositoryProvider.get(), resourceProvider.get(), deliveryRepositoryProvider.get(), dbRepositoryProvider.get(), deliveryFormUpdaterProvider.get(), productRepositoryProvider.get(), analyticsProvider.get());
    }

    @Override
    public CheckoutPresenter get() {
        // Forwards the stored providers in the same positional order as create and newInstance.
        return newInstance(this.repositoryProvider, this.cartRepositoryProvider, this.userRepositoryProvider, this.addressRepositoryProvider, this.paymentRepositoryProvider, this.resourceProvider, this.deliveryRepositoryProvider, this.dbRepositoryProvider, this.deliveryFormUpdaterProvider, this.productRepositoryProvider, this.analyticsProvider);
    }
}
