/*
 * Supplies ProductRepositoryImpl instances built from providers of ServerApi and
 * PreferencesHelper. Each get call resolves both providers and constructs a new repository. That
 * repository reads the saved set id from preferences as it is built.
 */
package ru.cynetro.igooods.data.product2;

import javax.inject.Provider;

import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class ProductRepositoryFactory implements Provider<ProductRepositoryImpl> {
    private final Provider<PreferencesHelper> preferencesHelperProvider;
    private final Provider<ServerApi> serverApiProvider;

    public ProductRepositoryFactory(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        this.serverApiProvider = serverApiProvider;
        this.preferencesHelperProvider = preferencesHelperProvider;
    }

    public static ProductRepositoryFactory create(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new ProductRepositoryFactory(serverApiProvider, preferencesHelperProvider);
    }

    /**
     * Argument order is api provider first, preferences provider second, matching the
     * ProductRepositoryImpl constructor.
     */
    public static ProductRepositoryImpl newInstance(Provider<ServerApi> serverApiProvider, Provider<PreferencesHelper> preferencesHelperProvider) {
        return new ProductRepositoryImpl(serverApiProvider.get(), preferencesHelperProvider.get());
    }

    @Override
    public ProductRepositoryImpl get() {
        return newInstance(this.serverApiProvider, this.preferencesHelperProvider);
    }
}
