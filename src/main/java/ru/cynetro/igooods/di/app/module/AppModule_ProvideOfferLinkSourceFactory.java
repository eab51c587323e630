/*
 * Supplies OfferLinkSource by taking an OfferLinkSourceImpl from its provider, passing it to
 * AppModule.provideOfferLinkSource, and returning the result only when it is non-null.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.offer.OfferLinkSource;
import ru.cynetro.igooods.offer.OfferLinkSourceImpl;

/**
 * Serves OfferLinkSource from AppModule.provideOfferLinkSource, taking OfferLinkSourceImpl from the injected provider on every get().
 */
public final class AppModule_ProvideOfferLinkSourceFactory implements Factory<OfferLinkSource> {
    private final AppModule module;
    /**
     * Resolved inside get() rather than in the constructor, so the factory holds no
     * OfferLinkSourceImpl itself.
     */
    private final Provider<OfferLinkSourceImpl> offerLinkSourceImplProvider;

    public AppModule_ProvideOfferLinkSourceFactory(AppModule module, Provider<OfferLinkSourceImpl> offerLinkSourceImplProvider) {
        this.module = module;
        this.offerLinkSourceImplProvider = offerLinkSourceImplProvider;
    }

    @Override
    public OfferLinkSource get() {
        // Both the provider lookup and the module call repeat on every get().
        return provideOfferLinkSource(module, offerLinkSourceImplProvider.get());
    }

    public static AppModule_ProvideOfferLinkSourceFactory create(AppModule module, Provider<OfferLinkSourceImpl> offerLinkSourceImplProvider) {
        // Equivalent to the constructor; neither argument is checked here.
        return new AppModule_ProvideOfferLinkSourceFactory(module, offerLinkSourceImplProvider);
    }

    public static OfferLinkSource provideOfferLinkSource(AppModule instance, OfferLinkSourceImpl offerLinkSourceImpl) {
        // A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideOfferLinkSource(offerLinkSourceImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
