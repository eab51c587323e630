package ru.cynetro.igooods.order2;

import ru.cynetro.igooods.network.ServerApi;

/**
 * Each get() builds a new OrderApiImpl with its own streams. Code that needs to share those
 * streams must share one instance.
 */
public final class OrderApiFactory implements g.a.a_2 {
	private final g.a.a_2<ServerApi> serverApiProvider;

	private final g.a.a_2<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider;

	public OrderApiFactory(g.a.a_2<ServerApi> serverApiProvider, g.a.a_2<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
		this.serverApiProvider = serverApiProvider;
		this.invalidateProductsProvider = invalidateProductsProvider;
	}

	public static OrderApiFactory create(g.a.a_2<ServerApi> serverApiProvider, g.a.a_2<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
			return new OrderApiFactory(serverApiProvider, invalidateProductsProvider);
	}

	/**
	 * Both providers are resolved here, once per call.
	 */
	public static OrderApiImpl provide(g.a.a_2<ServerApi> serverApiProvider, g.a.a_2<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
			return new OrderApiImpl(serverApiProvider.get(), invalidateProductsProvider.get());
	}

	@Override
	public OrderApiImpl get() {
		return provide(serverApiProvider, invalidateProductsProvider);
	}

}
