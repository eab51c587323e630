package ru.cynetro.igooods.cleanup;

import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.domain.repository.shop.ShopRepository;

/**
 * Builds a new UserDataCleanerImpl on every get(). Each dependency is read from its provider at
 * that moment, so nothing is cached here.
 */
public final class UserDataCleanerFactory implements g.a.a_2 {
	private final g.a.a_2<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider;

	private final g.a.a_2<CheckoutModel> deliveryInfoProvider;

	private final g.a.a_2<ShopRepository> shopProvider;

	private final g.a.a_2<ru.cynetro.igooods.city3.CityRepository> cityProvider;

	private final g.a.a_2<ABTestRepository> abTestProvider;

	private final g.a.a_2<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider;

	private final g.a.a_2<AddressDatabaseRepository> addressDatabaseProvider;

	private final g.a.a_2<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider;

	private final g.a.a_2<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider;

	private final g.a.a_2<ru.cynetro.igooods.data.local.database.repository.shop.ShopDatabaseRepository> shopDatabaseProvider;

	private final g.a.a_2<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider;

	/**
	 * Only stores the providers; none of them is resolved until get() is called.
	 */
	public UserDataCleanerFactory(g.a.a_2<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, g.a.a_2<CheckoutModel> deliveryInfoProvider, g.a.a_2<ShopRepository> shopProvider, g.a.a_2<ru.cynetro.igooods.city3.CityRepository> cityProvider, g.a.a_2<ABTestRepository> abTestProvider, g.a.a_2<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, g.a.a_2<AddressDatabaseRepository> addressDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.repository.shop.ShopDatabaseRepository> shopDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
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
	 * Static entry point that only wraps the constructor. The argument order must match the
	 * constructor's.
	 */
	public static UserDataCleanerFactory create(g.a.a_2<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, g.a.a_2<CheckoutModel> deliveryInfoProvider, g.a.a_2<ShopRepository> shopProvider, g.a.a_2<ru.cynetro.igooods.city3.CityRepository> cityProvider, g.a.a_2<ABTestRepository> abTestProvider, g.a.a_2<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, g.a.a_2<AddressDatabaseRepository> addressDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.repository.shop.ShopDatabaseRepository> shopDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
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
	 * Resolves each provider once, in parameter order. The arguments must line up one-to-one with
	 * UserDataCleanerImpl's constructor, or repositories of the same shape could be swapped
	 * without a compile error.
	 */
	public static UserDataCleanerImpl provide(g.a.a_2<ru.cynetro.igooods.preferences.PreferencesHelper> preferencesProvider, g.a.a_2<CheckoutModel> deliveryInfoProvider, g.a.a_2<ShopRepository> shopProvider, g.a.a_2<ru.cynetro.igooods.city3.CityRepository> cityProvider, g.a.a_2<ABTestRepository> abTestProvider, g.a.a_2<ru.cynetro.igooods.domain.repository.filter.FilterRepository> filterProvider, g.a.a_2<AddressDatabaseRepository> addressDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository> cityDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.order2.OrderRepository> orderDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.repository.shop.ShopDatabaseRepository> shopDatabaseProvider, g.a.a_2<ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository> timeSlotDatabaseProvider) {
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

	/**
	 * Returns a new cleaner per call, not a shared one.
	 */
	@Override
	public UserDataCleanerImpl get() {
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
