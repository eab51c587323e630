/*
 * Injection factory that builds a DeliveryFormPresenter from three providers. get hands its stored
 * providers to newInstance, which calls get on each provider in turn and passes the results to the
 * presenter constructor. No instance is cached, so every get call yields a new presenter with its
 * own subjects and subscriptions, and each one needs its own dispose call.
 */
package ru.cynetro.igooods.checkout;

import javax.inject.Provider;

import ru.cynetro.igooods.data.local.database.checkout3.CheckoutDatabaseRepository;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.user.ProfileStore;

public final class DeliveryFormPresenterProvider implements Provider<DeliveryFormPresenter> {
    private final Provider<CheckoutModel> deliveryInfoRepositoryProvider;
    private final Provider<ProfileStore> userRepositoryProvider;
    private final Provider<CheckoutDatabaseRepository> checkoutDatabaseRepositoryProvider;

    /**
     * Stores the providers without checks; a null provider only fails later, when get is called.
     */
    public DeliveryFormPresenterProvider(Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CheckoutDatabaseRepository> checkoutDatabaseRepositoryProvider) {
        this.deliveryInfoRepositoryProvider = deliveryInfoRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.checkoutDatabaseRepositoryProvider = checkoutDatabaseRepositoryProvider;
    }

    public static DeliveryFormPresenterProvider create(Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CheckoutDatabaseRepository> checkoutDatabaseRepositoryProvider) {
        return new DeliveryFormPresenterProvider(deliveryInfoRepositoryProvider, userRepositoryProvider, checkoutDatabaseRepositoryProvider);
    }

    /**
     * Pulls one value from each provider on every call; the presenter constructor throws if any of
     * them yields null.
     */
    public static DeliveryFormPresenter newInstance(Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ProfileStore> userRepositoryProvider, Provider<CheckoutDatabaseRepository> checkoutDatabaseRepositoryProvider) {
        return new DeliveryFormPresenter(deliveryInfoRepositoryProvider.get(), userRepositoryProvider.get(), checkoutDatabaseRepositoryProvider.get());
    }

    @Override
    public DeliveryFormPresenter get() {
        return newInstance(this.deliveryInfoRepositoryProvider, this.userRepositoryProvider, this.checkoutDatabaseRepositoryProvider);
    }
}
