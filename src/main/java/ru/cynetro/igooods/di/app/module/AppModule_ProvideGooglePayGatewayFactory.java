/*
 * Maps the GooglePayGateway binding to GooglePayGatewayImpl. The implementation is drawn from its
 * provider, passed through AppModule.provideGooglePayGateway and then returned unchanged.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.payment.googlepay.GooglePayGateway;
import ru.cynetro.igooods.payment.googlepay.GooglePayGatewayImpl;

public final class AppModule_ProvideGooglePayGatewayFactory implements Provider<GooglePayGateway> {
    private final AppModule module;
    private final Provider<GooglePayGatewayImpl> provider;

    public AppModule_ProvideGooglePayGatewayFactory(AppModule appModule, Provider<GooglePayGatewayImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideGooglePayGatewayFactory create(AppModule appModule, Provider<GooglePayGatewayImpl> provider) {
        return new AppModule_ProvideGooglePayGatewayFactory(appModule, provider);
    }

    /**
     * The module method's return value is ignored, and the gateway handed out is the argument. The
     * argument must be non-null, or NullPointerException is thrown with the quoted message.
     */
    public static GooglePayGateway proxyProvide(AppModule appModule, GooglePayGatewayImpl googlePayGatewayImpl) {
        appModule.provideGooglePayGateway(googlePayGatewayImpl);
        Preconditions.checkNotNull(googlePayGatewayImpl, "Cannot return null from a non-@Nullable @Provides method");
        return googlePayGatewayImpl;
    }

    @Override
    public GooglePayGateway get() {
        return provide(this.module, this.provider);
    }

    /**
     * The factory stores no instance, so two calls yield the same gateway only if the given
     * provider does.
     */
    public static GooglePayGateway provide(AppModule appModule, Provider<GooglePayGatewayImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
