/*
 * Builds CheckoutPresenter instances as a javax.inject Provider: it holds ten dependency providers
 * and, on each get call, asks every one of them for a value and passes the ten values to the
 * CheckoutPresenter constructor. The static create method only wraps the constructor. The static
 * createInteractor method does the actual resolution, so it can also be used without an instance.
 * What each field holds is given by its declared type and the argument position, not by its name.
 */
package ru.cynetro.igooods.cart.error;

import javax.inject.Provider;

import ru.cynetro.igooods.order.flow.OrderStateCleaner;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.infra.resource.ResourceProvider;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.data.user.ProfileStore;
import ru.cynetro.igooods.checkout.DeliveryView;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;

public final class InteractorProvider implements Provider<CheckoutPresenter> {
    private final Provider<ABTestRepository> favouritesRepositoryProvider;
    private final Provider<OrderStateCleaner> filterRepositoryProvider;
    private final Provider<CartErrorLogger> deepLinksRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CheckoutModel> deliveryInfoRepositoryProvider;
    private final Provider<CheckoutFlowState> productsRepositoryProvider;
    private final Provider<DeliveryView> serverApiProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<ResourceProvider> userSettingsRepositoryProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;

    /**
     * Arguments arrive in the CheckoutPresenter constructor's order, with the profile store first
     * and the order-state cleaner last, which differs from the field declaration order; each
     * argument is stored in the field of the matching type.
     */
    public InteractorProvider(Provider<ProfileStore> provider, Provider<DeliveryView> provider2, Provider<CartRepository> provider3, Provider<ResourceProvider> provider4, Provider<CartErrorLogger> provider5, Provider<CheckoutModel> provider6, Provider<CheckoutFlowState> provider7, Provider<ShopRepository> provider8, Provider<ABTestRepository> provider9, Provider<OrderStateCleaner> provider10) {
        this.userRepositoryProvider = provider;
        this.serverApiProvider = provider2;
        this.cartRepositoryProvider = provider3;
        this.userSettingsRepositoryProvider = provider4;
        this.deepLinksRepositoryProvider = provider5;
        this.deliveryInfoRepositoryProvider = provider6;
        this.productsRepositoryProvider = provider7;
        this.shopRepositoryProvider = provider8;
        this.favouritesRepositoryProvider = provider9;
        this.filterRepositoryProvider = provider10;
    }

    public static InteractorProvider create(Provider<ProfileStore> provider, Provider<DeliveryView> provider2, Provider<CartRepository> provider3, Provider<ResourceProvider> provider4, Provider<CartErrorLogger> provider5, Provider<CheckoutModel> provider6, Provider<CheckoutFlowState> provider7, Provider<ShopRepository> provider8, Provider<ABTestRepository> provider9, Provider<OrderStateCleaner> provider10) {
        return new InteractorProvider(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    public static CheckoutPresenter createInteractor(Provider<ProfileStore> provider, Provider<DeliveryView> provider2, Provider<CartRepository> provider3, Provider<ResourceProvider> provider4, Provider<CartErrorLogger> provider5, Provider<CheckoutModel> provider6, Provider<CheckoutFlowState> provider7, Provider<ShopRepository> provider8, Provider<ABTestRepository> provider9, Provider<OrderStateCleaner> provider10) {
        // Calls get on each provider only now, in argument order, so nothing is resolved until a
        // presenter is requested; whether repeated calls share instances depends on the providers
        // supplied.
        return new CheckoutPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get(), provider9.get(), provider10.get());
    }

    @Override
    public CheckoutPresenter get() {
        // Passes the stored providers back in the constructor's argument order, mirroring the
        // assignments made in the constructor.
        return createInteractor(this.userRepositoryProvider, this.serverApiProvider, this.cartRepositoryProvider, this.userSettingsRepositoryProvider, this.deepLinksRepositoryProvider, this.deliveryInfoRepositoryProvider, this.productsRepositoryProvider, this.shopRepositoryProvider, this.favouritesRepositoryProvider, this.filterRepositoryProvider);
    }
}
