/*
 * Delivers PaymentCardRepository to injection sites by asking its provider for a
 * PaymentCardRepositoryImpl and letting the module expose it under the interface type. Each get()
 * repeats the lookup and the module call and then checks the result, so the factory keeps no
 * mutable state of its own.
 */
package ru.cynetro.igooods.di.app.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.di.providers.AppModule;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepository;
import ru.cynetro.igooods.repository.paymentcards.PaymentCardRepositoryImpl;

/**
 * Serves PaymentCardRepository from AppModule.providePaymentCardRepository, taking PaymentCardRepositoryImpl from the injected provider on every get().
 */
public final class AppModule_ProvidePaymentCardRepositoryFactory implements Factory<PaymentCardRepository> {
    private final AppModule module;
    private final Provider<PaymentCardRepositoryImpl> paymentCardRepositoryImplProvider;

    /**
     * Holds the references only; neither argument is checked or used until get().
     */
    public AppModule_ProvidePaymentCardRepositoryFactory(AppModule module, Provider<PaymentCardRepositoryImpl> paymentCardRepositoryImplProvider) {
        this.module = module;
        this.paymentCardRepositoryImplProvider = paymentCardRepositoryImplProvider;
    }

    @Override
    public PaymentCardRepository get() {
        return providePaymentCardRepository(module, paymentCardRepositoryImplProvider.get());
    }

    public static AppModule_ProvidePaymentCardRepositoryFactory create(AppModule module, Provider<PaymentCardRepositoryImpl> paymentCardRepositoryImplProvider) {
        return new AppModule_ProvidePaymentCardRepositoryFactory(module, paymentCardRepositoryImplProvider);
    }

    public static PaymentCardRepository providePaymentCardRepository(AppModule instance, PaymentCardRepositoryImpl paymentCardRepositoryImpl) {
        // A non-null result is required; a null from the module raises NullPointerException with
        // the message shown.
        return Preconditions.checkNotNull(instance.providePaymentCardRepository(paymentCardRepositoryImpl), "Cannot return null from a non-@Nullable @Provides method");
    }
}
