/*
 * Builds TechWorkRepositoryImpl instances from four injected providers, as a dependency-injection
 * factory. A factory comes from create or the constructor, which only store the providers. get
 * then delegates to the static createInstance, which resolves every provider at call time and
 * passes the results on by position.
 */
package ru.cynetro.igooods.i.e.techwork;

import javax.inject.Provider;

import ru.cynetro.igooods.analytics.CurrentActivityProvider;
import ru.cynetro.igooods.remoteconfig.RemoteConfig;
import ru.cynetro.igooods.city3.CityRepository;
import ru.cynetro.igooods.preferences.PreferencesHelper;

public final class MapStateControllerProvider implements Provider<TechWorkRepositoryImpl> {
    /**
     * Holds the RemoteConfig provider, whose value becomes the first argument of the
     * TechWorkRepositoryImpl constructor.
     */
    private final Provider<RemoteConfig> dataSourceProvider;

    private final Provider<PreferencesHelper> addressSourceProvider;

    private final Provider<CityRepository> cacheProvider;

    private final Provider<CurrentActivityProvider> settingsProvider;

    public MapStateControllerProvider(
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<CityRepository> cityRepositoryProvider,
            Provider<CurrentActivityProvider> currentActivityProvider) {
        this.dataSourceProvider = remoteConfigProvider;
        this.addressSourceProvider = preferencesHelperProvider;
        this.cacheProvider = cityRepositoryProvider;
        this.settingsProvider = currentActivityProvider;
    }

    public static MapStateControllerProvider create(
            Provider<RemoteConfig> remoteConfigProvider,
            Provider<PreferencesHelper> preferencesHelperProvider,
            Provider<CityRepository> cityRepositoryProvider,
            Provider<CurrentActivityProvider> currentActivityProvider) {
        return new MapStateControllerProvider(
                remoteConfigProvider,
                preferencesHelperProvider,
                cityRepositoryProvider,
                currentActivityProvider);
    }

    public static TechWorkRepositoryImpl createInstance(
            Provider<RemoteConfig> dataSourceProvider,
            Provider<PreferencesHelper> addressSourceProvider,
            Provider<CityRepository> cacheProvider,
            Provider<CurrentActivityProvider> settingsProvider) {
        // The argument order must stay RemoteConfig, PreferencesHelper, CityRepository,
        // CurrentActivityProvider to match this positional call; each provider's get() runs once
        // per created instance.
        return new TechWorkRepositoryImpl(
                dataSourceProvider.get(),
                addressSourceProvider.get(),
                cacheProvider.get(),
                settingsProvider.get());
    }

    @Override
    public TechWorkRepositoryImpl get() {
        // Nothing is cached: every call resolves the four providers again and returns a new
        // TechWorkRepositoryImpl.
        return createInstance(dataSourceProvider, addressSourceProvider, cacheProvider, settingsProvider);
    }
}
