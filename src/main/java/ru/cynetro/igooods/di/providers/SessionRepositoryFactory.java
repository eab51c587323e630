/*
 * Supplies ABTestRepository on demand: get() takes an ABTestRepositoryImpl from the injected
 * provider, passes it through AppModule.bindSessionRepository and rejects null with
 * Preconditions.checkNotNull. No instance is kept, so each get() calls the provider again and
 * whether callers share one repository depends on that provider.
 */
package ru.cynetro.igooods.di.providers;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl;

public final class SessionRepositoryFactory implements Provider<ABTestRepository> {
    private final AppModule module;

    private final Provider<ABTestRepositoryImpl> provider;

    public SessionRepositoryFactory(AppModule module, Provider<ABTestRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static SessionRepositoryFactory create(AppModule module, Provider<ABTestRepositoryImpl> provider) {
        return new SessionRepositoryFactory(module, provider);
    }

    public static ABTestRepository provideInstance(AppModule module, Provider<ABTestRepositoryImpl> provider) {
        return proxyBind(module, provider.get());
    }

    /**
     * Callers that already hold an ABTestRepositoryImpl can use this directly and skip the
     * provider; the null check still applies.
     */
    public static ABTestRepository proxyBind(AppModule module, ABTestRepositoryImpl instance) {
        ABTestRepository result = module.bindSessionRepository(instance);
        return Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ABTestRepository get() {
        return provideInstance(module, provider);
    }
}
