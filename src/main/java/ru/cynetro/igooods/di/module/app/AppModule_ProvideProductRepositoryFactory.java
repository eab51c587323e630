package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.domain.data.product.ProductRepository;
import ru.cynetro.igooods.domain.data.product.ProductRepositoryImpl;

/**
 * Exposes ProductRepositoryImpl as ProductRepository. The module and provider are fixed at
 * construction.
 */
public final class AppModule_ProvideProductRepositoryFactory implements a_2<ProductRepository> {
    private final AppModule module;
    private final a_2<ProductRepositoryImpl> provider;

    public AppModule_ProvideProductRepositoryFactory(AppModule appModule, a_2<ProductRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideProductRepositoryFactory create(AppModule appModule, a_2<ProductRepositoryImpl> provider) {
        return new AppModule_ProvideProductRepositoryFactory(appModule, provider);
    }

    /**
     * Only the productRepositoryImpl argument is returned. provideProductRepository's result has
     * no effect here.
     */
    public static ProductRepository proxyProvide(AppModule appModule, ProductRepositoryImpl productRepositoryImpl) {
        appModule.provideProductRepository(productRepositoryImpl);
        b_2.b(productRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return productRepositoryImpl;
    }

    @Override
    public ProductRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Each call asks the provider anew, leaving instance sharing to that provider.
     */
    public static ProductRepository provide(AppModule appModule, a_2<ProductRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
