/*
 * Provides CheckoutFlowState by handing CheckoutFlowStateImpl from its provider to
 * AppModule.provideCheckoutFlowState. Any state the checkout flow carries lives in the returned
 * objects, not in this factory, which keeps only the module and the provider.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.checkout2.CheckoutFlowState;
import ru.cynetro.igooods.checkout2.CheckoutFlowStateImpl;

/**
 * Serves CheckoutFlowState from AppModule.provideCheckoutFlowState, taking CheckoutFlowStateImpl from the injected provider on every get().
 */
public final class AppModule_ProvideCheckoutFlowStateFactory implements Factory<CheckoutFlowState> {
    private final AppModule module;
    private final Provider<CheckoutFlowStateImpl> checkoutFlowStateImplProvider;

    public AppModule_ProvideCheckoutFlowStateFactory(AppModule module, Provider<CheckoutFlowStateImpl> checkoutFlowStateImplProvider) {
        this.module = module;
        this.checkoutFlowStateImplProvider = checkoutFlowStateImplProvider;
    }

    @Override
    public CheckoutFlowState get() {
        // Because each call resolves afresh, several consumers share one flow state only if the
        // implementation's provider returns the same object each time.
        return provideCheckoutFlowState(module, checkoutFlowStateImplProvider.get());
    }

    public static AppModule_ProvideCheckoutFlowStateFactory create(AppModule module, Provider<CheckoutFlowStateImpl> checkoutFlowStateImplProvider) {
        return new AppModule_ProvideCheckoutFlowStateFactory(module, checkoutFlowStateImplProvider);
    }

    public static CheckoutFlowState provideCheckoutFlowState(AppModule instance, CheckoutFlowStateImpl checkoutFlowStateImpl) {
        // A null from the module throws a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideCheckoutFlowState(checkoutFlowStateImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
