package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.data.repository.payment.PaymentGateway;
import ru.cynetro.igooods.data.repository.payment.PaymentGatewayImpl;

/**
 * Exposes PaymentGatewayImpl as PaymentGateway, holding only the module and the impl provider.
 */
public final class AppModule_ProvidePaymentGatewayFactory implements a_2<PaymentGateway> {
    private final AppModule module;
    private final a_2<PaymentGatewayImpl> provider;

    public AppModule_ProvidePaymentGatewayFactory(AppModule appModule, a_2<PaymentGatewayImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvidePaymentGatewayFactory create(AppModule appModule, a_2<PaymentGatewayImpl> provider) {
        return new AppModule_ProvidePaymentGatewayFactory(appModule, provider);
    }

    /**
     * providePaymentGateway is called, but its return value is discarded. The paymentGatewayImpl
     * argument is returned.
     */
    public static PaymentGateway proxyProvide(AppModule appModule, PaymentGatewayImpl paymentGatewayImpl) {
        appModule.providePaymentGateway(paymentGatewayImpl);
        b_2.b(paymentGatewayImpl, "Cannot return null from a non-@Nullable @Provides method");
        return paymentGatewayImpl;
    }

    @Override
    public PaymentGateway get() {
        return provide(this.module, this.provider);
    }

    /**
     * provider.get() runs every time, so this factory never holds an instance.
     */
    public static PaymentGateway provide(AppModule appModule, a_2<PaymentGatewayImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
