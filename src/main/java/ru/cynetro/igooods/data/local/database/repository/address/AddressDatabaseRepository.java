/*
 * Contract for storing an address locally: insert it or read it as a whole, delete it, or change
 * one detail such as note, porch, apartment, stage or entrance type.
 */
package ru.cynetro.igooods.data.local.database.repository.address;

import ru.cynetro.igooods.address.Address;
import ru.cynetro.igooods.address.AddressType;

public interface AddressDatabaseRepository {
    void delete();

    void setEntrance(AddressType entrance);

    void setNote(String note);

    void setPorch(String porch);

    void setApartment(String apartment);

    void setStage(String stage);

    Address get();

    void insert(Address any);
}
