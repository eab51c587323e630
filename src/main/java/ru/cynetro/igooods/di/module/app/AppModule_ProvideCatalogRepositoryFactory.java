/*
 * Provides CatalogRepository from CatalogRepositoryImpl, using the AppModule that lives in this
 * package rather than an imported one. The implementation comes from its provider, passes through
 * provideCatalogRepository and is returned unchanged.
 */
package ru.cynetro.igooods.di.module.app;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.domain.data.catalog.CatalogRepository;
import ru.cynetro.igooods.domain.data.catalog.CatalogRepositoryImpl;

public final class AppModule_ProvideCatalogRepositoryFactory implements Provider<CatalogRepository> {
    private final AppModule module;
    private final Provider<CatalogRepositoryImpl> provider;

    public AppModule_ProvideCatalogRepositoryFactory(AppModule appModule, Provider<CatalogRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideCatalogRepositoryFactory create(AppModule appModule, Provider<CatalogRepositoryImpl> provider) {
        return new AppModule_ProvideCatalogRepositoryFactory(appModule, provider);
    }

    /**
     * The argument, not the module's result, is returned. If it is null, NullPointerException is
     * thrown with the quoted message after the module method has run.
     */
    public static CatalogRepository proxyProvide(AppModule appModule, CatalogRepositoryImpl catalogRepositoryImpl) {
        appModule.provideCatalogRepository(catalogRepositoryImpl);
        Preconditions.checkNotNull(catalogRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return catalogRepositoryImpl;
    }

    @Override
    public CatalogRepository get() {
        return provide(this.module, this.provider);
    }

    public static CatalogRepository provide(AppModule appModule, Provider<CatalogRepositoryImpl> provider) {
        // No instance is cached, so each call asks the provider again.
        return proxyProvide(appModule, provider.get());
    }
}
