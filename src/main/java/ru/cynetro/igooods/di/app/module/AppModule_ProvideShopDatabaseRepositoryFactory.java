/*
 * Binds the ShopRepository type from the local database shop package, which is distinct from
 * ru.cynetro.igooods.shop.ShopRepository, by passing a ShopDatabaseRepositoryImpl from its
 * provider to AppModule.provideShopDatabaseRepository. get() resolves the implementation, and the
 * static method calls the module and rejects null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.local.database.shop.ShopDatabaseRepositoryImpl;
import ru.cynetro.igooods.data.local.database.shop.ShopRepository;

/**
 * Serves ShopRepository from AppModule.provideShopDatabaseRepository, taking ShopDatabaseRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideShopDatabaseRepositoryFactory implements Factory<ShopRepository> {
    private final AppModule module;
    /**
     * Called on every get(); whether the same implementation comes back each time is up to this
     * provider.
     */
    private final Provider<ShopDatabaseRepositoryImpl> shopDatabaseRepositoryImplProvider;

    public AppModule_ProvideShopDatabaseRepositoryFactory(AppModule module, Provider<ShopDatabaseRepositoryImpl> shopDatabaseRepositoryImplProvider) {
        this.module = module;
        this.shopDatabaseRepositoryImplProvider = shopDatabaseRepositoryImplProvider;
    }

    @Override
    public ShopRepository get() {
        // The implementation is resolved before the module is invoked.
        return provideShopDatabaseRepository(module, shopDatabaseRepositoryImplProvider.get());
    }

    public static AppModule_ProvideShopDatabaseRepositoryFactory create(AppModule module, Provider<ShopDatabaseRepositoryImpl> shopDatabaseRepositoryImplProvider) {
        return new AppModule_ProvideShopDatabaseRepositoryFactory(module, shopDatabaseRepositoryImplProvider);
    }

    public static ShopRepository provideShopDatabaseRepository(AppModule instance, ShopDatabaseRepositoryImpl shopDatabaseRepositoryImpl) {
        // A null module result raises NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideShopDatabaseRepository(shopDatabaseRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
