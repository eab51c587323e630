/*
 * Exposes FullProfileSource by asking fullProfileRepositoryProvider for a FullProfileRepository
 * and passing it to AppModule.provideFullProfileSource; the static helper null-checks the returned
 * source.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.data.repository.profile.FullProfileRepository;
import ru.cynetro.igooods.data.repository.profile.FullProfileSource;

/**
 * Serves FullProfileSource from AppModule.provideFullProfileSource, taking FullProfileRepository from the injected provider on every get().
 */
public final class AppModule_ProvideFullProfileSourceFactory implements Factory<FullProfileSource> {
    private final AppModule module;
    /**
     * The repository is resolved on each get() call and not held, so this factory owns no
     * repository instance.
     */
    private final Provider<FullProfileRepository> fullProfileRepositoryProvider;

    public AppModule_ProvideFullProfileSourceFactory(AppModule module, Provider<FullProfileRepository> fullProfileRepositoryProvider) {
        this.module = module;
        this.fullProfileRepositoryProvider = fullProfileRepositoryProvider;
    }

    @Override
    public FullProfileSource get() {
        // The order is provider first and module second; an exception from either propagates out
        // of get() unchanged.
        return provideFullProfileSource(module, fullProfileRepositoryProvider.get());
    }

    public static AppModule_ProvideFullProfileSourceFactory create(AppModule module, Provider<FullProfileRepository> fullProfileRepositoryProvider) {
        return new AppModule_ProvideFullProfileSourceFactory(module, fullProfileRepositoryProvider);
    }

    public static FullProfileSource provideFullProfileSource(AppModule instance, FullProfileRepository fullProfileRepository) {
        // A null from the module triggers NullPointerException with this message instead of
        // returning null.
        return Preconditions.checkNotNull(instance.provideFullProfileSource(fullProfileRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
