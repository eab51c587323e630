/*
 * Bridges the ABTestRepository binding to AppModule: the concrete implementation is pulled from
 * its provider, and the module method decides what object is exposed under the interface type. The
 * factory keeps only the module and the provider and caches nothing, so whether callers share one
 * repository depends on their scoping.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl;

/**
 * Serves ABTestRepository from AppModule.provideAbTestRepository, taking ABTestRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideAbTestRepositoryFactory implements Factory<ABTestRepository> {
    private final AppModule module;
    private final Provider<ABTestRepositoryImpl> aBTestRepositoryImplProvider;

    public AppModule_ProvideAbTestRepositoryFactory(AppModule module, Provider<ABTestRepositoryImpl> aBTestRepositoryImplProvider) {
        this.module = module;
        this.aBTestRepositoryImplProvider = aBTestRepositoryImplProvider;
    }

    @Override
    public ABTestRepository get() {
        return provideAbTestRepository(module, aBTestRepositoryImplProvider.get());
    }

    public static AppModule_ProvideAbTestRepositoryFactory create(AppModule module, Provider<ABTestRepositoryImpl> aBTestRepositoryImplProvider) {
        return new AppModule_ProvideAbTestRepositoryFactory(module, aBTestRepositoryImplProvider);
    }

    public static ABTestRepository provideAbTestRepository(AppModule instance, ABTestRepositoryImpl aBTestRepositoryImpl) {
        // If the module returns null, checkNotNull throws a NullPointerException carrying this
        // message instead of letting null be injected.
        return Preconditions.checkNotNull(instance.provideAbTestRepository(aBTestRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
