/*
 * Declares how to store, read back and clear one MiddleOrderEntity, without any filtering
 * arguments.
 */
package ru.cynetro.igooods.data.local.database.dao.order;

import ru.cynetro.igooods.data.local.database.entity.MiddleOrderEntity;

public interface MiddleOrderDao {
    void insert(MiddleOrderEntity middleOrder);

    MiddleOrderEntity get();

    void delete();
}
