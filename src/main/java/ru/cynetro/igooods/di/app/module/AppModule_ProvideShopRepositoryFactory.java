/*
 * Provides ru.cynetro.igooods.shop.ShopRepository by resolving ShopRepositoryImpl and passing it
 * to AppModule.provideShopRepository; this is a separate type from the database-package
 * ShopRepository. Each get() repeats the lookup and the module call and fails on null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.shop.ShopRepository;
import ru.cynetro.igooods.shop.ShopRepositoryImpl;

/**
 * Serves ShopRepository from AppModule.provideShopRepository, taking ShopRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideShopRepositoryFactory implements Factory<ShopRepository> {
    private final AppModule module;
    /**
     * Yields the ShopRepositoryImpl passed to the module, once per get().
     */
    private final Provider<ShopRepositoryImpl> shopRepositoryImplProvider;

    /**
     * Nothing is validated here; a null argument surfaces at get().
     */
    public AppModule_ProvideShopRepositoryFactory(AppModule module, Provider<ShopRepositoryImpl> shopRepositoryImplProvider) {
        this.module = module;
        this.shopRepositoryImplProvider = shopRepositoryImplProvider;
    }

    @Override
    public ShopRepository get() {
        // Provider exceptions propagate and stop the module call.
        return provideShopRepository(module, shopRepositoryImplProvider.get());
    }

    public static AppModule_ProvideShopRepositoryFactory create(AppModule module, Provider<ShopRepositoryImpl> shopRepositoryImplProvider) {
        return new AppModule_ProvideShopRepositoryFactory(module, shopRepositoryImplProvider);
    }

    public static ShopRepository provideShopRepository(AppModule instance, ShopRepositoryImpl shopRepositoryImpl) {
        // A null from the module becomes a NullPointerException.
        return Preconditions.checkNotNull(instance.provideShopRepository(shopRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
