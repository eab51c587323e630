/*
 * Provides PaymentGateway as the PaymentGatewayImpl taken from its provider. The module method is
 * called with the implementation, and the implementation itself is returned.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.data.repository.payment.PaymentGatewayImpl;

public final class AppModule_ProvidePaymentGatewayFactory implements Provider<PaymentGateway> {
    private final AppModule module;
    private final Provider<PaymentGatewayImpl> provider;

    public AppModule_ProvidePaymentGatewayFactory(AppModule appModule, Provider<PaymentGatewayImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvidePaymentGatewayFactory create(AppModule appModule, Provider<PaymentGatewayImpl> provider) {
        return new AppModule_ProvidePaymentGatewayFactory(appModule, provider);
    }

    /**
     * Works without a factory instance when the implementation is already available. If the
     * implementation is null, it throws NullPointerException with the quoted message after the
     * module method has been invoked.
     */
    public static PaymentGateway proxyProvide(AppModule appModule, PaymentGatewayImpl paymentGatewayImpl) {
        appModule.providePaymentGateway(paymentGatewayImpl);
        Preconditions.checkNotNull(paymentGatewayImpl, "Cannot return null from a non-@Nullable @Provides method");
        return paymentGatewayImpl;
    }

    @Override
    public PaymentGateway get() {
        return provide(this.module, this.provider);
    }

    /**
     * Reads the provider on each call, so instance sharing follows that provider's scope.
     */
    public static PaymentGateway provide(AppModule appModule, Provider<PaymentGatewayImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
