package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;
import ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl;

/**
 * Exposes GooglePayGatewayImpl as GooglePayGateway, holding only the module and the impl provider.
 */
public final class AppModule_ProvideGooglePayGatewayFactory implements a_2<GooglePayGateway> {
    private final AppModule module;
    private final a_2<GooglePayGatewayImpl> provider;

    public AppModule_ProvideGooglePayGatewayFactory(AppModule appModule, a_2<GooglePayGatewayImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideGooglePayGatewayFactory create(AppModule appModule, a_2<GooglePayGatewayImpl> provider) {
        return new AppModule_ProvideGooglePayGatewayFactory(appModule, provider);
    }

    /**
     * Returns the googlePayGatewayImpl argument unchanged. What provideGooglePayGateway returns is
     * not used.
     */
    public static GooglePayGateway proxyProvide(AppModule appModule, GooglePayGatewayImpl googlePayGatewayImpl) {
        appModule.provideGooglePayGateway(googlePayGatewayImpl);
        b_2.b(googlePayGatewayImpl, "Cannot return null from a non-@Nullable @Provides method");
        return googlePayGatewayImpl;
    }

    @Override
    public GooglePayGateway get() {
        return provide(this.module, this.provider);
    }

    /**
     * Fetches a value from the provider on every call; this factory keeps none.
     */
    public static GooglePayGateway provide(AppModule appModule, a_2<GooglePayGatewayImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
