/*
 * Turns a RatingRepositoryImpl from its provider into the RatingRepository binding via
 * AppModule.provideRatingRepository. Control runs from get() to provider.get() and then to the
 * module, and a null result is stopped by a NullPointerException. No caching is done here.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.rating.RatingRepository;
import ru.cynetro.igooods.rating.RatingRepositoryImpl;

/**
 * Serves RatingRepository from AppModule.provideRatingRepository, taking RatingRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvideRatingRepositoryFactory implements Factory<RatingRepository> {
    private final AppModule module;
    /**
     * Asked for a RatingRepositoryImpl on each get(); reuse across calls depends on this provider.
     */
    private final Provider<RatingRepositoryImpl> ratingRepositoryImplProvider;

    public AppModule_ProvideRatingRepositoryFactory(AppModule module, Provider<RatingRepositoryImpl> ratingRepositoryImplProvider) {
        this.module = module;
        this.ratingRepositoryImplProvider = ratingRepositoryImplProvider;
    }

    @Override
    public RatingRepository get() {
        // Two calls to get() mean two provider calls and two module calls.
        return provideRatingRepository(module, ratingRepositoryImplProvider.get());
    }

    public static AppModule_ProvideRatingRepositoryFactory create(AppModule module, Provider<RatingRepositoryImpl> ratingRepositoryImplProvider) {
        return new AppModule_ProvideRatingRepositoryFactory(module, ratingRepositoryImplProvider);
    }

    public static RatingRepository provideRatingRepository(AppModule instance, RatingRepositoryImpl ratingRepositoryImpl) {
        // Returns the module's value unchanged unless it is null.
        return Preconditions.checkNotNull(instance.provideRatingRepository(ratingRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
