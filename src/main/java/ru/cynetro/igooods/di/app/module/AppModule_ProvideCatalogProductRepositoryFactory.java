/*
 * Binds the data.product2 ProductRepository, the type ProductRepositoryImpl_Factory receives as
 * its product-set dependency, by passing ProductRepositoryImpl from its provider to
 * AppModule.provideCatalogProductRepository. Here ProductRepositoryImpl is the data.product2 class
 * named in the imports, not the one built by ProductRepositoryImpl_Factory.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.product2.ProductRepository;
import ru.cynetro.igooods.data.product2.ProductRepositoryImpl;

/**
 * Serves ProductRepository from AppModule.provideCatalogProductRepository, taking ProductRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCatalogProductRepositoryFactory implements Factory<ProductRepository> {
    private final AppModule module;
    private final Provider<ProductRepositoryImpl> productRepositoryImplProvider;

    public AppModule_ProvideCatalogProductRepositoryFactory(AppModule module, Provider<ProductRepositoryImpl> productRepositoryImplProvider) {
        this.module = module;
        this.productRepositoryImplProvider = productRepositoryImplProvider;
    }

    @Override
    public ProductRepository get() {
        // Each call resolves the implementation and calls the module afresh, with no result kept
        // by the factory.
        return provideCatalogProductRepository(module, productRepositoryImplProvider.get());
    }

    public static AppModule_ProvideCatalogProductRepositoryFactory create(AppModule module, Provider<ProductRepositoryImpl> productRepositoryImplProvider) {
        return new AppModule_ProvideCatalogProductRepositoryFactory(module, productRepositoryImplProvider);
    }

    public static ProductRepository provideCatalogProductRepository(AppModule instance, ProductRepositoryImpl productRepositoryImpl) {
        // A null from the module throws a NullPointerException with this message rather than being
        // injected.
        return Preconditions.checkNotNull(instance.provideCatalogProductRepository(productRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
