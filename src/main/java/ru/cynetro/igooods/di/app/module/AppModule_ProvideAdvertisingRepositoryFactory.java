/*
 * Turns an AdvertisingRepositoryImpl from its provider into the AdvertisingRepository binding.
 * Control runs from get() to provide() to proxyProvide(), which passes the implementation to the
 * module and then returns it.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.advertising.AdvertisingRepository;
import ru.cynetro.igooods.data.advertising.AdvertisingRepositoryImpl;

public final class AppModule_ProvideAdvertisingRepositoryFactory implements Provider<AdvertisingRepository> {
    private final AppModule module;
    /**
     * Source of the concrete repository, queried once per get() call.
     */
    private final Provider<AdvertisingRepositoryImpl> provider;

    public AppModule_ProvideAdvertisingRepositoryFactory(AppModule appModule, Provider<AdvertisingRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideAdvertisingRepositoryFactory create(AppModule appModule, Provider<AdvertisingRepositoryImpl> provider) {
        return new AppModule_ProvideAdvertisingRepositoryFactory(appModule, provider);
    }

    /**
     * A null implementation stops here with NullPointerException instead of being handed out as a
     * repository. The value returned by the module method is ignored.
     */
    public static AdvertisingRepository proxyProvide(AppModule appModule, AdvertisingRepositoryImpl advertisingRepositoryImpl) {
        appModule.provideAdvertisingRepository(advertisingRepositoryImpl);
        Preconditions.checkNotNull(advertisingRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return advertisingRepositoryImpl;
    }

    @Override
    public AdvertisingRepository get() {
        return provide(this.module, this.provider);
    }

    public static AdvertisingRepository provide(AppModule appModule, Provider<AdvertisingRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
