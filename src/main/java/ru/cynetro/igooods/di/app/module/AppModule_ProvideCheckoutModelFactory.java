/*
 * Builds the CheckoutModel binding from a DeliveryAddressStore: the store comes from its provider,
 * and AppModule.provideCheckoutModel returns the model made from it.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.address3.DeliveryAddressStore;

/**
 * Serves CheckoutModel from AppModule.provideCheckoutModel, taking DeliveryAddressStore from the injected provider on every get().
 */
public final class AppModule_ProvideCheckoutModelFactory implements Factory<CheckoutModel> {
    private final AppModule module;
    private final Provider<DeliveryAddressStore> deliveryAddressStoreProvider;

    public AppModule_ProvideCheckoutModelFactory(AppModule module, Provider<DeliveryAddressStore> deliveryAddressStoreProvider) {
        this.module = module;
        this.deliveryAddressStoreProvider = deliveryAddressStoreProvider;
    }

    @Override
    public CheckoutModel get() {
        // Each call resolves the store again and asks the module for a model, with nothing cached
        // by the factory, so one shared model depends on scoping outside this class.
        return provideCheckoutModel(module, deliveryAddressStoreProvider.get());
    }

    public static AppModule_ProvideCheckoutModelFactory create(AppModule module, Provider<DeliveryAddressStore> deliveryAddressStoreProvider) {
        return new AppModule_ProvideCheckoutModelFactory(module, deliveryAddressStoreProvider);
    }

    public static CheckoutModel provideCheckoutModel(AppModule instance, DeliveryAddressStore deliveryAddressStore) {
        // checkNotNull rejects a null model with a NullPointerException and this message.
        return Preconditions.checkNotNull(instance.provideCheckoutModel(deliveryAddressStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
