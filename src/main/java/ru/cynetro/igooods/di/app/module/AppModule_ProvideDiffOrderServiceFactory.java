/*
 * Supplies DiffOrderService by feeding a CartEditorImpl from its provider into
 * AppModule.provideDiffOrderService, then rejecting a null return through Preconditions.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.CartEditorImpl;
import ru.cynetro.igooods.domain.repository.cart.diff_holder.DiffOrderService;

/**
 * Serves DiffOrderService from AppModule.provideDiffOrderService, taking CartEditorImpl from the injected provider on every get().
 */
public final class AppModule_ProvideDiffOrderServiceFactory implements Factory<DiffOrderService> {
    private final AppModule module;
    /**
     * The declared output type is DiffOrderService while this supplies a CartEditorImpl, so which
     * object backs the interface is decided inside the module method.
     */
    private final Provider<CartEditorImpl> cartEditorImplProvider;

    public AppModule_ProvideDiffOrderServiceFactory(AppModule module, Provider<CartEditorImpl> cartEditorImplProvider) {
        this.module = module;
        this.cartEditorImplProvider = cartEditorImplProvider;
    }

    @Override
    public DiffOrderService get() {
        // Each call resolves a CartEditorImpl and calls the module again; any sharing of instances
        // comes from the provider.
        return provideDiffOrderService(module, cartEditorImplProvider.get());
    }

    public static AppModule_ProvideDiffOrderServiceFactory create(AppModule module, Provider<CartEditorImpl> cartEditorImplProvider) {
        return new AppModule_ProvideDiffOrderServiceFactory(module, cartEditorImplProvider);
    }

    public static DiffOrderService provideDiffOrderService(AppModule instance, CartEditorImpl cartEditorImpl) {
        // A null from the module throws NullPointerException with the quoted message.
        return Preconditions.checkNotNull(instance.provideDiffOrderService(cartEditorImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
