/*
 * Room DAO for a single stored address, the row whose indexId is 0. Insert writes a whole entity,
 * get reads that row back, and the setters change one detail column of it in place. Delete clears
 * the table. A row inserted with any other indexId is ignored by get and by every setter.
 */
package ru.cynetro.igooods.data.local.database.dao.address;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import ru.cynetro.igooods.data.local.database.entities.AddressEntity;

@Dao
public interface AddressDao {

    /**
     * REPLACE deletes a conflicting row and writes the new one, so repeated inserts of indexId 0
     * overwrite the stored address.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AddressEntity entity);

    @Query(
            "SELECT * FROM AddressEntity WHERE indexId = 0"
    )
    AddressEntity get();

    @Query(
            "DELETE FROM AddressEntity"
    )
    void delete();

    @Query(
            "UPDATE AddressEntity SET apartment = :apartment WHERE indexId = 0"
    )
    void setApartment(String apartment);

    @Query(
            "UPDATE AddressEntity SET stage = :stage WHERE indexId = 0"
    )
    void setStage(String stage);

    @Query(
            "UPDATE AddressEntity SET porch = :porch WHERE indexId = 0"
    )
    void setPorch(String porch);

    @Query(
            "UPDATE AddressEntity SET entrance = :entrance WHERE indexId = 0"
    )
    void setEntrance(String entrance);

    @Query(
            "UPDATE AddressEntity SET note = :note WHERE indexId = 0"
    )
    void setNote(String note);
}
