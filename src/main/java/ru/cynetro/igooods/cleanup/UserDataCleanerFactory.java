/*
 * Builds UserDataCleanerImpl instances for dependency injection from eleven providers, one for
 * each dependency the cleaner takes. The constructor and create only store the providers, and
 * nothing is resolved until get runs. get hands the stored providers to the static provide, which
 * calls get on each of them in constructor order and passes the results to a new
 * UserDataCleanerImpl. Each get call therefore builds a new cleaner, and whether its dependencies
 * are shared between cleaners is up to the providers.
 */
package ru.cynetro.igooods.cleanup;

import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * Implements the raw javax.inject.Provider type, so code that uses only the interface sees get
 * returning Object, while code holding this class gets the UserDataCleanerImpl return type from
 * the covariant override.
 */
public final class UserDataCleanerFactory implements javax.inject.Provider {
	/**
	 * Each field holds a provider, not a resolved dependency, so a value is fetched only when get
	 * or provide asks for it.
	 */
	private final javax.inject.Provider<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider;

	private final javax.inject.Provider<CheckoutModel> deliveryInfoProvider;

	/**
	 * Supplies the ShopRepository from the shop package, which is a different type from the
	 * database ShopRepository held by shopDatabaseProvider.
	 */
	private final javax.inject.Provider<ShopRepository> shopProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.city3.CityRepository> cityProvider;

	private final javax.inject.Provider<ABTestRepository> abTestProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider;

	private final javax.inject.Provider<AddressDatabaseRepository> addressDatabaseProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider;

	private final javax.inject.Provider<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider;

	/**
	 * Stores the providers without calling them and without null checks, so a null provider fails
	 * only later, when provide calls get on it.
	 */
	public UserDataCleanerFactory(javax.inject.Provider<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, javax.inject.Provider<CheckoutModel> deliveryInfoProvider, javax.inject.Provider<ShopRepository> shopProvider, javax.inject.Provider<ru.cynetro.igooods.city3.CityRepository> cityProvider, javax.inject.Provider<ABTestRepository> abTestProvider, javax.inject.Provider<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, javax.inject.Provider<AddressDatabaseRepository> addressDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
		this.preferencesProvider = preferencesProvider;
		this.deliveryInfoProvider = deliveryInfoProvider;
		this.shopProvider = shopProvider;
		this.cityProvider = cityProvider;
		this.abTestProvider = abTestProvider;
		this.filterProvider = filterProvider;
		this.addressDatabaseProvider = addressDatabaseProvider;
		this.cityDatabaseProvider = cityDatabaseProvider;
		this.orderDatabaseProvider = orderDatabaseProvider;
		this.shopDatabaseProvider = shopDatabaseProvider;
		this.timeSlotDatabaseProvider = timeSlotDatabaseProvider;
	}

	/**
	 * Static entry point equivalent to the constructor, taking the same eleven providers in the
	 * same order.
	 */
	public static UserDataCleanerFactory create(javax.inject.Provider<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, javax.inject.Provider<CheckoutModel> deliveryInfoProvider, javax.inject.Provider<ShopRepository> shopProvider, javax.inject.Provider<ru.cynetro.igooods.city3.CityRepository> cityProvider, javax.inject.Provider<ABTestRepository> abTestProvider, javax.inject.Provider<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, javax.inject.Provider<AddressDatabaseRepository> addressDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
			return new UserDataCleanerFactory(
			preferencesProvider,
			deliveryInfoProvider,
			shopProvider,
			cityProvider,
			abTestProvider,
			filterProvider,
			addressDatabaseProvider,
			cityDatabaseProvider,
			orderDatabaseProvider,
			shopDatabaseProvider,
			timeSlotDatabaseProvider
			);
	}

	/**
	 * Resolves every provider once per call, left to right, and passes the values by position to
	 * the UserDataCleanerImpl constructor, which then rejects any null result. A provider whose
	 * get throws stops the build before the cleaner exists.
	 */
	public static UserDataCleanerImpl provide(javax.inject.Provider<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, javax.inject.Provider<CheckoutModel> deliveryInfoProvider, javax.inject.Provider<ShopRepository> shopProvider, javax.inject.Provider<ru.cynetro.igooods.city3.CityRepository> cityProvider, javax.inject.Provider<ABTestRepository> abTestProvider, javax.inject.Provider<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, javax.inject.Provider<AddressDatabaseRepository> addressDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.shop.ShopRepository> shopDatabaseProvider, javax.inject.Provider<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
			return new UserDataCleanerImpl(
				preferencesProvider.get(),
				deliveryInfoProvider.get(),
				shopProvider.get(),
				cityProvider.get(),
				abTestProvider.get(),
				filterProvider.get(),
				addressDatabaseProvider.get(),
				cityDatabaseProvider.get(),
				orderDatabaseProvider.get(),
				shopDatabaseProvider.get(),
				timeSlotDatabaseProvider.get()
			);
	}

	@Override
	public UserDataCleanerImpl get() {
		// Delegates to provide with the stored providers, so each call yields a new cleaner.
		return provide(
		preferencesProvider,
		deliveryInfoProvider,
		shopProvider,
		cityProvider,
		abTestProvider,
		filterProvider,
		addressDatabaseProvider,
		cityDatabaseProvider,
		orderDatabaseProvider,
		shopDatabaseProvider,
		timeSlotDatabaseProvider
		);
	}

}
