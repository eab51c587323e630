/*
 * Creates MapConfigImpl instances backed by a RemoteConfig provider. The provider is stored on
 * construction and resolved only inside provide, so each get call asks it for a RemoteConfig and
 * wraps the result in a new MapConfigImpl.
 */
package ru.cynetro.igooods.mapconfig;

public final class MapConfigFactory implements javax.inject.Provider {
	private final javax.inject.Provider<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider;

	public MapConfigFactory(javax.inject.Provider<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
		this.remoteConfigProvider = remoteConfigProvider;
	}

	public static MapConfigFactory create(javax.inject.Provider<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
			return new MapConfigFactory(remoteConfigProvider);
	}

	public static MapConfigImpl provide(javax.inject.Provider<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
			return new MapConfigImpl(remoteConfigProvider.get());
	}

	@Override
	public MapConfigImpl get() {
		return provide(remoteConfigProvider);
	}

}
