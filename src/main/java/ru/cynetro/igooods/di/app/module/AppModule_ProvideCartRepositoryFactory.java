/*
 * Provides the cart2 CartRepository by passing a CartStore from its provider to
 * AppModule.provideCartRepository. This is a different CartRepository type from the order.cart one
 * that ProductRepositoryImpl_Factory takes, so the two are separate bindings.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.cart2.CartRepository;
import ru.cynetro.igooods.cart2.CartStore;

/**
 * Serves CartRepository from AppModule.provideCartRepository, taking CartStore from the injected provider on every get().
 */
public final class AppModule_ProvideCartRepositoryFactory implements Factory<CartRepository> {
    private final AppModule module;
    private final Provider<CartStore> cartStoreProvider;

    public AppModule_ProvideCartRepositoryFactory(AppModule module, Provider<CartStore> cartStoreProvider) {
        this.module = module;
        this.cartStoreProvider = cartStoreProvider;
    }

    @Override
    public CartRepository get() {
        // The CartStore is requested on each call; whether repeated calls see the same store
        // depends on how CartStore is bound.
        return provideCartRepository(module, cartStoreProvider.get());
    }

    public static AppModule_ProvideCartRepositoryFactory create(AppModule module, Provider<CartStore> cartStoreProvider) {
        return new AppModule_ProvideCartRepositoryFactory(module, cartStoreProvider);
    }

    public static CartRepository provideCartRepository(AppModule instance, CartStore cartStore) {
        // Null from the module ends in a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideCartRepository(cartStore), "Cannot return null from a non-@Nullable @Provides method");
    }
}
