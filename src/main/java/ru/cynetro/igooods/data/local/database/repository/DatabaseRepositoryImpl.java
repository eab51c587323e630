/*
 * Implements DatabaseRepository by forwarding each getter to the matching accessor of the injected
 * Database. It holds no other state and does no caching of its own, so every call asks the
 * Database again.
 */
package ru.cynetro.igooods.data.local.database.repository;

import kotlin.jvm.internal.Intrinsics;

import ru.cynetro.igooods.data.local.database.Database;
import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.dao.city.CityDao;
import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDao;
import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;

public final class DatabaseRepositoryImpl implements DatabaseRepository {

    /**
     * Set once in the constructor and never replaced, so every DAO handed out comes from this one
     * Database.
     */
    private final Database database;

    public DatabaseRepositoryImpl(Database database) {
        Intrinsics.checkNotNullParameter(database, "database");
        this.database = database;
    }

    @Override
    public AddressDao getAddressDao() {
        return this.database.addressDao();
    }

    @Override
    public CheckoutTempDataDao getCheckoutTempDataDao() {
        return this.database.checkoutTempDataDao();
    }

    @Override
    public CityDao getCityDao() {
        return this.database.cityDao();
    }

    @Override
    public MiddleOrderDao getOrderDao() {
        // The getter is named getOrderDao, while the Database accessor behind it is orderDao and
        // the type returned is MiddleOrderDao.
        return this.database.orderDao();
    }

    @Override
    public ShopDao getShopDao() {
        return this.database.shopDao();
    }

    @Override
    public TimeSlotDao getTimeSlotDao() {
        return this.database.timeSlotDao();
    }
}
