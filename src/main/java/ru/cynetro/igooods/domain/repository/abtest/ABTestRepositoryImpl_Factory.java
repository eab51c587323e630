/*
 * Supplies ABTestRepositoryImpl on demand. The factory keeps three providers, and get() pulls one
 * value from each and passes them through newInstance. create() is the static route to a factory;
 * newInstance() builds a repository directly from values the caller already holds.
 */
package ru.cynetro.igooods.domain.repository.abtest;

import javax.inject.Provider;

import ru.cynetro.igooods.data.abtest.ABTestRepositoryImpl;
import ru.cynetro.igooods.i.a.c.property.PropertyAnalytics;
import ru.cynetro.igooods.network.ServerApi;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;

/**
 * Builds ABTestRepositoryImpl from its three providers.
 */
public final class ABTestRepositoryImpl_Factory implements Provider<ABTestRepositoryImpl> {
    private final Provider<ServerApi> serverApiProvider;
    private final Provider<PropertyAnalytics> propertyAnalyticsProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public ABTestRepositoryImpl_Factory(Provider<ServerApi> serverApiProvider, Provider<PropertyAnalytics> propertyAnalyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
        this.serverApiProvider = serverApiProvider;
        this.propertyAnalyticsProvider = propertyAnalyticsProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public ABTestRepositoryImpl get() {
        // Each get() queries all three providers again and makes a new repository. Whether the
        // three dependencies are shared between repositories depends only on those providers.
        return newInstance(serverApiProvider.get(), propertyAnalyticsProvider.get(), remoteConfigProvider.get());
    }

    public static ABTestRepositoryImpl_Factory create(Provider<ServerApi> serverApiProvider, Provider<PropertyAnalytics> propertyAnalyticsProvider, Provider<RemoteConfig> remoteConfigProvider) {
        return new ABTestRepositoryImpl_Factory(serverApiProvider, propertyAnalyticsProvider, remoteConfigProvider);
    }

    /**
     * Does not touch any provider; the arguments go straight to the constructor in the same order.
     */
    public static ABTestRepositoryImpl newInstance(ServerApi serverApi, PropertyAnalytics propertyAnalytics, RemoteConfig remoteConfig) {
        return new ABTestRepositoryImpl(serverApi, propertyAnalytics, remoteConfig);
    }
}
