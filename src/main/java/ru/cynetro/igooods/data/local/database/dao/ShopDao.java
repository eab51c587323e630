/*
 * Declares the storage operations for a single shop record: insert, read and delete.
 */
package ru.cynetro.igooods.data.local.database.dao;

import ru.cynetro.igooods.data.local.database.entity2.ShopEntity;

public interface ShopDao {

    void insert(ShopEntity shopEntity);

    ShopEntity get();

    void delete();

}
