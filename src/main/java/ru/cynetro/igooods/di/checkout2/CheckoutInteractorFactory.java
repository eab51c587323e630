/*
 * Supplies a PaymentFeature by taking a googlepay PaymentPresenter from the wrapped provider and
 * passing it through CheckoutModule.provideCheckoutInteractor. get() runs the static chain
 * provideCheckoutInteractor then proxyProvideCheckoutInteractor, so every call asks the inner
 * provider again. Any single-instance behaviour comes from the caller wrapping this factory, as
 * DaggerCheckoutComponent does with DoubleCheck.
 */
package ru.cynetro.igooods.di.checkout2;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.payment.googlepay.PaymentFeature;
import ru.cynetro.igooods.payment.googlepay.PaymentPresenter;

public final class CheckoutInteractorFactory implements Provider<PaymentFeature> {
    private final CheckoutModule module;

    private final Provider<PaymentPresenter> provider;

    public CheckoutInteractorFactory(CheckoutModule module, Provider<PaymentPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static CheckoutInteractorFactory create(CheckoutModule module, Provider<PaymentPresenter> provider) {
        return new CheckoutInteractorFactory(module, provider);
    }

    public static PaymentFeature provideCheckoutInteractor(CheckoutModule module, Provider<PaymentPresenter> provider) {
        return proxyProvideCheckoutInteractor(module, provider.get());
    }

    public static PaymentFeature proxyProvideCheckoutInteractor(CheckoutModule instance, PaymentPresenter interactor) {
        // A null returned by the module method is stopped here as a NullPointerException with this
        // message instead of reaching the caller.
        return Preconditions.checkNotNull(instance.provideCheckoutInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PaymentFeature get() {
        return provideCheckoutInteractor(module, provider);
    }
}
