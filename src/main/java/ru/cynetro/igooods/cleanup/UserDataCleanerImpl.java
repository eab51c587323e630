/*
 * Resets a user's locally held state in one pass through clearAll. The constructor receives eleven
 * repositories and helpers, checks that none is null, and keeps them in final fields. clearAll
 * first resets preferences, sets the selected day, shop and city to null, flushes the AB test
 * repository and clears filters, then calls delete on five database repositories. The steps run
 * one after another with no error handling, so an exception from any step leaves the later ones
 * undone.
 */
package ru.cynetro.igooods.cleanup;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.address3.CheckoutModel;
import ru.cynetro.igooods.data.abtest.ABTestRepository;
import ru.cynetro.igooods.data.local.database.repository.address.AddressDatabaseRepository;
import ru.cynetro.igooods.shop.ShopRepository;

/**
 * All fields are final and set once in the constructor, so a cleaner always clears the same
 * repository instances it was built with.
 */
public final class UserDataCleanerImpl implements UserDataCleaner {
    private final ru.cynetro.igooods.preferences.PreferencesHelper preferences;
    private final CheckoutModel deliveryInfoRepository;
    private final ShopRepository shopRepository;
    /**
     * This city repository comes from the city3 package and is separate from the database-side
     * cityDatabaseRepository.
     */
    private final ru.cynetro.igooods.city3.CityRepository cityRepository;
    private final ABTestRepository abTestRepository;
    private final ru.cynetro.igooods.domain.repository.filter.FilterRepository filterRepository;
    private final AddressDatabaseRepository addressDatabaseRepository;
    private final ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository cityDatabaseRepository;
    private final ru.cynetro.igooods.data.local.database.order2.OrderRepository orderDatabaseRepository;
    private final ru.cynetro.igooods.data.local.database.shop.ShopRepository shopDatabaseRepository;
    private final ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository timeSlotDatabaseRepository;

    /**
     * Expects every argument to be non-null; a null argument makes its check throw before any
     * field is set, so no half-built cleaner can exist.
     */
    public UserDataCleanerImpl(
            ru.cynetro.igooods.preferences.PreferencesHelper preferencesHelper,
            CheckoutModel deliveryInfoRepository,
            ShopRepository shopRepository,
            ru.cynetro.igooods.city3.CityRepository cityRepository,
            ABTestRepository abTestRepository,
            ru.cynetro.igooods.domain.repository.filter.FilterRepository filterRepository,
            AddressDatabaseRepository addressDatabaseRepository,
            ru.cynetro.igooods.data.local.database.city3.CityDatabaseRepository cityDatabaseRepository,
            ru.cynetro.igooods.data.local.database.order2.OrderRepository orderDatabaseRepository,
            ru.cynetro.igooods.data.local.database.shop.ShopRepository shopDatabaseRepository,
            ru.cynetro.igooods.data.local.database.timeslot3.TimeSlotRepository timeSlotDatabaseRepository
    ) {
        // Every dependency is passed to Intrinsics.checkNotNullParameter under its own parameter
        // name before any field is assigned.
        Intrinsics.checkNotNullParameter(preferencesHelper, "preferencesHelper");
        Intrinsics.checkNotNullParameter(deliveryInfoRepository, "deliveryInfoRepository");
        Intrinsics.checkNotNullParameter(shopRepository, "shopRepository");
        Intrinsics.checkNotNullParameter(cityRepository, "cityRepository");
        Intrinsics.checkNotNullParameter(abTestRepository, "abTestRepository");
        Intrinsics.checkNotNullParameter(filterRepository, "filterRepository");
        Intrinsics.checkNotNullParameter(addressDatabaseRepository, "addressDatabaseRepository");
        Intrinsics.checkNotNullParameter(cityDatabaseRepository, "cityDatabaseRepository");
        Intrinsics.checkNotNullParameter(orderDatabaseRepository, "orderDatabaseRepository");
        Intrinsics.checkNotNullParameter(shopDatabaseRepository, "shopDatabaseRepository");
        Intrinsics.checkNotNullParameter(timeSlotDatabaseRepository, "timeSlotDatabaseRepository");
        this.preferences = preferencesHelper;
        this.deliveryInfoRepository = deliveryInfoRepository;
        this.shopRepository = shopRepository;
        this.cityRepository = cityRepository;
        this.abTestRepository = abTestRepository;
        this.filterRepository = filterRepository;
        this.addressDatabaseRepository = addressDatabaseRepository;
        this.cityDatabaseRepository = cityDatabaseRepository;
        this.orderDatabaseRepository = orderDatabaseRepository;
        this.shopDatabaseRepository = shopDatabaseRepository;
        this.timeSlotDatabaseRepository = timeSlotDatabaseRepository;
    }

    @Override
    public void clearAll() {
        // Preferences are reset first, before any repository is touched, so if reset throws,
        // nothing else is cleared.
        preferences.reset();
        // Selections are cleared by passing null rather than a default value, so these setters
        // must accept null.
        deliveryInfoRepository.setSelectedDay(null);
        shopRepository.setSelectedShop(null);
        cityRepository.setCity(null);
        abTestRepository.flush();
        filterRepository.clear();
        // The five database deletes run last and in a fixed order: address, city, order, shop,
        // then time slot. A failure in one skips every delete after it.
        addressDatabaseRepository.delete();
        cityDatabaseRepository.delete();
        orderDatabaseRepository.delete();
        shopDatabaseRepository.delete();
        timeSlotDatabaseRepository.delete();
    }
}
