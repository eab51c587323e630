/*
 * Holds two long ids in memory, with set, get, clear and presence checks for each.
 */
package ru.cynetro.igooods.orderid;

import ru.cynetro.igooods.data.Clearable;

public interface IdStore extends Clearable {
    void clearFirstId();

    void clearSecondId();

    long getFirstId();

    long getSecondId();

    boolean hasFirstId();

    boolean hasValidSecondId();

    void setFirstId(long id);

    void setSecondId(long id);
}
