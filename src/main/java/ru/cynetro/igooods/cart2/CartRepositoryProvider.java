/*
 * Injection provider that builds a cart store from a ServerApi provider.
 */
package ru.cynetro.igooods.cart2;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;

public final class CartRepositoryProvider implements Provider {
    private final Provider<ServerApi> provider;

    public CartRepositoryProvider(Provider<ServerApi> provider) {
        this.provider = provider;
    }

    public static CartRepositoryProvider create(Provider<ServerApi> provider) {
        return new CartRepositoryProvider(provider);
    }

    public static CartStore createRepository(Provider<ServerApi> api) {
        return new CartStore(api.get());
    }

    /**
     * Each call constructs a new CartStore from whatever ServerApi the wrapped provider returns at
     * that moment; no instance is cached here.
     */
    public CartStore get() {
        return createRepository(provider);
    }
}
