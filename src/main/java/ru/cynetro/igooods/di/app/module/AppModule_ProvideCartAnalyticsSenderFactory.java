/*
 * Supplies CartAnalyticsSender by taking CartAnalyticsSenderImpl from its provider and passing it
 * through AppModule.provideCartAnalyticsSender, which returns the object bound to the interface.
 * The module instance is fixed at construction and reused on each call, while the implementation
 * is resolved anew on each get().
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSender;
import ru.cynetro.igooods.cart.analytics.CartAnalyticsSenderImpl;

/**
 * Serves CartAnalyticsSender from AppModule.provideCartAnalyticsSender, taking CartAnalyticsSenderImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCartAnalyticsSenderFactory implements Factory<CartAnalyticsSender> {
    private final AppModule module;
    private final Provider<CartAnalyticsSenderImpl> cartAnalyticsSenderImplProvider;

    public AppModule_ProvideCartAnalyticsSenderFactory(AppModule module, Provider<CartAnalyticsSenderImpl> cartAnalyticsSenderImplProvider) {
        this.module = module;
        this.cartAnalyticsSenderImplProvider = cartAnalyticsSenderImplProvider;
    }

    @Override
    public CartAnalyticsSender get() {
        // Resolving inside get() rather than in the constructor lets the factory be created before
        // CartAnalyticsSenderImpl is built.
        return provideCartAnalyticsSender(module, cartAnalyticsSenderImplProvider.get());
    }

    public static AppModule_ProvideCartAnalyticsSenderFactory create(AppModule module, Provider<CartAnalyticsSenderImpl> cartAnalyticsSenderImplProvider) {
        return new AppModule_ProvideCartAnalyticsSenderFactory(module, cartAnalyticsSenderImplProvider);
    }

    public static CartAnalyticsSender provideCartAnalyticsSender(AppModule instance, CartAnalyticsSenderImpl cartAnalyticsSenderImpl) {
        // If the module gives back null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideCartAnalyticsSender(cartAnalyticsSenderImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
