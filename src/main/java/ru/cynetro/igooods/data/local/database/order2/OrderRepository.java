/*
 * Contract for storing, reading and deleting one stored value of type T.
 */
package ru.cynetro.igooods.data.local.database.order2;

public interface OrderRepository<T> {

    void insert(T middleOrder);

    T get();

    void delete();

}
