/*
 * Hands out ProductRepositoryImpl instances as ProductRepository. The implementation comes from
 * the injected provider, is passed to AppModule.provideProductRepository and is returned unchanged
 * once confirmed non-null.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.product.ProductRepository;
import ru.cynetro.igooods.data.product.ProductRepositoryImpl;

public final class AppModule_ProvideProductRepositoryFactory implements Provider<ProductRepository> {
    private final AppModule module;
    private final Provider<ProductRepositoryImpl> provider;

    public AppModule_ProvideProductRepositoryFactory(AppModule appModule, Provider<ProductRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideProductRepositoryFactory create(AppModule appModule, Provider<ProductRepositoryImpl> provider) {
        return new AppModule_ProvideProductRepositoryFactory(appModule, provider);
    }

    /**
     * The module method's result plays no part in what is returned. Only the argument is checked
     * and handed back, and a null argument throws NullPointerException with the quoted message.
     */
    public static ProductRepository proxyProvide(AppModule appModule, ProductRepositoryImpl productRepositoryImpl) {
        appModule.provideProductRepository(productRepositoryImpl);
        Preconditions.checkNotNull(productRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return productRepositoryImpl;
    }

    @Override
    public ProductRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Each call asks the provider again.
     */
    public static ProductRepository provide(AppModule appModule, Provider<ProductRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
