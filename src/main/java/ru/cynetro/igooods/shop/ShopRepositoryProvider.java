/*
 * Injection provider that assembles a ShopRepositoryImpl from providers of the server API, the
 * checkout model used as delivery info, and the local shop database repository.
 */
package ru.cynetro.igooods.shop;

import javax.inject.Provider;

import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.network.ServerApi;

public final class ShopRepositoryProvider implements Provider {
    
    private final Provider<ServerApi> serverApiProvider;
    
    private final Provider<CheckoutModel> deliveryInfoRepositoryProvider;
    
    /**
     * Fully qualified because this package declares its own ShopRepository type, which
     * ShopRepositoryImpl implements.
     */
    private final Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider;

    public ShopRepositoryProvider(Provider<ServerApi> serverApiProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider) {
        this.serverApiProvider = serverApiProvider;
        this.deliveryInfoRepositoryProvider = deliveryInfoRepositoryProvider;
        this.shopDatabaseProvider = shopDatabaseProvider;
    }

    public static ShopRepositoryProvider of(Provider<ServerApi> serverApiProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider) {
        return new ShopRepositoryProvider(serverApiProvider, deliveryInfoRepositoryProvider, shopDatabaseProvider);
    }

    public static ShopRepositoryImpl create(Provider<ServerApi> serverApiProvider, Provider<CheckoutModel> deliveryInfoRepositoryProvider, Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider) {
        // Resolves all three providers at call time; constructing the repository also reads the
        // stored shop from the database, so every call performs that read.
        return new ShopRepositoryImpl(serverApiProvider.get(), deliveryInfoRepositoryProvider.get(), shopDatabaseProvider.get());
    }

    /**
     * Returns a new repository on each call, each with its own in-memory selection seeded from the
     * database; setSelectedShop on one instance does not change another's field.
     */
    public ShopRepositoryImpl get() {
        return create(serverApiProvider, deliveryInfoRepositoryProvider, shopDatabaseProvider);
    }
}
