/*
 * Contract for storing, reading and deleting one stored value of type T.
 */
package ru.cynetro.igooods.data.local.database.timeslot3;

public interface TimeSlotRepository<T> {

	void insert(T timeSlot);

	T get();

	void delete();
}
