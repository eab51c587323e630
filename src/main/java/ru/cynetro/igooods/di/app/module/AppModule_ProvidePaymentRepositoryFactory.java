/*
 * Binds PaymentRepository to PaymentRepositoryImpl. A lookup runs get(), then provide(), which
 * takes the implementation from the provider, then proxyProvide(), which calls
 * AppModule.providePaymentRepository and returns the same implementation.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.payment.PaymentRepository;
import ru.cynetro.igooods.payment.PaymentRepositoryImpl;

public final class AppModule_ProvidePaymentRepositoryFactory implements Provider<PaymentRepository> {
    private final AppModule module;
    /**
     * Queried once for each get(); the factory holds no repository itself.
     */
    private final Provider<PaymentRepositoryImpl> provider;

    public AppModule_ProvidePaymentRepositoryFactory(AppModule appModule, Provider<PaymentRepositoryImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    /**
     * Static creation path, equivalent to the constructor.
     */
    public static AppModule_ProvidePaymentRepositoryFactory create(AppModule appModule, Provider<PaymentRepositoryImpl> provider) {
        return new AppModule_ProvidePaymentRepositoryFactory(appModule, provider);
    }

    /**
     * The module's return value is discarded. A null argument causes NullPointerException with the
     * quoted message.
     */
    public static PaymentRepository proxyProvide(AppModule appModule, PaymentRepositoryImpl paymentRepositoryImpl) {
        appModule.providePaymentRepository(paymentRepositoryImpl);
        Preconditions.checkNotNull(paymentRepositoryImpl, "Cannot return null from a non-@Nullable @Provides method");
        return paymentRepositoryImpl;
    }

    @Override
    public PaymentRepository get() {
        return provide(this.module, this.provider);
    }

    public static PaymentRepository provide(AppModule appModule, Provider<PaymentRepositoryImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
