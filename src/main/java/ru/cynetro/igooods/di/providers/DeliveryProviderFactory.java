/*
 * Supplies a CheckoutModel by taking a DeliveryAddressStore from another provider and returning
 * that store itself. get() delegates to provideDelivery, which calls the store provider once per
 * request. proxyProvideDelivery then passes the store to the module's binding method before
 * null-checking it. Nothing is cached, so every get() asks deliveryProvider again.
 */
package ru.cynetro.igooods.di.providers;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.address3.DeliveryAddressStore;

public final class DeliveryProviderFactory implements Provider<CheckoutModel> {
    private final PresentationModule module;

    private final Provider<DeliveryAddressStore> deliveryProvider;

    public DeliveryProviderFactory(PresentationModule module,
            Provider<DeliveryAddressStore> deliveryProvider) {
        this.module = module;
        this.deliveryProvider = deliveryProvider;
    }

    @Override
    public CheckoutModel get() {
        return provideDelivery(module, deliveryProvider);
    }

    public static DeliveryProviderFactory create(PresentationModule module,
            Provider<DeliveryAddressStore> deliveryProvider) {
        return new DeliveryProviderFactory(module, deliveryProvider);
    }

    public static CheckoutModel provideDelivery(PresentationModule instance,
            Provider<DeliveryAddressStore> deliveryProvider) {
        return proxyProvideDelivery(instance, deliveryProvider.get());
    }

    public static CheckoutModel proxyProvideDelivery(PresentationModule instance,
            DeliveryAddressStore deliveryProvider) {
        // The binding hands out the given implementation itself.
        instance.bindWalletRepository(deliveryProvider);
        // The module call runs first, so a null store is passed to bindWalletRepository before
        // this check; checkNotNull throws only if that call returns normally.
        return Preconditions.checkNotNull(deliveryProvider, "Cannot return null from a non-@Nullable @Provides method");
    }
}
