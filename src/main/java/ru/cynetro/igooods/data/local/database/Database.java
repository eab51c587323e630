/*
 * Room database contract for the app's local store. It is a RoomDatabase subclass whose abstract
 * accessors each hand out a DAO. Room supplies the concrete class, and callers reach every table
 * through these accessors.
 */
package ru.cynetro.igooods.data.local.database;

import androidx.room.RoomDatabase;

import ru.cynetro.igooods.data.local.database.dao.address.AddressDao;
import ru.cynetro.igooods.data.local.database.checkout.dao.CheckoutTempDataDao;
import ru.cynetro.igooods.data.local.database.dao.city.CityDao;
import ru.cynetro.igooods.data.local.database.dao.order.MiddleOrderDao;
import ru.cynetro.igooods.data.local.database.dao.ShopDao;
import ru.cynetro.igooods.data.local.database.timeslot.TimeSlotDao;

public abstract class Database extends RoomDatabase {

    /**
     * Accessors are abstract, so Room's concrete subclass decides how each DAO instance is created
     * and shared.
     */
    public abstract MiddleOrderDao orderDao();

    public abstract CityDao cityDao();

    public abstract ShopDao shopDao();

    public abstract AddressDao addressDao();

    public abstract CheckoutTempDataDao checkoutTempDataDao();

    public abstract TimeSlotDao timeSlotDao();
}
