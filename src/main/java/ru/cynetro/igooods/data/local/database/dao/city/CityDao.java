/*
 * Declares how to store, read back and clear one CityEntity.
 */
package ru.cynetro.igooods.data.local.database.dao.city;

import ru.cynetro.igooods.data.local.database.city.CityEntity;

public interface CityDao {
    void insert(CityEntity city);

    CityEntity get();

    void delete();
}
