/*
 * Serves FavoriteDiffHolder as a thin Factory: get() obtains a FavoriteDiffHolderImpl,
 * AppModule.provideFavoriteDiffHolder maps it to the interface, and Preconditions rejects null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.cart.FavoriteDiffHolder;
import ru.cynetro.igooods.cart.FavoriteDiffHolderImpl;

/**
 * Serves FavoriteDiffHolder from AppModule.provideFavoriteDiffHolder, taking FavoriteDiffHolderImpl from the injected provider on every get().
 */
public final class AppModule_ProvideFavoriteDiffHolderFactory implements Factory<FavoriteDiffHolder> {
    private final AppModule module;
    /**
     * No FavoriteDiffHolderImpl is requested until get() runs.
     */
    private final Provider<FavoriteDiffHolderImpl> favoriteDiffHolderImplProvider;

    public AppModule_ProvideFavoriteDiffHolderFactory(AppModule module, Provider<FavoriteDiffHolderImpl> favoriteDiffHolderImplProvider) {
        this.module = module;
        this.favoriteDiffHolderImplProvider = favoriteDiffHolderImplProvider;
    }

    @Override
    public FavoriteDiffHolder get() {
        // The provider lookup runs first and the module call second; both repeat on every call, so
        // whether callers share one holder depends on the provider.
        return provideFavoriteDiffHolder(module, favoriteDiffHolderImplProvider.get());
    }

    public static AppModule_ProvideFavoriteDiffHolderFactory create(AppModule module, Provider<FavoriteDiffHolderImpl> favoriteDiffHolderImplProvider) {
        // Both this and the constructor only store the arguments, so null inputs fail later inside
        // get().
        return new AppModule_ProvideFavoriteDiffHolderFactory(module, favoriteDiffHolderImplProvider);
    }

    public static FavoriteDiffHolder provideFavoriteDiffHolder(AppModule instance, FavoriteDiffHolderImpl favoriteDiffHolderImpl) {
        // Can be called directly with an existing implementation and gives the same null-checked
        // result.
        return Preconditions.checkNotNull(instance.provideFavoriteDiffHolder(favoriteDiffHolderImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
