/*
 * Declares reading, inserting and clearing the stored time slot rows.
 */
package ru.cynetro.igooods.data.local.database.timeslot;

import ru.cynetro.igooods.data.local.database.timeslot2.TimeSlotEntity;

public interface TimeSlotDao {

  TimeSlotEntity get();

  void insert(TimeSlotEntity address);

  void delete();
}
