/*
 * Produces a CheckoutInfoSource by taking a CheckoutInfoProvider from the wrapped provider and
 * passing it through InteractorModule.provideInteractor. get, provideInstance and
 * proxyProvideInteractor form one pass-through chain, and nothing is cached here.
 */
package ru.cynetro.igooods.di.interactor;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoProvider;
import ru.cynetro.igooods.checkout.info.provider.CheckoutInfoSource;

public final class InteractorProvideFactory implements Provider<CheckoutInfoSource> {

    private final InteractorModule module;
    private final Provider<CheckoutInfoProvider> provider;

    public InteractorProvideFactory(InteractorModule module, Provider<CheckoutInfoProvider> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static InteractorProvideFactory create(InteractorModule module, Provider<CheckoutInfoProvider> provider) {
        return new InteractorProvideFactory(module, provider);
    }

    public static CheckoutInfoSource provideInstance(InteractorModule module, Provider<CheckoutInfoProvider> provider) {
        // Asks the provider for a value on every call. Any caching has to come from a wrapper such
        // as DoubleCheck.
        return proxyProvideInteractor(module, provider.get());
    }

    public static CheckoutInfoSource proxyProvideInteractor(InteractorModule instance, CheckoutInfoProvider provider) {
        // A null provider value fails in the parameter check of provideInteractor before this null
        // check is reached.
        return Preconditions.checkNotNull(instance.provideInteractor(provider), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CheckoutInfoSource get() {
        return provideInstance(module, provider);
    }
}
