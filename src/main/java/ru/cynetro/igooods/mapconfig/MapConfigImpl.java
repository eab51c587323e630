/*
 * Answers each MapConfig getter by reading one string key from the stored RemoteConfig at call
 * time, so the values follow whatever the remote config returns at that moment.
 */
package ru.cynetro.igooods.mapconfig;

import kotlin.jvm.internal.Intrinsics;

public final class MapConfigImpl implements MapConfig {
    private final ru.cynetro.igooods.remoteconfig.RemoteConfig remoteConfigProvider;

    public MapConfigImpl(ru.cynetro.igooods.remoteconfig.RemoteConfig remoteConfigProvider) {
        // The remote config is checked with Intrinsics.checkNotNullParameter before it is stored.
        Intrinsics.checkNotNullParameter(remoteConfigProvider, "remoteConfigProvider");
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @java.lang.Override
    public String getYandexMapKey() {
        // Each getter reads its key afresh on every call, and nothing is cached here.
        return remoteConfigProvider.getString("yandex_map_key");
    }

    @java.lang.Override
    public String getGeocoderBaseUrl() {
        return remoteConfigProvider.getString("geocoder_base_url");
    }

    @java.lang.Override
    public String getHttpYandexMapKey() {
        return remoteConfigProvider.getString("http_yandex_map_key");
    }
}
