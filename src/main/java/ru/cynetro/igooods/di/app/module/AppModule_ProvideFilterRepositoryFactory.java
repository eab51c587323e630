/*
 * Provides FilterRepository by fetching a FilterRepositoryImpl from a provider, passing it to
 * AppModule.provideFilterRepository and returning that same instance.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.domain.repository.filter.FilterRepository;
import ru.cynetro.igooods.domain.repository.filter.FilterRepositoryImpl;

public final class AppModule_ProvideFilterRepositoryFactory implements Provider<FilterRepository> {
    private final AppModule module;
    private final Provider<FilterRepositoryImpl> provider;

    public AppModule_ProvideFilterRepositoryFactory(AppModule appModule, Provider<FilterRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    /**
     * Static creation path that takes the module and the implementation provider; it is equivalent
     * to calling the constructor.
     */
    public static AppModule_ProvideFilterRepositoryFactory create(AppModule appModule, Provider<FilterRepositoryImpl> provider) {
        return new AppModule_ProvideFilterRepositoryFactory(appModule, provider);
    }

    /**
     * The module method runs before the null check, so it receives the argument even when that
     * argument is null. The check then throws NullPointerException.
     */
    public static FilterRepository proxyProvide(AppModule appModule, FilterRepositoryImpl filterRepositoryImpl) {
        appModule.provideFilterRepository(filterRepositoryImpl);
        Preconditions.checkNotNull(filterRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return filterRepositoryImpl;
    }

    @Override
    public FilterRepository get() {
        return provide(this.module, this.provider);
    }

    /**
     * Asks the provider again on each call.
     */
    public static FilterRepository provide(AppModule appModule, Provider<FilterRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
