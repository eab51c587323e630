/*
 * Gives one place to get each data-access object of the local database: address, checkout temp
 * data, city, order, shop and time slot. Repositories such as AddressDatabaseRepositoryImpl take
 * their DAO from here.
 */
package ru.cynetro.igooods.data.local.database.repository;

import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.dao.city.CityDao;
import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDao;
import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;

public interface DatabaseRepository {
    AddressDao getAddressDao();

    CheckoutTempDataDao getCheckoutTempDataDao();

    CityDao getCityDao();

    MiddleOrderDao getOrderDao();

    ShopDao getShopDao();

    TimeSlotDao getTimeSlotDao();
}
