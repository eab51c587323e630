/*
 * Creates OrderApiImpl instances from a ServerApi provider and a UnitRelayHolder provider. Both
 * providers are only stored until provide runs, which resolves each of them once per call. Every
 * get therefore returns a new OrderApiImpl with its own subjects, so observers of one instance do
 * not see emissions from another.
 */
package ru.cynetro.igooods.order2;

import ru.cynetro.igooods.network.ServerApi;

public final class OrderApiFactory implements javax.inject.Provider {
	private final javax.inject.Provider<ServerApi> serverApiProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider;

	public OrderApiFactory(javax.inject.Provider<ServerApi> serverApiProvider, javax.inject.Provider<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
		this.serverApiProvider = serverApiProvider;
		this.invalidateProductsProvider = invalidateProductsProvider;
	}

	public static OrderApiFactory create(javax.inject.Provider<ServerApi> serverApiProvider, javax.inject.Provider<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
			return new OrderApiFactory(serverApiProvider, invalidateProductsProvider);
	}

	/**
	 * Resolves serverApi before the relay holder, and a null from either fails in the OrderApiImpl
	 * constructor.
	 */
	public static OrderApiImpl provide(javax.inject.Provider<ServerApi> serverApiProvider, javax.inject.Provider<ru.cynetro.igooods.data.repository.relay.UnitRelayHolder> invalidateProductsProvider) {
			return new OrderApiImpl(serverApiProvider.get(), invalidateProductsProvider.get());
	}

	@Override
	public OrderApiImpl get() {
		return provide(serverApiProvider, invalidateProductsProvider);
	}

}
