package ru.cynetro.igooods.mapconfig;

/**
 * Each get() resolves the remote config provider and returns a new MapConfigImpl.
 */
public final class MapConfigFactory implements g.a.a_2 {
	private final g.a.a_2<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider;

	public MapConfigFactory(g.a.a_2<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
		this.remoteConfigProvider = remoteConfigProvider;
	}

	public static MapConfigFactory create(g.a.a_2<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
			return new MapConfigFactory(remoteConfigProvider);
	}

	/**
	 * The provider is resolved here, not when the factory is created.
	 */
	public static MapConfigImpl provide(g.a.a_2<ru.cynetro.igooods.remoteconfig.RemoteConfig> remoteConfigProvider) {
			return new MapConfigImpl(remoteConfigProvider.get());
	}

	@Override
	public MapConfigImpl get() {
		return provide(remoteConfigProvider);
	}

}
