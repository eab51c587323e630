/*
 * Assembles a ProductRepositoryImpl from seven injected providers. The constructor only stores the
 * providers; nothing is resolved until get(), which asks each provider for a value and hands the
 * seven values to newInstance in a fixed order. The factory keeps no instance of its own, so two
 * get() calls build two repositories, while whether their dependencies are shared depends on how
 * each provider is bound. Here the name ProductRepository refers to the imported data.product2
 * type, since a single-type import shadows the interface of the same name in this package.
 */
package ru.cynetro.igooods.data.product;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.cynetro.igooods.order.cart.CartRepository;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.cart.FavoriteDiffHolder;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.interactor.sort.GetCurrentSortTypeInteractor;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * Builds a new ProductRepositoryImpl on every get(), reading each dependency from its provider.
 */
public final class ProductRepositoryImpl_Factory implements Factory<ProductRepositoryImpl> {
    /**
     * Each provider is held unresolved, so a dependency is fetched only when a repository is
     * built, not when the factory is made.
     */
    private final Provider<ServerApi> serverApiProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<ShopRepository> shopRepositoryProvider;
    private final Provider<FavoriteDiffHolder> favoriteDiffHolderProvider;
    private final Provider<FilterRepository> filterRepositoryProvider;
    /**
     * Despite the shared simple name, this is the data.product2 repository, not the interface
     * declared beside ProductRepositoryImpl; it reaches the constructor as productSetRepository.
     */
    private final Provider<ProductRepository> productSetRepositoryProvider;
    private final Provider<GetCurrentSortTypeInteractor> getCurrentSortTypeInteractorProvider;

    public ProductRepositoryImpl_Factory(Provider<ServerApi> serverApiProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<FavoriteDiffHolder> favoriteDiffHolderProvider, Provider<FilterRepository> filterRepositoryProvider, Provider<ProductRepository> productSetRepositoryProvider, Provider<GetCurrentSortTypeInteractor> getCurrentSortTypeInteractorProvider) {
        this.serverApiProvider = serverApiProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.favoriteDiffHolderProvider = favoriteDiffHolderProvider;
        this.filterRepositoryProvider = filterRepositoryProvider;
        this.productSetRepositoryProvider = productSetRepositoryProvider;
        this.getCurrentSortTypeInteractorProvider = getCurrentSortTypeInteractorProvider;
    }

    @Override
    public ProductRepositoryImpl get() {
        // Java evaluates these provider calls left to right, so if one throws, the providers after
        // it are not asked and no repository is built.
        return newInstance(serverApiProvider.get(), cartRepositoryProvider.get(), shopRepositoryProvider.get(), favoriteDiffHolderProvider.get(), filterRepositoryProvider.get(), productSetRepositoryProvider.get(), getCurrentSortTypeInteractorProvider.get());
    }

    public static ProductRepositoryImpl_Factory create(Provider<ServerApi> serverApiProvider, Provider<CartRepository> cartRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<FavoriteDiffHolder> favoriteDiffHolderProvider, Provider<FilterRepository> filterRepositoryProvider, Provider<ProductRepository> productSetRepositoryProvider, Provider<GetCurrentSortTypeInteractor> getCurrentSortTypeInteractorProvider) {
        return new ProductRepositoryImpl_Factory(serverApiProvider, cartRepositoryProvider, shopRepositoryProvider, favoriteDiffHolderProvider, filterRepositoryProvider, productSetRepositoryProvider, getCurrentSortTypeInteractorProvider);
    }

    /**
     * Callers that already hold the seven values can build the repository here directly, bypassing
     * the providers.
     */
    public static ProductRepositoryImpl newInstance(ServerApi serverApi, CartRepository cartRepository, ShopRepository shopRepository, FavoriteDiffHolder favoriteDiffHolder, FilterRepository filterRepository, ProductRepository productSetRepository, GetCurrentSortTypeInteractor getCurrentSortTypeInteractor) {
        return new ProductRepositoryImpl(serverApi, cartRepository, shopRepository, favoriteDiffHolder, filterRepository, productSetRepository, getCurrentSortTypeInteractor);
    }
}
