/*
 * Contract for storing, reading and deleting one stored value of type T.
 */
package ru.cynetro.igooods.data.local.database.shop;

public interface ShopRepository<T> {

    void insert(T shop);

    T get();

    void delete();

}
