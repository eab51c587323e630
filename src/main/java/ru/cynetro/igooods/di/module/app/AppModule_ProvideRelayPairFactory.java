package ru.cynetro.igooods.di.module.app;

import d.a.b_2;
import g.a.a_2;
import ru.cynetro.igooods.filter.relay.RelayPair;
import ru.cynetro.igooods.filter.relay.RelayPairImpl;

/**
 * Exposes RelayPairImpl as RelayPair, holding only the module and the impl provider.
 */
public final class AppModule_ProvideRelayPairFactory implements a_2<RelayPair> {
    private final AppModule module;
    private final a_2<RelayPairImpl> provider;

    public AppModule_ProvideRelayPairFactory(AppModule appModule, a_2<RelayPairImpl> provider) {
        this.module = appModule;
        this.provider = provider;
    }

    public static AppModule_ProvideRelayPairFactory create(AppModule appModule, a_2<RelayPairImpl> provider) {
        return new AppModule_ProvideRelayPairFactory(appModule, provider);
    }

    /**
     * The returned object is always the relayPairImpl argument. provideRelayPair's result is
     * discarded.
     */
    public static RelayPair proxyProvide(AppModule appModule, RelayPairImpl relayPairImpl) {
        appModule.provideRelayPair(relayPairImpl);
        b_2.b(relayPairImpl, "Cannot return null from a non-@Nullable @Provides method");
        return relayPairImpl;
    }

    @Override
    public RelayPair get() {
        return provide(this.module, this.provider);
    }

    /**
     * provider.get() runs on every call, with no caching in this factory.
     */
    public static RelayPair provide(AppModule appModule, a_2<RelayPairImpl> provider) {
        return proxyProvide(appModule, provider.get());
    }
}
