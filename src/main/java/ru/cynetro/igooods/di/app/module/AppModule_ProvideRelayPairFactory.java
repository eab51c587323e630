/*
 * Supplies the RelayPair binding with a RelayPairImpl drawn from its provider, after passing that
 * object through AppModule.provideRelayPair.
 */
package ru.cynetro.igooods.di.app.module;

import ru.cynetro.igooods.di.providers.AppModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.filter.relay.RelayPairImpl;

public final class AppModule_ProvideRelayPairFactory implements Provider<RelayPair> {
    private final AppModule module;
    private final Provider<RelayPairImpl> provider;

    public AppModule_ProvideRelayPairFactory(AppModule appModule, Provider<RelayPairImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideRelayPairFactory create(AppModule appModule, Provider<RelayPairImpl> provider) {
        return new AppModule_ProvideRelayPairFactory(appModule, provider);
    }

    /**
     * Returns the argument, not the module's result. If the argument is null, NullPointerException
     * is thrown with the quoted message.
     */
    public static RelayPair proxyProvide(AppModule appModule, RelayPairImpl relayPairImpl) {
        appModule.provideRelayPair(relayPairImpl);
        Preconditions.checkNotNull(relayPairImpl, "Cannot return null from a non-@Nullable @Provides method");
        return relayPairImpl;
    }

    @Override
    public RelayPair get() {
        return provide(this.module, this.provider);
    }

    /**
     * This factory stores nothing, so whether consumers share one RelayPair depends on the
     * supplied provider.
     */
    public static RelayPair provide(AppModule appModule, Provider<RelayPairImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
