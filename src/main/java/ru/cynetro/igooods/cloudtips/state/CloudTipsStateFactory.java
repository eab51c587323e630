/*
 * Builds CloudTipsStateImpl objects from three javax.inject providers for dependency injection.
 * The constructor and create only store the providers. Each get call resolves all three through
 * newInstance and returns a new CloudTipsStateImpl, so instances are shared only if the caller
 * keeps one.
 */
package ru.cynetro.igooods.cloudtips.state;

import javax.inject.Provider;

import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.preferences.PreferencesHelper;
import ru.cynetro.igooods.network.ServerApi;

public final class CloudTipsStateFactory implements Provider {
    private final Provider<ServerApi> serverApiProvider;
    private final Provider<PreferencesHelper> preferencesProvider;
    private final Provider<RemoteConfig> remoteConfigProvider;

    public CloudTipsStateFactory(Provider<ServerApi> serverApiProvider,
                                 Provider<PreferencesHelper> preferencesProvider,
                                 Provider<RemoteConfig> remoteConfigProvider) {
        this.serverApiProvider = serverApiProvider;
        this.preferencesProvider = preferencesProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    /**
     * Static counterpart of the constructor, so callers can build the factory without using new.
     */
    public static CloudTipsStateFactory create(Provider<ServerApi> serverApiProvider,
                                               Provider<PreferencesHelper> preferencesProvider,
                                               Provider<RemoteConfig> remoteConfigProvider) {
        return new CloudTipsStateFactory(serverApiProvider, preferencesProvider, remoteConfigProvider);
    }

    public static CloudTipsStateImpl newInstance(Provider<ServerApi> serverApiProvider,
                                                 Provider<PreferencesHelper> preferencesProvider,
                                                 Provider<RemoteConfig> remoteConfigProvider) {
        // Providers are resolved here, at creation time, not when the factory is built, in the
        // order server API, preferences, remote config.
        return new CloudTipsStateImpl(serverApiProvider.get(), preferencesProvider.get(), remoteConfigProvider.get());
    }

    @Override
    public CloudTipsStateImpl get() {
        return newInstance(serverApiProvider, preferencesProvider, remoteConfigProvider);
    }
}
